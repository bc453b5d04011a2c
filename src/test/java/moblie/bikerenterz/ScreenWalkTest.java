/*
 * Walks a newly registered rider through the app by sending real touch events to each screen's
 * window, and checks every screen on the way with assertUsable. touch, assertUsable, reaches and
 * taker share one model of hit testing. taker walks the view tree from the root, trying the
 * children drawn last first, to the deepest clickable view under a point. reaches accepts the
 * point when that view is the target or lies inside it. Each screen is built from the Intent the
 * previous one started, read through Screens.nextScreen, so the steps must run in this order.
 * settle and Screens.waitUntil drain the main looper while replies arrive on other threads.
 */
package moblie.bikerenterz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.FirebaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import moblie.bikerenterz.smart_commute.ActivityAddressFinder;
import moblie.bikerenterz.views.ActivityBookingConfirmation;
import moblie.bikerenterz.views.ActivitySelectCity;
import moblie.bikerenterz.views.MainActivity;
import moblie.bikerenterz.views.UserOptionsActivity;
import standin.backend.Backend;

/**
 * A rider's way in by touch from the launcher on a phone of 360 by 740 dp: sign-in options, sign-up,
 * sign-in, the city list, each tab of the main screen, a motorcycle's stations and booking, the
 * calendar and the e-cycle destination search. On each screen every control and text of the app's
 * that shows must have a size, lie on the screen (or in a list or scroll view that reaches it) and be
 * the view that a touch on it reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    /**
     * The application Robolectric builds for the test; FirebaseApp is initialized on it before any
     * screen is built.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyControlOnTheWayInShowsAndTakesATouch() throws Exception {
        Backend.reset();
        // Firebase keeps its instances in static state across tests in one process; clearing them
        // first keeps initializeApp from failing because a default app already exists.
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(context);
        // Registers the rider on the backend, so the later sign-in with this number and
        // Riders.PASSWORD has an account to match.
        Riders.register("9121200088", null);

        // The launcher is built only for the Intent it starts; the options screen is then built
        // from that Intent, as the platform would.
        Intent next = Screens.nextScreen(Robolectric.buildActivity(SplashActivityNew.class).setup().get());
        Activity options = Robolectric.buildActivity(UserOptionsActivity.class, next).setup().get();
        assertUsable(options.getWindow().getDecorView());
        touch(options.findViewById(R.id.btn_signup));
        // The sign-up form is checked, then back returns to the options screen; idling lets the
        // back step finish before the sign-in button is touched.
        assertUsable(options.getWindow().getDecorView());
        options.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        touch(options.findViewById(R.id.btn_signin));
        assertUsable(options.getWindow().getDecorView());
        ((EditText) options.findViewById(R.id.ed_email)).setText("9121200088");
        ((EditText) options.findViewById(R.id.ed_pwd)).setText(Riders.PASSWORD);
        // The second touch on sign-in, now with both fields filled, submits the form; the next
        // Intent is what that submission starts.
        touch(options.findViewById(R.id.btn_signin));

        next = Screens.nextScreen(options);
        Activity cities = Robolectric.buildActivity(ActivitySelectCity.class, next).setup().get();
        RecyclerView grid = cities.findViewById(R.id.recycleview_cities);
        // Waits until the grid holds three cells, so assertUsable checks the filled list and not
        // an empty grid.
        Screens.waitUntil(() -> grid.getChildCount() == 3);
        assertUsable(cities.getWindow().getDecorView());
        // Picks the first city; the Intent it leads to must open MainActivity.
        touch(grid.getChildAt(0));

        next = Screens.nextScreen(cities);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView bikes = main.findViewById(R.id.bikeslist);
        Screens.waitUntil(() -> bikes.getChildCount() > 0);
        assertUsable(main.getWindow().getDecorView());
        // Touches each bottom tab in turn and ends on home, so the bikes list is showing again for
        // the card touch after the loop.
        for (int tab : new int[] {R.id.action_shop_updated, R.id.action_history, R.id.action_more, R.id.action_home}) {
            touch(main.findViewById(tab));
            settle();
            assertUsable(main.getWindow().getDecorView());
        }

        // A touch on the first motorcycle's card opens the stations dialog; ShadowDialog gives the
        // dialog shown last.
        touch(bikes.getChildAt(0).findViewById(R.id.cardView_main));
        Dialog stations = ShadowDialog.getLatestDialog();
        RecyclerView stationList = stations.findViewById(R.id.recyclerView_stations);
        Screens.waitUntil(() -> stationList.getChildCount() > 0);
        assertUsable(stations.getWindow().getDecorView());
        touch(stationList.getChildAt(0).findViewById(R.id.cardView_main));
        // Picking a station starts the booking screen from main; that screen is built and checked
        // on its own.
        next = Screens.nextScreen(main);
        Activity booking = Robolectric.buildActivity(ActivityBookingConfirmation.class, next).setup().get();
        settle();
        assertUsable(booking.getWindow().getDecorView());

        // Back on main, the start-date field opens the calendar as a DialogFragment tagged
        // "dialog".
        touch(main.findViewById(R.id.relative_start_date));
        DialogFragment calendar = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
        settle();
        assertUsable(calendar.getDialog().getWindow().getDecorView());

        // The calendar is dismissed before moving to the e-cycles tab, whose first option starts
        // the destination search.
        calendar.dismiss();
        touch(main.findViewById(R.id.action_shop_updated));
        settle();
        touch(main.findViewById(R.id.llFirstOption));
        next = Screens.nextScreen(main);
        Activity finder = Robolectric.buildActivity(ActivityAddressFinder.class, next).setup().get();
        RecyclerView places = finder.findViewById(R.id.address_recycler_view);
        Screens.waitUntil(() -> places.getChildCount() > 0);
        assertUsable(finder.getWindow().getDecorView());
    }

    /** Lets the stand-in's answers reach the screen. */
    private static void settle() {
        // Twenty rounds of idle with a 25 ms sleep, about half a second, give background replies
        // time to post their results to the main looper. Unlike Screens.waitUntil there is no
        // condition to wait for, so a slower reply is not waited out.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(25);
        }
    }

    /** A finger down and up on the middle of the view, through its window, as a rider taps. */
    private static void touch(View view) {
        // Idling first runs any pending layout, so the location and size read below are current.
        shadowOf(Looper.getMainLooper()).idle();
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre of the view in window coordinates; for example, a view at (40, 600) that is
        // 280 by 48 px is touched at (180, 624).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        // Fails before anything is dispatched when another clickable view would take the point, so
        // a covered control is reported instead of the tap landing elsewhere.
        assertTrue(describe(view) + " is not reached by a touch", reaches(root, view, x, y));
        long down = SystemClock.uptimeMillis();
        // Down and up share the down time and the point, with the up 50 ms later, which makes a
        // tap; the idle after them runs the click work the view posted.
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every control and text that shows has a size, lies on the screen and takes a touch on itself. */
    private static void assertUsable(View root) {
        shadowOf(Looper.getMainLooper()).idle();
        // The root's own bounds stand for the screen; a view counts as on it only when its whole
        // rectangle lies inside.
        Rect screen = new Rect(0, 0, root.getWidth(), root.getHeight());
        List<View> shown = new ArrayList<>();
        collect(root, shown);
        for (View view : shown) {
            // The size check runs before the scroll and sheet cases are skipped, so views in lists
            // and sheets must also have a size.
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                throw new AssertionError(describe(view) + " is 0 px");
            }
            // Views in scrolling containers may lie beyond the visible area, and sheet views are
            // out of sight until raised, so for them only the size is checked.
            if (scrolled(view) || inASheet(view)) {
                continue;
            }
            int[] at = new int[2];
            view.getLocationInWindow(at);
            Rect place = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
            assertTrue(describe(view) + " is off the screen at " + place, screen.contains(place));
            // Only clickable views must be the target at their centre; plain texts may lie under
            // other views.
            if (view.isClickable()) {
                assertTrue(describe(view) + " is covered", reaches(root, view, place.exactCenterX(), place.exactCenterY()));
            }
        }
    }

    /** The controls and texts that show: views of the app's with content, and texts with words. */
    private static void collect(View view, List<View> shown) {
        // A view that is not VISIBLE is dropped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A view is the app's own when its id resource belongs to the app's package; views with
        // framework or library ids are kept only when they are texts with words.
        boolean own = view.getId() != View.NO_ID && view.getResources().getResourcePackageName(view.getId()).equals(view.getContext().getPackageName());
        // A group counts as having content when it has any child at all, even a child that is
        // itself skipped later.
        boolean hasContent = (view instanceof TextView && ((TextView) view).getText().length() > 0)
                || (view instanceof ImageView && ((ImageView) view).getDrawable() != null)
                || (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0);
        if (hasContent && (own || view instanceof TextView)) {
            shown.add(view);
        }
        // Recurses whether or not the group itself was added, so the children of an unlisted
        // container are still checked.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }

    /** A view in a list, pager or scroll view is reached by moving that. */
    private static boolean scrolled(View view) {
        // Walks up from the direct parent and stops at the view root, which is a ViewParent but
        // not a View.
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof RecyclerView || parent instanceof ScrollView || parent instanceof NestedScrollView
                    || parent instanceof AbsListView || parent instanceof ViewPager) {
                return true;
            }
        }
        return false;
    }

    /** A bottom sheet's views are out of sight till the code raises it. */
    private static boolean inASheet(View view) {
        // Starts with the view itself, so a sheet is matched along with everything inside it; the
        // loop stops below the topmost view, whose parent is not a View.
        for (View child = view; child.getParent() instanceof View; child = (View) child.getParent()) {
            if (child.getLayoutParams() instanceof CoordinatorLayout.LayoutParams
                    && ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).getBehavior() instanceof BottomSheetBehavior) {
                return true;
            }
        }
        return false;
    }

    /** Whether a touch at x, y goes to the view (or into it), as a window hands touches on. */
    private static boolean reaches(View root, View view, float x, float y) {
        // True when the view is the target of the touch or one of the target's ancestors; for
        // example, if a button inside the card being checked takes the touch, the card counts as
        // reached.
        View taker = taker(root, x, y);
        for (View v = taker; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == view) {
                return true;
            }
        }
        return false;
    }

    /** The view that takes a touch at x, y: the topmost clickable one under it. */
    private static View taker(View view, float x, float y) {
        // Hidden views and their subtrees take no touch.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Hit test in window coordinates: the left and top edges are inside, the right and bottom
        // edges outside.
        if (x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            // Children are tried from last to first, because later children draw on top, so the
            // first hit is the topmost one.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View taker = taker(((ViewGroup) view).getChildAt(i), x, y);
                if (taker != null) {
                    return taker;
                }
            }
        }
        // A view under the point that is not clickable gives null, which lets its parent take the
        // touch if the parent is clickable.
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    /**
     * Names a view in failure messages by class, id entry name (empty when it has none) and any
     * text, in quotes.
     */
    private static String describe(View view) {
        String name = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + " " + name + text;
    }
}
