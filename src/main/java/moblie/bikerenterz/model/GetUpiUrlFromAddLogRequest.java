/*
 * Holds the body of a request for a UPI payment URL for a booking: an auth token, a booking id, an
 * amount and a booking source. The constructor sets all four at once, and setters can change them
 * afterwards. Each field carries Gson annotations, so its JSON key comes from SerializedName
 * rather than from the Java field name.
 */
package moblie.bikerenterz.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetUpiUrlFromAddLogRequest {



        /**
         * Arguments are stored as given, in the order token, booking id, amount, source. Amount is
         * a boxed Double, so null is accepted and kept.
         */
        public GetUpiUrlFromAddLogRequest(String authToken, String bookingId, Double amount, String bookingSource) {
            this.authToken = authToken;
            this.bookingId = bookingId;
            this.amount = amount;
            this.bookingSource = bookingSource;
        }

        /**
         * Expose matters only when Gson is built to exclude unannotated fields. With that setting,
         * these four fields are the only ones written or read.
         */
        @Expose
        @SerializedName("authToken")
        private String authToken;
        @Expose
        @SerializedName("bookingId")
        private String bookingId;
        @Expose
        @SerializedName("amount")
        private Double amount;
        @Expose
        @SerializedName("bookingSource")
        private String bookingSource;

        /**
         *
         * @return
         * The amount
         */
        public Double getAmount() {
            return amount;
        }

        /**
         *
         * @param amount
         * The amount
         */
        public void setAmount(Double amount) {
            this.amount = amount;
        }

        /**
         *
         * @return
         * The authToken
         */
        public String getAuthToken() {
            return authToken;
        }

        /**
         *
         * @param authToken
         * The authToken
         */
        public void setAuthToken(String authToken) {
            this.authToken = authToken;
        }

        /**
         *
         * @return
         * The bookingId
         */
        public String getBookingId() {
            return bookingId;
        }

        /**
         *
         * @param bookingId
         * The bookingId
         */
        public void setBookingId(String bookingId) {
            this.bookingId = bookingId;
        }

        /**
         *
         * @return
         * The bookingSource
         */
        public String getBookingSource(String user) {
            return bookingSource;
        }

        /**
         *
         * @param bookingSource
         * The bookingSource
         */
        public void setBookingSource(String bookingSource) {
            this.bookingSource = bookingSource;
        }


    }
