/*
 * Wraps the reply to the UPI URL request as a Gson-mapped object with a data payload, an error
 * code and an error message, each keyed by its SerializedName value.
 */
package moblie.bikerenterz.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetUpiUrlFromAddLogResponse {



        /**
         * Data stays null until it is set or read from JSON.
         */
        @Expose
        @SerializedName("data")
        private UPIUrlFromAddLog data;
        /**
         * The error code is a boxed Integer, so it stays null when the key is missing. Callers
         * that compare it to an int should check for null first, because unboxing null throws
         * NullPointerException.
         */
        @Expose
        @SerializedName("errorCode")
        private Integer errorCode;
        @Expose
        @SerializedName("errorMessage")
        private String errorMessage;

        /**
         *
         * @return
         * The data
         */
        public UPIUrlFromAddLog getData() {
            return data;
        }

        /**
         *
         * @param data
         * The data
         */
        public void setData(UPIUrlFromAddLog data) {
            this.data = data;
        }

        /**
         *
         * @return
         * The errorCode
         */
        public Integer getErrorCode() {
            return errorCode;
        }

        /**
         *
         * @param errorCode
         * The errorCode
         */
        public void setErrorCode(Integer errorCode) {
            this.errorCode = errorCode;
        }

        /**
         *
         * @return
         * The errorMessage
         */
        public String getErrorMessage() {
            return errorMessage;
        }

        /**
         *
         * @param errorMessage
         * The errorMessage
         */
        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }
    }
