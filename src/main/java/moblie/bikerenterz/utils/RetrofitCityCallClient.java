/*
 * Declares one GET request for a static city JSON file; each map entry becomes a query parameter.
 */
package moblie.bikerenterz.utils;

import java.util.Map;

import moblie.bikerenterz.model.GetCityResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface RetrofitCityCallClient {
    @GET("StaticAPIResponses/getcity.json")
    Call<GetCityResponse> getCityResponse(@QueryMap Map<String, String> params);
}
