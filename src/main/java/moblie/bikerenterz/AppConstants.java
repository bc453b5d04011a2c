package moblie.bikerenterz;

public class AppConstants {

    /**
     * Payment methods the backend enables per city, by name (GetPaymentMethodsResponse).
     */
    public enum PaymentType {
        PAYTM,
        MOBIKWIK,
        CCAVENUE,
        DBS_UPI,
        PHONEPE
    }
}
