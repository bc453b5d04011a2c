/*
 * Turns a Location into a postal address on a worker thread and sends it back through a
 * ResultReceiver supplied in the starting Intent. onHandleIntent reads the receiver and location
 * extras, asks the Geocoder for one address, and calls sendResult at most once per intent. It uses
 * code 0 for success, 1 for a missing location or no address, and 2 for geocoder failures.
 * sendResult packs the message, the locality and the country under fixed keys.
 */
package moblie.bikerenterz.services;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import moblie.bikerenterz.R;

public class FetchAddressIntentService extends IntentService {
    /**
     * Set from each intent before any result is sent, and sendResult relies on it being non-null.
     */
    protected ResultReceiver resultReceiver;

    public FetchAddressIntentService() {
        // The name labels the worker thread that IntentService uses, and queued intents are
        // handled one at a time.
        super("FetchAddressIS");
    }

    private void sendResult(int resultCode, String message, String address, String country) {
        Bundle bundle = new Bundle();
        bundle.putString("moblie.bikerenterz.RESULT_DATA_KEY", message);
        bundle.putString("moblie.bikerenterz.RESULT_DATA_CITY", address);
        bundle.putString("moblie.bikerenterz.RESULT_DATA_COUNTRY", country);

        resultReceiver.send(resultCode, bundle);

    }

    @Override
    public void onHandleIntent(Intent intent) {
        List<Address> addressList = null;
        try {
            resultReceiver = intent.getParcelableExtra("moblie.bikerenterz.RECEIVER");

            // Without a receiver there is nowhere to report, so the intent is dropped silently.
            if (resultReceiver == null) {
                return;
            }

            Location location = intent.getParcelableExtra("moblie.bikerenterz.LOCATION_DATA_EXTRA");

            if (location == null) {
                sendResult(1, getString(R.string.no_location_data_provided), "", "");
                return;
            }

            String errorMessage = "";


            Geocoder geocoder = new Geocoder(FetchAddressIntentService.this, Locale.getDefault());
            try {
                // maxResults of 1 asks for at most one address, so only index 0 is read later.
                addressList = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            } catch (IOException ioException) {
                errorMessage = getString(R.string.service_not_available);

                sendResult(2, errorMessage, "", "");
                return;
            } catch (IllegalArgumentException illegalArgumentException) {
                errorMessage = getString(R.string.invalid_lat_long_used);

                sendResult(2, errorMessage, "", "");
                return;
            }

            // A code-2 error has already returned, so this branch only sends code 1 when no
            // address was found. The receiver gets one result.
            if (addressList == null || addressList.size() == 0) {
                if (errorMessage.isEmpty()) {
                    errorMessage = getString(R.string.no_address_found);
                }
                sendResult(1, errorMessage, "", "");
            } else {
                Address address = addressList.get(0);
                ArrayList<String> addressFragments = new ArrayList<>();

                // getMaxAddressLineIndex is -1 when the address has no lines, which leaves the
                // list empty; with index 1 and lines "A" and "B", the message becomes "A,B".
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    addressFragments.add(address.getAddressLine(i));
                }

                // The address's own lines are joined with a comma. The locality and country name
                // are sent separately.
                sendResult(0, TextUtils.join(",", addressFragments), address.getLocality(), address.getCountryName());
            }
        } catch (Exception e) {
            // Any other exception, including one from resultReceiver.send, is only printed, and
            // the caller gets no result.
            e.printStackTrace();
        }
    }
}
