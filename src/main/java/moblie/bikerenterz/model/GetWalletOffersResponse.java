/*
 * Models a reply listing wallet offers: an error code and message, plus a nested data object that
 * pairs each of three offer texts with its own list of terms lines.
 */
package moblie.bikerenterz.model;

import java.util.ArrayList;

public class GetWalletOffersResponse {
    private GetWalletOffersData data;
    private Integer errorCode;
    private String errorMessage;

    public GetWalletOffersData getData() {
        return data;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setData(GetWalletOffersData data) {
        this.data = data;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * This is a non-static inner class, so constructing it directly needs an enclosing
     * GetWalletOffersResponse instance.
     */
    public class GetWalletOffersData {
        private String mobikwikOffer;
        /**
         * Each terms list pairs with the offer string just above it. The two are set separately,
         * so one can be present while the other is null.
         */
        private ArrayList<String> mobikwikTC;
        private String paytmOffer;
        private ArrayList<String> paytmOfferTC;
        private String phonePeOffer;
        private ArrayList<String> phonePeTC;

        public String getMobikwikOffer() {
            return mobikwikOffer;
        }

        /**
         * List getters return the stored ArrayList itself, so a caller that adds or removes lines
         * changes this object's state. Copy the list if it must be changed locally.
         */
        public ArrayList<String> getMobikwikTC() {
            return mobikwikTC;
        }

        public String getPaytmOffer() {
            return paytmOffer;
        }

        public ArrayList<String> getPaytmOfferTC() {
            return paytmOfferTC;
        }

        public String getPhonePeOffer() {
            return phonePeOffer;
        }

        public ArrayList<String> getPhonePeTC() {
            return phonePeTC;
        }

        public void setMobikwikOffer(String mobikwikOffer) {
            this.mobikwikOffer = mobikwikOffer;
        }

        /**
         * Setters keep the caller's list reference, so later changes to that list also show
         * through here.
         */
        public void setMobikwikTC(ArrayList<String> mobikwikTC) {
            this.mobikwikTC = mobikwikTC;
        }

        public void setPaytmOffer(String paytmOffer) {
            this.paytmOffer = paytmOffer;
        }

        public void setPaytmOfferTC(ArrayList<String> paytmOfferTC) {
            this.paytmOfferTC = paytmOfferTC;
        }

        public void setPhonePeOffer(String phonePeOffer) {
            this.phonePeOffer = phonePeOffer;
        }

        public void setPhonePeTC(ArrayList<String> phonePeTC) {
            this.phonePeTC = phonePeTC;
        }
    }
}
