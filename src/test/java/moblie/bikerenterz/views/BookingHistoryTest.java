/*
 * Signs a rider in, places earlier bookings through EarlierBookings, then walks the History tab of
 * MainActivity and the screens it opens. These are the booking details, the cancel-charge dialog,
 * the calendar screens for a reschedule or extension, the payments screen and the extension log.
 * Each next screen is built by hand from the intent the previous one fired. The main controller is
 * kept in a field so later steps can reuse it, and historyList waits for data and lays the list
 * out so its rows can be read. Expected dates are computed in IST to match the times the bookings
 * were made with.
 */
package moblie.bikerenterz.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import moblie.bikerenterz.R;
import moblie.bikerenterz.Riders;
import moblie.bikerenterz.Screens;
import moblie.bikerenterz.fragments.Fragment_History;
import moblie.bikerenterz.smart_commute.fragments.LongRideHistoryFragment;
import standin.backend.Backend;

/**
 * The History tab lists the bookings made earlier; one opens with its details, and can
 * be cancelled, moved to new dates or extended there.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingHistoryTest {

    /**
     * Bookings are placed relative to the current IST time, so expected days come from the same
     * zone; a device-local date could differ near midnight.
     */
    private final LocalDate today = LocalDate.now(EarlierBookings.IST);
    /**
     * Set by openFirstBooking or by the test itself, and reused later, for example to pause and
     * resume MainActivity after a cancel.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void freshBackend() {
        // Each test starts from a fresh backend, so the history holds only what that test books.
        Backend.reset();
    }

    /** The History tab's list, once the bookings arrived. */
    private RecyclerView historyList() {
        RecyclerView list = main.get().findViewById(R.id.rvList);
        // Waits for the asynchronous load; with no items, the layout below would create no rows to
        // read.
        Screens.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        // Under Robolectric a RecyclerView creates no view holders until it is measured and laid
        // out; a 1080x1920 frame gives room for the first rows, so position 0 has a holder.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String statusOfFirst(RecyclerView list) {
        // Reads row 0's status label; the list must already be laid out, as historyList does, or
        // the holder is null.
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.status_text)).getText().toString();
    }

    /** The main screen the intent opens, its History tab, then the first booking's details. */
    private Activity_Selected_Booking_History openFirstBooking(Intent mainScreen, String status) {
        // A null intent starts MainActivity as a plain launch; the reschedule test passes the
        // intent the payments screen fired instead.
        main = Robolectric.buildActivity(MainActivity.class, mainScreen).setup();
        ((BottomNavigationView) main.get().findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.action_history);
        // the tab's pages are made on the next frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Each test books exactly one ride, so one row is expected, with the status the caller
        // names.
        RecyclerView list = historyList();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(status, statusOfFirst(list));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The row tap only fires an intent; the details activity is built from it.
        return Robolectric.buildActivity(Activity_Selected_Booking_History.class, Screens.nextScreen(main.get())).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Taps the day in the calendar, turning to the next month when the day is not on the shown one. */
    private static void tapDay(MaterialCalendarView calendar, LocalDate day) throws Exception {
        // The month is passed zero-based here, hence the minus one: a date in June (6) becomes
        // month 5.
        CalendarDay wanted = CalendarDay.from(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        View found = dayView(calendar, wanted);
        // The day may lie in the next month, for example 8 days ahead of the 28th. The calendar
        // then turns once and searches again, so only the shown month and the one after it are
        // reached.
        if (found == null) {
            calendar.goToNext();
            // Lets the month change settle before the day cells are searched again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            found = dayView(calendar, wanted);
        }
        found.performClick();
    }

    private static View dayView(View view, CalendarDay wanted) throws Exception {
        // Searches the view tree depth first for a visible DayView. Its class and getDate are
        // reached by reflection, because the type is not referenced here. Cells that are not shown
        // are skipped, so a matching date on a hidden page is never picked.
        if (view.getClass().getSimpleName().equals("DayView") && view.isShown()) {
            Method date = view.getClass().getDeclaredMethod("getDate");
            date.setAccessible(true);
            // A visible DayView with another date returns null, so the loop below moves on to its
            // siblings.
            return wanted.equals(date.invoke(view)) ? view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = dayView(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks the day on the calendar screen the intent opens, then Done with the slot it chose (09:00 AM). */
    private static ActivityCalander pickDay(Intent intent, LocalDate day) throws Exception {
        ActivityCalander screen = Robolectric.buildActivity(ActivityCalander.class, intent).setup().get();
        // Waits for the loading wave to hide before tapping, so the tap lands on days that have
        // loaded.
        Screens.waitUntil(() -> screen.linear_progress_wave.getVisibility() == View.GONE);
        tapDay(screen.mMaterialCalendarView, day);
        // The screen picks the slot after the day tap; a slot being set and the loader being
        // hidden together mark that it has settled.
        Screens.waitUntil(() -> screen.selectedReturnSlot != null && screen.linear_progress_wave.getVisibility() == View.GONE);
        assertEquals("09:00 AM", screen.selectedReturnSlot);
        screen.findViewById(R.id.btn_done).performClick();
        return screen;
    }

    @Test
    public void historyListsTheEarlierBookingAndOpensItsDetails() throws Exception {
        Riders.signIn("9800000021");
        // A booking five days ahead, one day long, from 10:00 IST; the details below expect that
        // start, that span and the 499 price.
        EarlierBookings.booked(5);

        Activity_Selected_Booking_History details = openFirstBooking(null, "Confirmed");
        assertEquals("Honda Activa 6G", text(details, R.id.BikeName));
        assertEquals("80 Feet Road, Koramangala 4th Block, Bengaluru", text(details, R.id.ReturnLocation));
        assertEquals("10:00 AM", text(details, R.id.txt_start_trip_time));
        assertEquals("1 days 0 hours", text(details, R.id.txt_time_period));
        assertEquals("₹499.0", text(details, R.id.txt_total_amount));
    }

    @Test
    public void cancellingShowsTheChargeThenCancelsAndTheListShowsIt() throws Exception {
        Riders.signIn("9800000022");
        // two days ahead: 20 % of the tariff is kept
        EarlierBookings.booked(2);
        Activity_Selected_Booking_History details = openFirstBooking(null, "Confirmed");

        details.findViewById(R.id.cancel).performClick();
        // The cancel tap first loads a quote; waiting for the deduction field tells the charge
        // dialog apart from any other latest dialog.
        Screens.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txt_deduction_amount) != null);
        Dialog charge = ShadowDialog.getLatestDialog();
        assertEquals("₹499.0", text(charge, R.id.txt_total_amount_mount));
        // 20 % of 499.0 is 99.8 kept, which leaves 399.2 refunded.
        assertEquals("₹99.8", text(charge, R.id.txt_deduction_amount));
        assertEquals("₹399.2", text(charge, R.id.txt_refunded_amount));

        charge.findViewById(R.id.linearlayout_cancel_btn).performClick();
        Screens.waitUntil(() -> "Booking Cancelled Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The details screen shows the new state in place, without being rebuilt.
        assertEquals("Cancelled", text(details, R.id.txt_confirm_cancel));

        // back on the History tab the list is loaded again
        main.pause().stop().restart().start().resume();
        // The lifecycle round trip above stands in for leaving the tab and returning; the idle
        // lets the reload start before the list is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The status is read again on each poll, because the row is rebound when the reload lands.
        Screens.waitUntil(() -> "Cancelled".equals(statusOfFirst(historyList())));
    }

    @Test
    public void reschedulingShowsThePriceDifferenceAndAfterPaymentTheBookingIsMoved() throws Exception {
        Riders.signIn("9800000023");
        // The wallet is linked and funded with 499, exactly the difference the dialog shows below,
        // so the payments screen can offer Pay.
        EarlierBookings.linkedPaytm("9800000023");
        Backend.fundWallet("9800000023", "paytm", 499);
        EarlierBookings.booked(5);
        Activity_Selected_Booking_History details = openFirstBooking(null, "Confirmed");

        // pickup a day later, return two days after it
        details.findViewById(R.id.btn_extend_booking).performClick();
        // The first calendar takes the new pickup day and then fires a second calendar for the
        // return; each is built from the intent the one before fired.
        ActivityCalander start = pickDay(Screens.nextScreen(details), today.plusDays(6));
        ActivityCalander end = pickDay(Screens.nextScreen(start), today.plusDays(8));

        // two days cost 998, one day was paid: 499 more
        Screens.waitUntil(() -> end.rescheduleDialog != null && end.rescheduleDialog.isShowing());
        // The new span runs 6 to 8 days ahead, so two days at 499 each; 499 was already paid.
        assertEquals("₹998", text(end.rescheduleDialog, R.id.extension_type_confirm));
        assertEquals("₹499", text(end.rescheduleDialog, R.id.paid_amount_confirm));
        end.rescheduleDialog.findViewById(R.id.btn_confirm).performClick();

        PaymentsScreen payment = Robolectric.buildActivity(PaymentsScreen.class, Screens.nextScreen(end)).setup().get();
        // The Pay view is looked up once and polled until the wallet check makes it visible.
        View pay = payment.findViewById(R.id.txt_paytm_pay);
        Screens.waitUntil(() -> pay.getVisibility() == View.VISIBLE);
        pay.performClick();

        // the booking runs on the new dates, and its details list the move
        details = openFirstBooking(Screens.nextScreen(payment), "Confirmed");
        // Built with the default locale, so day and month names match the text the details screen
        // produces.
        DateTimeFormatter shown = DateTimeFormatter.ofPattern("EEE dd MMM hh:mm a yyyy", Locale.getDefault());
        // Both times are the 09:00 AM slot that pickDay asserts for each calendar.
        assertEquals(today.plusDays(6).atTime(9, 0).format(shown), text(details, R.id.PickupDate));
        assertEquals(today.plusDays(8).atTime(9, 0).format(shown), text(details, R.id.ReturnDate));
        details.findViewById(R.id.layout_extension).performClick();
        BookingExtensionActivity moves = Robolectric.buildActivity(BookingExtensionActivity.class, Screens.nextScreen(details)).setup().get();
        RecyclerView log = moves.findViewById(R.id.recyclerList);
        // The same measure and layout as in historyList, so the log's first row gets a holder.
        log.measure(0, 0);
        log.layout(0, 0, 1080, 1920);
        // The log's first entry is the 499 paid for the move.
        assertEquals("₹499", ((TextView) log.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_total_price)).getText().toString());
    }

    @Test
    public void extendingADeliveredBookingQuotesTheNewReturn() throws Exception {
        Riders.signIn("9800000024");
        // A start 30 minutes ago puts the ride under way, which the row shows as Delivered;
        // extending it takes only one calendar pick, the new return.
        EarlierBookings.booked(LocalDateTime.now(EarlierBookings.IST).minusMinutes(30));
        Activity_Selected_Booking_History details = openFirstBooking(null, "Delivered");

        details.findViewById(R.id.btn_extend_booking).performClick();
        ActivityCalander extend = pickDay(Screens.nextScreen(details), today.plusDays(2));

        Screens.waitUntil(() -> extend.rescheduleDialog != null && extend.rescheduleDialog.isShowing());
        DateTimeFormatter shown = DateTimeFormatter.ofPattern("dd MMM,EEE hh:mm a", Locale.getDefault());
        // The slot is 09:00 in IST, but the dialog shows it in the device zone. Converting through
        // the offset keeps the expected text right when that zone is not IST: with UTC as the
        // default, 09:00 IST reads 03:30 AM.
        String newReturn = today.plusDays(2).atTime(9, 0).atOffset(EarlierBookings.IST).atZoneSameInstant(ZoneId.systemDefault()).format(shown);
        assertEquals(newReturn, text(extend.rescheduleDialog, R.id.todate_confirm));
    }

    @Test
    public void theNoBookingsNoteGoesOnceABookingIsListed() throws Exception {
        Riders.signIn("9800000025");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        BottomNavigationView tabs = main.get().findViewById(R.id.bottomNavigationView);
        tabs.setSelectedItemId(R.id.action_history);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The no-bookings layout lives in the long-ride page, reached through the history
        // fragment's field.
        LongRideHistoryFragment bookings = ((Fragment_History) main.get().historyFragment).longRideFragment;
        // With nothing booked yet, the empty note must show first.
        Screens.waitUntil(() -> bookings.layout_noBooking.getVisibility() == View.VISIBLE);

        EarlierBookings.booked(5);
        // Switching to Home and back makes the tab load again and pick up the booking made after
        // the first load.
        tabs.setSelectedItemId(R.id.action_home);
        tabs.setSelectedItemId(R.id.action_history);
        // historyList waits until the new row has arrived before the note's visibility is checked.
        assertEquals(1, historyList().getAdapter().getItemCount());
        assertEquals(View.GONE, bookings.layout_noBooking.getVisibility());
    }

    @Test
    public void openingTheHistoryOfflineLeavesNoLoaderUp() throws Exception {
        Riders.signIn("9800000026");
        EarlierBookings.booked(5);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        BottomNavigationView tabs = main.get().findViewById(R.id.bottomNavigationView);
        tabs.setSelectedItemId(R.id.action_history);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Waits for the first, online load, so any loader seen afterwards belongs to the offline
        // attempt.
        historyList();
        LongRideHistoryFragment bookings = ((Fragment_History) main.get().historyFragment).longRideFragment;
        Screens.waitUntil(() -> !bookings.progressDialog.progressDialog.isShowing());

        // With no active network, code that asks ConnectivityManager sees the device as offline.
        shadowOf((ConnectivityManager) main.get().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tabs.setSelectedItemId(R.id.action_home);
        tabs.setSelectedItemId(R.id.action_history);
        // Runs the offline reload attempt, which must end with the network-error toast and no
        // loader showing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.get().getString(R.string.error_network), ShadowToast.getTextOfLatestToast());
        assertFalse(bookings.progressDialog.progressDialog.isShowing());
    }
}
