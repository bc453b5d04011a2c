/*
 * Models a wallet balance reply: an error code and message, plus a nested data object holding two
 * balance strings and two yes/no flags.
 */
package moblie.bikerenterz.model;

public class GetWalletBalanceResponse {
    private GetWalletBalanceData data;
    /**
     * The error code is boxed, so it is null when unset.
     */
    private Integer errorCode;
    private String errorMessage;

    public GetWalletBalanceData getData() {
        return data;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setData(GetWalletBalanceData data) {
        this.data = data;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * This is a non-static inner class, so creating it with new needs an enclosing
     * GetWalletBalanceResponse instance, as in response.new GetWalletBalanceData().
     */
    public class GetWalletBalanceData {
        /**
         * Both flags are primitive booleans and read false until set.
         */
        private boolean addMoneyAllowed;
        private boolean fundsSufficient;
        /**
         * The balances are strings, so any arithmetic needs the caller to parse them. An unset
         * balance is null rather than zero.
         */
        private String usableBalance;
        private String walletBalance;

        public String getUsableBalance() {
            return usableBalance;
        }

        public String getWalletBalance() {
            return walletBalance;
        }

        public boolean isAddMoneyAllowed() {
            return addMoneyAllowed;
        }

        public boolean isFundsSufficient() {
            return fundsSufficient;
        }

        public void setAddMoneyAllowed(boolean addMoneyAllowed) {
            this.addMoneyAllowed = addMoneyAllowed;
        }

        public void setFundsSufficient(boolean fundsSufficient) {
            this.fundsSufficient = fundsSufficient;
        }

        public void setUsableBalance(String usableBalance) {
            this.usableBalance = usableBalance;
        }

        public void setWalletBalance(String walletBalance) {
            this.walletBalance = walletBalance;
        }
    }
}
