package moblie.bikerenterz.views;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import moblie.bikerenterz.R;
import moblie.bikerenterz.Screens;

/**
 * "Our fleet" on the sign-in options shows, for the city chosen, each bike model with its rates.
 */
@RunWith(RobolectricTestRunner.class)
public class RatesActivityTest {

    @Test
    public void fleetOfTheChosenCityWithItsRates() {
        UserOptionsActivity host = Robolectric.buildActivity(UserOptionsActivity.class).setup().get();
        host.findViewById(R.id.btn_our_fleet).performClick();
        Intent next = Screens.nextScreen(host);
        assertEquals(RatesActivity.class.getName(), next.getComponent().getClassName());

        RatesActivity rates = Robolectric.buildActivity(RatesActivity.class, next).setup().get();
        Spinner cities = rates.findViewById(R.id.spinner_nav);
        ViewPager pager = rates.findViewById(R.id.pager);
        // the first city's four models, then Pune's two
        Screens.waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        cities.setSelection(2);
        assertEquals("Pune", cities.getSelectedItem().toString());
        Screens.waitUntil(() -> pager.getAdapter().getCount() == 2 && pager.findViewById(R.id.mTxtBikeName) != null);
        // the first page: the model, its daily rent and the kilometres a day includes
        assertEquals("Honda Activa 6G", ((TextView) pager.findViewById(R.id.mTxtBikeName)).getText().toString());
        assertEquals("₹ 499.0", ((TextView) pager.findViewById(R.id.rent2)).getText().toString());
        assertEquals("120.0 kms", ((TextView) pager.findViewById(R.id.freeKms2)).getText().toString());
    }
}
