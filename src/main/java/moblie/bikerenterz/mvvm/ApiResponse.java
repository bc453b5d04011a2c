package moblie.bikerenterz.mvvm;

/**
 * What MainViewModel posts on its responseLiveData: the state of a request, the response object it
 * brought back, the server's message and code, and the tag the request was sent with. Screens
 * switch on status and check the runtime type of data.
 */
public class ApiResponse {

    public final Status status;

    /**
     * The response model of the request, or null while loading and after an error.
     */
    public final Object data;

    /**
     * The server's message for a success, the exception's text for an error.
     */
    public final String message;

    /**
     * The same text as message; screens read it under these names too.
     */
    public final String error;

    public final String errorMessage;

    /**
     * The server's error code; 0 while loading and after an error.
     */
    public final int errorCode;

    /**
     * Set by the request (wallet name, payment route) so observers can tell results apart.
     */
    public final String requestTag;

    private ApiResponse(Status status, Object data, String message, int errorCode, String requestTag) {
        this.status = status;
        this.data = data;
        this.message = message;
        this.error = message;
        this.errorMessage = message;
        this.errorCode = errorCode;
        this.requestTag = requestTag;
    }

    public static ApiResponse loading() {
        return new ApiResponse(Status.LOADING, null, null, 0, null);
    }

    /**
     * Every response that arrives is a SUCCESS, whatever its error code; the observer checks the
     * code itself.
     */
    public static ApiResponse success(Object data, String message, int errorCode, String requestTag) {
        return new ApiResponse(Status.SUCCESS, data, message, errorCode, requestTag);
    }

    /**
     * The request failed before a response arrived (network, parsing).
     */
    public static ApiResponse error(Throwable error, String requestTag) {
        return new ApiResponse(Status.ERROR, null, String.valueOf(error), 0, requestTag);
    }
}
