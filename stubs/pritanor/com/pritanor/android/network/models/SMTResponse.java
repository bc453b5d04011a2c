// Stand-in for the push and marketing SDK's response model (not served by any registry): the server's answer as SMTNetworkManager received it.
package com.pritanor.android.network.models;

/**
 * The answer to an {@link SMTRequest}.
 */
public final class SMTResponse {

    private final SMTRequest.SMTApiTypeID smtApiTypeID;
    private final String response;
    private final String message;

    /**
     * @param smtApiTypeID the API of the request answered
     * @param response     the body of the answer, null when none came
     * @param message      the HTTP status message, or the error when no answer came
     */
    public SMTResponse(SMTRequest.SMTApiTypeID smtApiTypeID, String response, String message) {
        this.smtApiTypeID = smtApiTypeID;
        this.response = response;
        this.message = message;
    }

    public SMTRequest.SMTApiTypeID getSmtApiTypeID() {
        return smtApiTypeID;
    }

    public String getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }
}
