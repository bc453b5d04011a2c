package moblie.bikerenterz.views.kotlin.commuteConnected.ICEngine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import moblie.bikerenterz.R;
import moblie.bikerenterz.views.kotlin.ecycles.rideandsubscription.CommuteRideType;

/**
 * J29, as far as its code goes (the ride screen that would host this panel is not in the code):
 * the panel of a connected IC-engine bike through collecting the key, riding and returning it.
 */
@RunWith(RobolectricTestRunner.class)
public class ICEngineLayoutTest {

    private static String text(View panel, int id) {
        return ((TextView) panel.findViewById(id)).getText().toString();
    }

    @Test
    public void theKeyIsCollectedRiddenWithAndReturned() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ICEngineLayout panel = new ICEngineLayout(activity);
        activity.setContentView(panel);
        List<String> heard = new ArrayList<>();
        panel.setListener(new ICEngineLayout.ICEngineLayoutListener() {
            @Override
            public void onCollectKey() {
                heard.add("collect");
            }

            @Override
            public void onKeyButton() {
                heard.add("key");
            }

            @Override
            public void onEndRide() {
                heard.add("end");
            }
        });

        panel.bind(activity, CommuteRideType.RIDE, ICERideStatusType.READY_FOR_DELIVERY, "Asha", "KA01AB1234", false,
                "2 hours left", "Activa", null);
        assertEquals("Hi Asha,", text(panel, R.id.L0));
        assertEquals("Please collect the keys from station", text(panel, R.id.z0));
        assertEquals("Got Activa Key >", text(panel, R.id.f));
        panel.findViewById(R.id.d).performClick();
        panel.findViewById(R.id.f).performClick();

        panel.updateStatus(ICERideStatusType.ONGOING_RIDE, "Activa");
        assertEquals("Your ride has started", text(panel, R.id.z0));
        assertEquals(View.GONE, panel.findViewById(R.id.d).getVisibility());
        panel.findViewById(R.id.f).performClick();

        panel.updateStatus(ICERideStatusType.READY_FOR_RETURN, "Activa");
        assertEquals("Please return the keys at the station", text(panel, R.id.z0));
        assertEquals("I have returned the key >", text(panel, R.id.f));
        panel.findViewById(R.id.f).performClick();

        assertEquals(List.of("collect", "key", "end", "key"), heard);
    }
}
