// Stand-in for the push and marketing SDK's HTTP method type (not served by any registry).
package com.pritanor.android.network;

/**
 * HTTP method of a request.
 */
public enum SMTEnumHttpMethodType {
    POST
}
