// Stand-in for the push and marketing SDK's network manager (not served by any registry): sends each request over HTTP with OkHttp and answers its listener.
package com.pritanor.android.network;

import com.pritanor.android.logger.SMTLogger;
import com.pritanor.android.network.models.SMTRequest;
import com.pritanor.android.network.models.SMTResponse;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the SDK's requests from the {@link SMTRequestQueue} and hands each response to the request's listener.
 */
public final class SMTNetworkManager {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private static SMTNetworkManager instance;

    private final SMTRequestQueue requestQueue;
    private final OkHttpClient client = new OkHttpClient();

    private SMTNetworkManager(SMTRequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }

    public static synchronized SMTNetworkManager getInstance(SMTRequestQueue requestQueue) {
        if (instance == null) {
            instance = new SMTNetworkManager(requestQueue);
        }
        return instance;
    }

    /** Queues the request; its listener is answered from the queue's thread */
    public void processRequest(SMTRequest request) {
        requestQueue.execute(() -> send(request));
    }

    private void send(SMTRequest request) {
        SMTResponseListener listener = request.getResponseListener();
        SMTResponse smtResponse;
        boolean success;
        try {
            String baseUrl = request.getBaseUrl() == null ? "" : request.getBaseUrl();
            String url = baseUrl.endsWith("/") ? baseUrl + request.getEndPoint() : baseUrl + "/" + request.getEndPoint();
            String body = request.getParams() == null ? "" : request.getParams().toString();
            Request httpRequest = new Request.Builder()
                    .url(url)
                    .method(request.getHttpMethod().name(), RequestBody.create(JSON, body))
                    .build();
            try (Response response = client.newCall(httpRequest).execute()) {
                smtResponse = new SMTResponse(request.getApiId(), response.body() == null ? null : response.body().string(), response.message());
                success = response.isSuccessful();
            }
        } catch (IOException | IllegalArgumentException e) {
            // no answer came: a bad URL or a failed connection
            SMTLogger.printStackTrace(e);
            smtResponse = new SMTResponse(request.getApiId(), null, e.getMessage());
            success = false;
        }
        if (listener == null) {
            return;
        }
        if (success) {
            listener.onResponseSuccess(smtResponse);
        } else {
            listener.onResponseFailure(smtResponse);
        }
    }
}
