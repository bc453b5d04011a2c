// Stand-in for the push and marketing SDK's request model (not served by any registry): what SMTNetworkManager sends and to whom it answers.
package com.pritanor.android.network.models;

import com.pritanor.android.network.SMTEnumHttpMethodType;
import com.pritanor.android.network.SMTResponseListener;

import org.json.JSONArray;

/**
 * A request of the SDK to its server, made with {@link Builder}.
 */
public final class SMTRequest {

    /** Which API a request calls; the response carries it back */
    public enum SMTApiTypeID {
        ADD_TO_TEST_DEVICE,
        PUSH_AMP
    }

    private final SMTEnumHttpMethodType httpMethod;
    private final String baseUrl;
    private final String endPoint;
    private final JSONArray params;
    private final SMTApiTypeID apiId;
    private final SMTResponseListener responseListener;

    private SMTRequest(Builder builder) {
        httpMethod = builder.httpMethod;
        baseUrl = builder.baseUrl;
        endPoint = builder.endPoint;
        params = builder.params;
        apiId = builder.apiId;
        responseListener = builder.responseListener;
    }

    public SMTEnumHttpMethodType getHttpMethod() {
        return httpMethod;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public JSONArray getParams() {
        return params;
    }

    public SMTApiTypeID getApiId() {
        return apiId;
    }

    public SMTResponseListener getResponseListener() {
        return responseListener;
    }

    public static final class Builder {

        private SMTEnumHttpMethodType httpMethod;
        private String baseUrl;
        private String endPoint;
        private JSONArray params;
        private SMTApiTypeID apiId;
        private SMTResponseListener responseListener;

        public Builder setHttpMethod(SMTEnumHttpMethodType httpMethod) {
            this.httpMethod = httpMethod;
            return this;
        }

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setEndPoint(String endPoint) {
            this.endPoint = endPoint;
            return this;
        }

        public Builder setParams(JSONArray params) {
            this.params = params;
            return this;
        }

        public Builder setApiId(SMTApiTypeID apiId) {
            this.apiId = apiId;
            return this;
        }

        public Builder setResponseListener(SMTResponseListener responseListener) {
            this.responseListener = responseListener;
            return this;
        }

        public SMTRequest build() {
            return new SMTRequest(this);
        }
    }
}
