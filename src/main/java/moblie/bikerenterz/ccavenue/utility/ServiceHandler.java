package moblie.bikerenterz.ccavenue.utility;

import org.apache.http.NameValuePair;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Blocking HTTP call, so it must run off the main thread. Method 2 posts the parameters as a form;
 * any other method sends them in the query of a GET. Returns the response body, or null when the
 * call fails.
 */
public class ServiceHandler {

    public String makeServiceCall(String url, int method, List<NameValuePair> params) {
        Request.Builder request = new Request.Builder();
        if (method == 2) {
            FormBody.Builder form = new FormBody.Builder();
            for (NameValuePair param : params) {
                form.add(param.getName(), param.getValue());
            }
            request.url(url).post(form.build());
        } else {
            HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
            for (NameValuePair param : params) {
                httpUrl.addQueryParameter(param.getName(), param.getValue());
            }
            request.url(httpUrl.build());
        }
        try {
            return new OkHttpClient().newCall(request.build()).execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
