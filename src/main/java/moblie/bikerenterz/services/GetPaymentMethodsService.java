/*
 * Holds a context and a listener on top of BaseServiceSmartCommute. It starts no request itself,
 * and its listener interface declares no callbacks.
 */
package moblie.bikerenterz.services;

import android.content.Context;

import moblie.bikerenterz.base_services.BaseServiceSmartCommute;

public class GetPaymentMethodsService extends BaseServiceSmartCommute {

    public Context context;
    public onGetPaymentMethodsListener listener;

    public GetPaymentMethodsService(Context context, onGetPaymentMethodsListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    public interface onGetPaymentMethodsListener {
    }
}
