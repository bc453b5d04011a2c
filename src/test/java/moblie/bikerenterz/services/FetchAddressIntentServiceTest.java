package moblie.bikerenterz.services;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import moblie.bikerenterz.model.GetLocationResponse;
import moblie.bikerenterz.utils.RestUtilGetCall;
import moblie.bikerenterz.utils.RetrofitGetCallClient;

import retrofit2.Response;

/**
 * J44: reverse geocoding, by the address service (the platform Geocoder) and by the static
 * client's geocode call (the backend stand-in); neither has a caller in the app, so each is called
 * as a caller would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FetchAddressIntentServiceTest.Geocoding.class)
public class FetchAddressIntentServiceTest {

    /** The platform's geocoding backend, which Robolectric leaves empty: one address in Bengaluru. */
    @Implements(Geocoder.class)
    public static class Geocoding {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.getDefault());
            address.setAddressLine(0, "80 Feet Road, Koramangala");
            address.setAddressLine(1, "Bengaluru 560034");
            address.setLocality("Bengaluru");
            address.setCountryName("India");
            return Collections.singletonList(address);
        }
    }

    @Test
    public void theServiceSendsTheAddressOfTheLocation() {
        Bundle[] answer = new Bundle[1];
        int[] code = {-1};
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                code[0] = resultCode;
                answer[0] = resultData;
            }
        };
        Location location = new Location("fused");
        location.setLatitude(12.9352);
        location.setLongitude(77.6245);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FetchAddressIntentService.class)
                .putExtra("moblie.bikerenterz.RECEIVER", receiver)
                .putExtra("moblie.bikerenterz.LOCATION_DATA_EXTRA", location);

        Robolectric.buildIntentService(FetchAddressIntentService.class, intent).handleIntent();

        assertEquals(0, code[0]);
        assertEquals("80 Feet Road, Koramangala,Bengaluru 560034", answer[0].getString("moblie.bikerenterz.RESULT_DATA_KEY"));
        assertEquals("Bengaluru", answer[0].getString("moblie.bikerenterz.RESULT_DATA_CITY"));
        assertEquals("India", answer[0].getString("moblie.bikerenterz.RESULT_DATA_COUNTRY"));
    }

    @Test
    public void theStaticClientGeocodesAPointToItsCity() throws Exception {
        RetrofitGetCallClient client = RestUtilGetCall.getInstance().getRetrofit().create(RetrofitGetCallClient.class);

        Response<GetLocationResponse> response = client.getLocationInfo(Collections.singletonMap("latlng", "18.5204,73.8567")).execute();

        assertEquals("Pune, India", response.body().getResults().get(0).getFormatted_address());
        assertEquals("locality", response.body().getResults().get(0).getTypes().get(0));
    }
}
