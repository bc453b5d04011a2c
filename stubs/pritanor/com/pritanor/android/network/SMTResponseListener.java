// Stand-in for the push and marketing SDK's response listener (not served by any registry): the callbacks of SMTNetworkManager.
package com.pritanor.android.network;

import com.pritanor.android.network.models.SMTResponse;

/**
 * Receives the response of a request.
 */
public interface SMTResponseListener {

    void onResponseSuccess(SMTResponse response);

    void onResponseFailure(SMTResponse response);
}
