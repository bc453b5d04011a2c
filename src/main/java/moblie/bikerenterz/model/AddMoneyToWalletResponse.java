/*
 * Response bean holding an error code, an error message and a nested data object of twelve String
 * fields, each with a plain getter and setter and no logic.
 */
package moblie.bikerenterz.model;

public class AddMoneyToWalletResponse {

    private AddMoneyToWalletData data;
    /**
     * Boxed Integer, so an unset code stays null, which is distinct from a code of 0.
     */
    private Integer errorCode;
    private String errorMessage;

    public AddMoneyToWalletResponse() {
    }

    public AddMoneyToWalletData getData() {
        return data;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setData(AddMoneyToWalletData data) {
        this.data = data;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }


    /**
     * This is a non-static inner class, so each instance holds a reference to an enclosing
     * AddMoneyToWalletResponse. Code outside the class needs an outer instance to create one,
     * written as outer.new AddMoneyToWalletData().
     */
    public class AddMoneyToWalletData {

        /**
         * The upper-case field names carry into the accessor names, as in getCALLBACK_URL, so any
         * mapping by field or bean property name sees exactly these spellings.
         */
        private String CALLBACK_URL;
        private String CHANNEL_ID;
        private String CHECKSUMHASH;
        private String CUST_ID;
        private String INDUSTRY_TYPE_ID;
        private String MID;
        private String ORDER_ID;
        private String REQUEST_TYPE;
        private String SSO_TOKEN;
        /**
         * The amount is kept as a String here, unlike the Double amount in
         * AddMoneyToWalletRequest, so this class performs no numeric conversion or rounding.
         */
        private String TXN_AMOUNT;
        private String WEBSITE;
        /**
         * This is the only lowercase field. It differs from CALLBACK_URL and has its own
         * getUrl/setUrl pair.
         */
        private String url;

        public AddMoneyToWalletData() {
        }

        public String getCALLBACK_URL() {
            return CALLBACK_URL;
        }

        public String getCHANNEL_ID() {
            return CHANNEL_ID;
        }

        public String getCHECKSUMHASH() {
            return CHECKSUMHASH;
        }

        public String getCUST_ID() {
            return CUST_ID;
        }

        public String getINDUSTRY_TYPE_ID() {
            return INDUSTRY_TYPE_ID;
        }

        public String getMID() {
            return MID;
        }

        public String getORDER_ID() {
            return ORDER_ID;
        }

        public String getREQUEST_TYPE() {
            return REQUEST_TYPE;
        }

        public String getSSO_TOKEN() {
            return SSO_TOKEN;
        }

        public String getTXN_AMOUNT() {
            return TXN_AMOUNT;
        }

        public String getUrl() {
            return url;
        }

        public String getWEBSITE() {
            return WEBSITE;
        }

        public void setCALLBACK_URL(String CALLBACK_URL) {
            this.CALLBACK_URL = CALLBACK_URL;
        }

        public void setCHANNEL_ID(String CHANNEL_ID) {
            this.CHANNEL_ID = CHANNEL_ID;
        }

        public void setCHECKSUMHASH(String CHECKSUMHASH) {
            this.CHECKSUMHASH = CHECKSUMHASH;
        }

        public void setCUST_ID(String CUST_ID) {
            this.CUST_ID = CUST_ID;
        }

        public void setINDUSTRY_TYPE_ID(String INDUSTRY_TYPE_ID) {
            this.INDUSTRY_TYPE_ID = INDUSTRY_TYPE_ID;
        }

        public void setMID(String MID) {
            this.MID = MID;
        }

        public void setORDER_ID(String ORDER_ID) {
            this.ORDER_ID = ORDER_ID;
        }

        public void setREQUEST_TYPE(String REQUEST_TYPE) {
            this.REQUEST_TYPE = REQUEST_TYPE;
        }

        public void setSSO_TOKEN(String SSO_TOKEN) {
            this.SSO_TOKEN = SSO_TOKEN;
        }

        public void setTXN_AMOUNT(String TXN_AMOUNT) {
            this.TXN_AMOUNT = TXN_AMOUNT;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWEBSITE(String WEBSITE) {
            this.WEBSITE = WEBSITE;
        }
    }
}
