package moblie.bikerenterz.services;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import moblie.bikerenterz.model.GetLocationResponse;
import moblie.bikerenterz.utils.RestUtilGetCall;
import moblie.bikerenterz.utils.RetrofitGetCallClient;

import retrofit2.Response;

/**
 * Reverse geocoding by the static client's geocode call (the backend stand-in), which has no
 * caller in the app, so it is called as a caller would. The address service (the platform
 * Geocoder) is tested through the e-cycles tab's header (Fragment_EcyclesTest).
 */
@RunWith(RobolectricTestRunner.class)
public class FetchAddressIntentServiceTest {

    @Test
    public void theStaticClientGeocodesAPointToItsCity() throws Exception {
        RetrofitGetCallClient client = RestUtilGetCall.getInstance().getRetrofit().create(RetrofitGetCallClient.class);

        Response<GetLocationResponse> response = client.getLocationInfo(Collections.singletonMap("latlng", "18.5204,73.8567")).execute();

        assertEquals("Pune, India", response.body().getResults().get(0).getFormatted_address());
        assertEquals("locality", response.body().getResults().get(0).getTypes().get(0));
    }
}
