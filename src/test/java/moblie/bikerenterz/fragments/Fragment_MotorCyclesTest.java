package moblie.bikerenterz.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import moblie.bikerenterz.R;
import moblie.bikerenterz.Riders;
import moblie.bikerenterz.Rides;
import moblie.bikerenterz.Screens;
import moblie.bikerenterz.dialog.DialogFragmentCalendar;
import moblie.bikerenterz.dialog.DialogStationList;
import moblie.bikerenterz.model.BikeListModel;
import moblie.bikerenterz.views.ActivityBookingConfirmation;
import moblie.bikerenterz.views.MainActivity;
import standin.backend.Backend;

/**
 * On the Home tab the rider picks pickup and return in the calendar, sees the motorcycles free
 * for them, one card per model, and picks a station that carries the model.
 */
@RunWith(RobolectricTestRunner.class)
public class Fragment_MotorCyclesTest {

    private final TimeZone deviceZone = TimeZone.getDefault();

    private MainActivity main;
    private Fragment_MotorCycles home;

    @Before
    public void openHomeTab() throws Exception {
        // a phone in India, as the app's fixed +0530 offsets assume
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        Backend.reset();
        Riders.signIn("9000012001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = (Fragment_MotorCycles) main.getSupportFragmentManager().findFragmentByTag("1");
        // the tab's own first load, from today's first slot, has ended (late in the day there is
        // no slot left today and it asks for a date instead)
        Screens.waitUntil(() -> home.bikeAdapter != null || ShadowToast.getTextOfLatestToast() != null);
    }

    @After
    public void restoreTimeZone() {
        TimeZone.setDefault(deviceZone);
    }

    /** The day that is this many days from today, as a server date or in the pattern given. */
    private static String day(int days, String... pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(pattern.length > 0 ? pattern[0] : "yyyy-MM-dd", Locale.ENGLISH).format(calendar.getTime());
    }

    /** The calendar's tile of the day after today (DayView is not public; its date tells it). */
    private static View tomorrowTile(View view) throws Exception {
        return dayTile(view, 1);
    }

    /** The calendar's tile of the day that is this many days from today. */
    private static View dayTile(View view, int days) throws Exception {
        if (view.getClass().getSimpleName().equals("DayView")) {
            Method date = view.getClass().getDeclaredMethod("getDate");
            date.setAccessible(true);
            Calendar wanted = Calendar.getInstance();
            wanted.add(Calendar.DAY_OF_MONTH, days);
            return CalendarDay.from(wanted).equals(date.invoke(view)) ? view : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View tile = dayTile(((ViewGroup) view).getChildAt(i), days);
            if (tile != null) {
                return tile;
            }
        }
        return null;
    }

    /** The row of the list whose text view shows the text, or null. */
    private static View row(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.contentEquals(((TextView) list.getChildAt(i).findViewById(textId)).getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Pickup tomorrow and return the day after, each at the slot the calendar offers (09:00); the
     * list for them has come.
     */
    private void pickTomorrowForADay() throws Exception {
        home.relative_start_date.performClick();
        Screens.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        DialogFragmentCalendar calendar = (DialogFragmentCalendar) main.getSupportFragmentManager().findFragmentByTag("dialog");
        tomorrowTile(calendar.mMaterialCalendarView).performClick();
        Screens.waitUntil(() -> (day(1) + " 09:00:00 +0530").equals(calendar.startDate));
        calendar.btn_done.performClick();
        Screens.waitUntil(() -> (day(2) + " 09:00:00 +0530").equals(calendar.endDate));
        RecyclerView.Adapter<?> before = home.bikeAdapter;
        calendar.btn_done.performClick();
        Screens.waitUntil(() -> home.bikeAdapter != before);
    }

    @Test
    public void listsTheFreeModelsForTheDatesAndOpensTheBookingAtTheChosenStation() throws Exception {
        pickTomorrowForADay();
        assertEquals(day(2, "dd MMM") + " - 09:00 AM", home.txt_to_date.getText().toString());
        Screens.waitUntil(() -> row(home.bikeslist, R.id.bike_model_label, "Classic 350") != null);
        View classic = row(home.bikeslist, R.id.bike_model_label, "Classic 350");
        // a day's rent, free at both Bengaluru stations
        assertEquals("₹999", ((TextView) classic.findViewById(R.id.price_label)).getText().toString());
        assertEquals("2 Left", ((TextView) classic.findViewById(R.id.txt_bike_count)).getText().toString());

        classic.findViewById(R.id.cardView_main).performClick();
        DialogStationList stations = (DialogStationList) ShadowDialog.getLatestDialog();
        Screens.waitUntil(() -> row(stations.recyclerView_stations, R.id.BikeStationArea, "Koramangala Hub") != null);
        assertNotNull(row(stations.recyclerView_stations, R.id.BikeStationArea, "Indiranagar Hub"));
        row(stations.recyclerView_stations, R.id.BikeStationArea, "Koramangala Hub").findViewById(R.id.cardView_main).performClick();

        Intent booking = Screens.nextScreen(main);
        assertEquals(ActivityBookingConfirmation.class.getName(), booking.getComponent().getClassName());
        assertEquals("BLR-KOR-CL350-1", booking.getStringExtra("bikeId"));
        assertEquals(day(1) + " 09:00:00 +0530", booking.getStringExtra("startDate"));
        assertEquals(day(2) + " 09:00:00 +0530", booking.getStringExtra("endDate"));
        BikeListModel bike = booking.getParcelableExtra("bikeListModel");
        assertEquals("Koramangala Hub", bike.getBikeStationModel().getBikeStationName());
    }

    @Test
    public void theReturnFollowsThePickupDayWhenAnotherDayWasTappedLast() throws Exception {
        home.relative_start_date.performClick();
        Screens.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        DialogFragmentCalendar calendar = (DialogFragmentCalendar) main.getSupportFragmentManager().findFragmentByTag("dialog");
        dayTile(calendar.mMaterialCalendarView, 3).performClick();
        Screens.waitUntil(() -> (day(3) + " 09:00:00 +0530").equals(calendar.startDate));
        // an earlier day tapped, and NEXT before its slots have come: the pickup stays on the third day
        tomorrowTile(calendar.mMaterialCalendarView).performClick();
        calendar.btn_done.performClick();
        // the return defaults to the day after the pickup, and DONE sends that
        assertEquals(day(4) + " 00:00:00 +0530", calendar.endDate);
        calendar.btn_done.performClick();
        assertEquals(day(3) + " 09:00:00 +0530", home.startDate);
        assertEquals(day(4) + " 00:00:00 +0530", home.endDate);
    }

    @Test
    public void aSoldOutModelOffersItsNextFreeSlot() throws Exception {
        // the only Duke 390 is held by another booking for the same day
        Rides.call("booking/doReserveBike", "bikeId", "BLR-IND-D390-1",
                "fromDate", day(1) + " 09:00:00 +0530", "toDate", day(2) + " 09:00:00 +0530");
        pickTomorrowForADay();
        home.bikeslist.scrollToPosition(3);
        Screens.waitUntil(() -> row(home.bikeslist, R.id.bike_model_label_alt, "Duke 390") != null);
        View duke = row(home.bikeslist, R.id.bike_model_label_alt, "Duke 390");
        assertEquals(View.VISIBLE, duke.findViewById(R.id.cardView_sold_out).getVisibility());
        // free again when that booking ends
        assertEquals(day(2, "dd MMM") + " 09:00 AM", ((TextView) duke.findViewById(R.id.from_date_label)).getText().toString());

        RecyclerView.Adapter<?> soldOut = home.bikeAdapter;
        duke.findViewById(R.id.cardView_sold_out).performClick();
        // the list is asked again for that window, in which the Duke 390 is free
        Screens.waitUntil(() -> home.bikeAdapter != soldOut);
        assertEquals(day(2, "dd MMM") + " - 09:00 AM", home.txt_from_date.getText().toString());
        home.bikeslist.scrollToPosition(3);
        Screens.waitUntil(() -> row(home.bikeslist, R.id.bike_model_label, "Duke 390") != null);
        assertEquals(View.VISIBLE, row(home.bikeslist, R.id.bike_model_label, "Duke 390").findViewById(R.id.cardView_main).getVisibility());
    }
}
