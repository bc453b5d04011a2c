/*
 * Declares three GET requests, each taking a map whose entries become query parameters: a geocode
 * lookup and two static JSON files, one for the base URL and one for wallet offers. The paths are
 * relative, so they resolve against the base URL of whichever Retrofit instance builds this
 * interface.
 */
package moblie.bikerenterz.utils;

import java.util.Map;

import moblie.bikerenterz.model.GetBaseUrlResponse;
import moblie.bikerenterz.model.GetLocationResponse;
import moblie.bikerenterz.model.GetWalletOffersResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 *
 * A common Interface for obtaining corresponding request interfaces from
 * retrofit
 *
 */
public interface RetrofitGetCallClient {

    @GET("maps/api/geocode/json")
    Call<GetLocationResponse> getLocationInfo(@QueryMap Map<String, String> params);
    @GET("StaticAPIResponses/getBaseUrl.json")
    Call<GetBaseUrlResponse> getBaseUrlResponse(@QueryMap Map<String, String> params);
    @GET("StaticAPIResponses/getWalletOffers.json")
    Call<GetWalletOffersResponse> getWalletOffersResponse(@QueryMap Map<String, String> params);
}
