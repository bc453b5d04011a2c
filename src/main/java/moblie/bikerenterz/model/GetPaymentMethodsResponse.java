/*
 * Wraps a reply listing the allowed payment types, kept in separate lists for long rides and short
 * rides, together with an error code and message.
 */
package moblie.bikerenterz.model;

import java.util.ArrayList;

import moblie.bikerenterz.AppConstants.PaymentType;

public class GetPaymentMethodsResponse {
    private PaymentMethodData data;
    private int errorCode;
    private String errorMessage;

    public PaymentMethodData getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setData(PaymentMethodData data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * This is a non-static inner class, so building one with new requires an outer instance. Its
     * setters take ArrayList, so a plain List cannot be passed.
     */
    public class PaymentMethodData {
        /**
         * Neither list is initialized, so each getter returns null until its setter runs, and
         * callers must check before iterating. The elements are PaymentType values from
         * AppConstants.
         */
        private ArrayList<PaymentType> longRidePaymentMethods;
        private ArrayList<PaymentType> shortRidePaymentMethods;

        public ArrayList<PaymentType> getLongRidePaymentMethods() {
            return longRidePaymentMethods;
        }

        public ArrayList<PaymentType> getShortRidePaymentMethods() {
            return shortRidePaymentMethods;
        }

        public void setLongRidePaymentMethods(ArrayList<PaymentType> longRidePaymentMethods) {
            this.longRidePaymentMethods = longRidePaymentMethods;
        }

        public void setShortRidePaymentMethods(ArrayList<PaymentType> shortRidePaymentMethods) {
            this.shortRidePaymentMethods = shortRidePaymentMethods;
        }
    }
}
