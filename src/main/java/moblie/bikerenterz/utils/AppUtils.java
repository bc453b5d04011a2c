/*
 * Static helpers that the app's screens call for dialogs, toasts, snackbars, dates, numbers,
 * device and network details, stored session values, JSON and analytics events. Most public
 * methods are aliases that pass their arguments unchanged to one implementation, so a change to
 * that implementation changes every alias. The only state is the two dialog fields: each alert or
 * progress dialog shown through the helpers replaces `dialog`, and dismissDialog closes only the
 * newest one. Server dates are written by formatSlotDate and read back by parseDate, both in the
 * device's default time zone. Preferences go through the ManageSharedPreferences singleton, JSON
 * through a new Gson per call, and events through AnalyticsTrackers.
 */
package moblie.bikerenterz.utils;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.Circle;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import moblie.bikerenterz.AnalyticsTrackers;
import moblie.bikerenterz.BikeRenterzApplicationClass;
import moblie.bikerenterz.model.BikeListModel;
import moblie.bikerenterz.model.BookingReq;
import moblie.bikerenterz.model.GetCityResponse;
import moblie.bikerenterz.model.ParkingZone;
import moblie.bikerenterz.model.SignInResponseData;
import moblie.bikerenterz.model.SmartRideGetRidePlansResponse;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.views.customviews.CustomProgressDialog;
import moblie.bikerenterz.views.customviews.CustomProgressDialog_Calendar;

/**
 * Static helpers shared by the screens: dialogs, toasts and progress, date and number formats,
 * device details, the stored session, JSON and logging.
 *
 * Dates go to the server as "yyyy-MM-dd HH:mm:ss +0530", the local wall-clock time followed by
 * the fixed text "+0530"; delivery slots come as 24-hour "HH:mm" or "HH:mm:ss" times and are
 * shown as "hh:mm a".
 */
public final class AppUtils {

    /**
     * The last dialog shown here (alert or progress), closed by dismissDialog.
     */
    private static Dialog dialog;
    /**
     * Kept apart from `dialog`, so an alert or progress shown later does not replace the reference
     * that dismissSuccessDialog closes.
     */
    private static Dialog successDialog;

    /**
     * No instances are made; every member is static.
     */
    private AppUtils() {
    }

    /**
     * Shows a plain dialog. An empty title or button text leaves that part out. A button click
     * closes the dialog and hands the clicked button to its listener, if any.
     */
    public static void showAlertDialog(Context context, String title, String message, String positiveText, String negativeText,
                                       View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        // Assigning here replaces any earlier reference, so a dialog that is still showing from a
        // previous call can no longer be closed through dismissDialog.
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, (d, which) -> {
                    // The builder passes a DialogInterface and a button id; the cast and
                    // getButton(which) turn them into the Button view that a View.OnClickListener
                    // expects. The AlertDialog closes itself on the click whether or not a
                    // listener is set.
                    if (positiveListener != null) {
                        positiveListener.onClick(((AlertDialog) d).getButton(which));
                    }
                })
                .setNegativeButton(negativeText, (d, which) -> {
                    // With a null listener the negative button only closes the dialog.
                    if (negativeListener != null) {
                        negativeListener.onClick(((AlertDialog) d).getButton(which));
                    }
                })
                .show();
    }

    /**
     * A message with no title; cancelable says whether back or an outside tap closes it.
     */
    public static void showAlertDialog(Context context, String message, String positiveText, String negativeText,
                                       View.OnClickListener positiveListener, View.OnClickListener negativeListener, boolean cancelable) {
        // The empty title gives a dialog without a title bar; this call also sets `dialog`, which
        // the next line depends on.
        showAlertDialog(context, "", message, positiveText, negativeText, positiveListener, negativeListener);
        // Must run after the call above, because only then does `dialog` hold the dialog just
        // shown; the setting applies to the dialog while it is already on screen.
        dialog.setCancelable(cancelable);
    }

    /**
     * A single-button dialog.
     */
    public static void showAlertDialog(Context context, String title, String message, String buttonText, View.OnClickListener listener) {
        // The empty negative text hides the second button, so the null listener is never reached.
        showAlertDialog(context, title, message, buttonText, "", listener, null);
    }

    /**
     * This method and the single-button variants down to showMessageDialog differ only in name and
     * all end in the same five-argument showAlertDialog.
     */
    public static void showAlert(Context context, String title, String message, String buttonText, View.OnClickListener listener) {
        showAlertDialog(context, title, message, buttonText, listener);
    }

    public static void showErrorDialog(Context context, String title, String message, String buttonText, View.OnClickListener listener) {
        showAlertDialog(context, title, message, buttonText, listener);
    }

    public static void showInfoDialog(Context context, String title, String message, String buttonText, View.OnClickListener listener) {
        showAlertDialog(context, title, message, buttonText, listener);
    }

    public static void showOkDialog(Context context, String title, String message, String buttonText, View.OnClickListener listener) {
        showAlertDialog(context, title, message, buttonText, listener);
    }

    public static void showActionDialog(Context context, String title, String message, String buttonText, View.OnClickListener listener) {
        showAlertDialog(context, title, message, buttonText, listener);
    }

    public static void showSingleButtonDialog(Context context, String title, String message, String buttonText, View.OnClickListener listener) {
        showAlertDialog(context, title, message, buttonText, listener);
    }

    public static void showMessageDialog(Context context, String title, String message, String buttonText, View.OnClickListener listener) {
        showAlertDialog(context, title, message, buttonText, listener);
    }

    /**
     * This method and the other two-button variants with a title all reach the seven-argument
     * showAlertDialog.
     */
    public static void showConfirmDialog(Context context, String title, String message, String positiveText, String negativeText,
                                         View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        showAlertDialog(context, title, message, positiveText, negativeText, positiveListener, negativeListener);
    }

    public static void showConfirmationDialog(Context context, String title, String message, String positiveText, String negativeText,
                                              View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        showAlertDialog(context, title, message, positiveText, negativeText, positiveListener, negativeListener);
    }

    /**
     * This method and showPermissionDialog reach the untitled form, which also applies the
     * cancelable flag.
     */
    public static void showConfirmationDialog(Context context, String message, String positiveText, String negativeText,
                                              View.OnClickListener positiveListener, View.OnClickListener negativeListener, boolean cancelable) {
        showAlertDialog(context, message, positiveText, negativeText, positiveListener, negativeListener, cancelable);
    }

    public static void showTwoButtonDialog(Context context, String title, String message, String positiveText, String negativeText,
                                           View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        showAlertDialog(context, title, message, positiveText, negativeText, positiveListener, negativeListener);
    }

    public static void showPermissionDialog(Context context, String message, String positiveText, String negativeText,
                                            View.OnClickListener positiveListener, View.OnClickListener negativeListener, boolean cancelable) {
        showAlertDialog(context, message, positiveText, negativeText, positiveListener, negativeListener, cancelable);
    }

    /**
     * Closes whatever was assigned last, an alert or a progress dialog; the isShowing check makes
     * a second call, or a call after the user has closed it, do nothing.
     */
    public static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * A message with no buttons, closed by dismissSuccessDialog.
     */
    public static void showSuccessDialog(Context context, String message) {
        // An AlertDialog is cancelable by default, so back or an outside tap can close this one
        // too; the field keeps the reference either way.
        successDialog = new AlertDialog.Builder(context).setMessage(message).show();
    }

    public static void dismissSuccessDialog() {
        if (successDialog != null && successDialog.isShowing()) {
            successDialog.dismiss();
        }
    }

    /**
     * A null progressDialog shows nothing and leaves `dialog` unchanged; otherwise the returned
     * dialog is stored so dismissDialog can close it as well.
     */
    public static void showProgressDialog(CustomProgressDialog progressDialog, String message) {
        if (progressDialog != null) {
            dialog = progressDialog.showProgress(message, false, false, null);
        }
    }

    public static void showProgress(CustomProgressDialog progressDialog, String message) {
        showProgressDialog(progressDialog, message);
    }

    /**
     * Closes through the CustomProgressDialog object, not through `dialog`, so the field still
     * refers to it afterwards.
     */
    public static void dismissProgressDialog(CustomProgressDialog progressDialog) {
        if (progressDialog != null) {
            progressDialog.dismissProgress();
        }
    }

    public static void hideProgressDialog(CustomProgressDialog progressDialog) {
        dismissProgressDialog(progressDialog);
    }

    public static void hideProgress(CustomProgressDialog progressDialog) {
        dismissProgressDialog(progressDialog);
    }

    /**
     * Shares `dialog` with the other progress and alert helpers, so whichever of them was shown
     * last is the one dismissDialog reaches.
     */
    public static void showCalendarProgressDialog(CustomProgressDialog_Calendar progressDialog, String message) {
        if (progressDialog != null) {
            dialog = progressDialog.showProgress(message, false, false, null);
        }
    }

    public static void dismissCalendarProgressDialog(CustomProgressDialog_Calendar progressDialog) {
        if (progressDialog != null) {
            progressDialog.dismissProgress();
        }
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * This method and the next two all show a short toast.
     */
    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    public static void showErrorMessage(Context context, String message) {
        showToast(context, message);
    }

    public static void showNoNetworkMessage(Context context, String message) {
        showToast(context, message);
    }

    /**
     * A snackbar on the given view.
     */
    public static void showMessage(View view, String message) {
        // Snackbar uses the view to find a parent to attach to; the bar stays for the long
        // duration.
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * A snackbar that stays until its RETRY action is tapped.
     */
    public static void showMessageWithAction(View view, String message, View.OnClickListener listener) {
        // The label is fixed; tapping it runs the listener and dismisses the bar.
        Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE).setAction("RETRY", listener).show();
    }

    /**
     * String.valueOf turns a null message into the text "null", since Log.d does not accept a null
     * message.
     */
    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logDebug(String tag, String message) {
        log(tag, message);
    }

    public static void logMessage(String tag, String message) {
        log(tag, message);
    }

    public static void printLog(String tag, String message) {
        log(tag, message);
    }

    /**
     * Server date and time for the given moment: "yyyy-MM-dd HH:mm:ss +0530".
     */
    public static String formatSlotDate(long millis) {
        // The date and time digits are the wall-clock time in the device's default zone, while the
        // suffix is fixed text that stays the same whatever that zone is. Locale.ENGLISH keeps the
        // digits ASCII on any device language; a moment at 15:30:05 local time ends in "15:30:05
        // +0530".
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(millis) + " +0530";
    }

    /**
     * Server date and time; month is zero-based, as Calendar.MONTH.
     */
    public static String formatDateTime(int year, int month, int day, int hour, int minute) {
        // Seconds are 0 and the calendar is lenient, so out-of-range fields roll over: month 0 is
        // January, hour 24 becomes 00:00 of the next day.
        return formatSlotDate(new GregorianCalendar(year, month, day, hour, minute).getTimeInMillis());
    }

    public static String getFormattedDateTime(long millis) {
        return formatSlotDate(millis);
    }

    /**
     * Reads a server date ("yyyy-MM-dd HH:mm:ss", anything after is ignored).
     */
    public static Calendar parseDate(String date) throws ParseException {
        // The parser uses the default zone, so the text is read as local wall time, matching
        // formatSlotDate; the round trip gives back the same digits.
        Calendar calendar = Calendar.getInstance();
        // DateFormat.parse(String) stops after the pattern, so a trailing " +0530" is skipped;
        // text that does not start with the pattern throws ParseException. Parsing is lenient, so
        // a month of 13 rolls into the next year.
        calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(date));
        return calendar;
    }

    /**
     * Server date only: "yyyy-MM-dd".
     */
    public static String formatDate(Context context, long millis) {
        // Formatted in the default zone, so near midnight the day can differ from the same moment
        // written in another zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(millis);
    }

    public static String formatServerDate(Context context, long millis) {
        return formatDate(context, millis);
    }

    /**
     * Date and time shown to the user, five words: "05 Sep 2022 03:30 PM".
     */
    public static String formatDateTime(long millis) {
        // hh is the 12-hour clock, so midnight and noon both show 12, told apart only by AM and
        // PM.
        return new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.ENGLISH).format(millis);
    }

    public static String formatDisplayDate(long millis) {
        return formatDateTime(millis);
    }

    /**
     * Date shown to the user: "05 Sep 2022".
     */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(millis);
    }

    public static String formatDay(long millis) {
        return formatDate(millis);
    }

    /**
     * A server date shown as "05 Sep 2022"; text that is not a server date is returned as it is.
     */
    public static String formatDate(String date) {
        // Unlike formatDateString, no ParseException reaches the caller; unreadable text is shown
        // exactly as the server sent it.
        try {
            return formatDate(parseDate(date).getTimeInMillis());
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * A server date shown as "05 Sep 2022, 03:30 PM" (date and time split on the comma).
     */
    public static String formatDateString(String date) throws ParseException {
        // A ParseException from parseDate is passed on to the caller.
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH).format(parseDate(date).getTime());
    }

    /**
     * Time shown to the user: "03:30 PM".
     */
    public static String formatTime(long millis) {
        return new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(millis);
    }

    /**
     * A 24-hour "HH:mm" or "HH:mm:ss" time shown as "03:30 PM"; other text is returned as it is.
     */
    public static String formatTime(String time) {
        try {
            // Only the leading hours and minutes are read, so "14:30:00" becomes "02:30 PM" and
            // "00:15" becomes "12:15 AM". The time falls on the first day of the epoch in the
            // default zone and is formatted in that same zone, so only hour and minute carry
            // through.
            return formatTime(new SimpleDateFormat("HH:mm", Locale.ENGLISH).parse(time).getTime());
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * An hour of the day (0-23) shown as "09:00 AM".
     */
    public static String formatHour(int hour) {
        // Starts from the current moment; seconds are left as they are, but the pattern shows only
        // hours and minutes.
        Calendar calendar = Calendar.getInstance();
        // The calendar is lenient, so 13 gives "01:00 PM" and 24 rolls to "12:00 AM" of the next
        // day.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        return formatTime(calendar.getTimeInMillis());
    }

    /**
     * A server slot as the time part of a server date, "HH:mm:ss".
     */
    public static String formatSlotTime(String slot) {
        try {
            // Reads hours and minutes and writes seconds as zero: "9:05" gives "09:05:00", and
            // "14:30:45" gives "14:30:00" because the seconds are never read.
            return new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(new SimpleDateFormat("HH:mm", Locale.ENGLISH).parse(slot));
        } catch (ParseException e) {
            return slot;
        }
    }

    /**
     * The server slots as the user sees them, "09:00 AM".
     */
    public static ArrayList<String> getSlotLabels(List<String> slots) {
        // One label for each slot, in the same order; an empty list gives an empty list.
        ArrayList<String> labels = new ArrayList<>();
        for (String slot : slots) {
            labels.add(formatTime(slot));
        }
        return labels;
    }

    public static ArrayList<String> toSlotList(List<String> slots) {
        return getSlotLabels(slots);
    }

    /**
     * The server slots as the time part of a server date, "HH:mm:ss".
     */
    public static ArrayList<String> getSlotValues(List<String> slots) {
        // Index i here and index i in getSlotLabels come from the same slot, so the position of
        // the label a user picks selects the value to send.
        ArrayList<String> values = new ArrayList<>();
        for (String slot : slots) {
            values.add(formatSlotTime(slot));
        }
        return values;
    }

    /**
     * The hour as written in a slot label: "03:00 PM" gives 3, "12:00 AM" gives 12.
     */
    public static int getHourFromSlot(String slot) {
        // Only the text before the first colon is read, and AM or PM is not applied: "03:00 AM"
        // and "03:00 PM" both give 3, while a 24-hour "14:30" gives 14. Text without a number
        // before the colon throws NumberFormatException.
        return Integer.parseInt(slot.split(":")[0].trim());
    }

    /**
     * Short month name for a month numbered from 1: 9 gives "Sep".
     */
    public static String getMonthName(int month) {
        // The short-months array is zero-based, hence month - 1; a month of 0 or less throws
        // ArrayIndexOutOfBoundsException.
        return new DateFormatSymbols(Locale.ENGLISH).getShortMonths()[month - 1];
    }

    /**
     * Zero-based month number, as Calendar.MONTH, of a short month name: "Sep" gives "8".
     */
    public static String getMonthNumber(String monthName) {
        // Both sides are lowercased, so "SEP", "sep" and "Sep" all match.
        List<String> months = new ArrayList<>();
        for (String month : new DateFormatSymbols(Locale.ENGLISH).getShortMonths()) {
            months.add(month.toLowerCase(Locale.ENGLISH));
        }
        // The result is zero-based, unlike the one-based input of getMonthName, and an unknown
        // name gives "-1".
        return String.valueOf(months.indexOf(monthName.toLowerCase(Locale.ENGLISH)));
    }

    /**
     * A short-ride length in minutes: "30 mins", "1 hr", "1 hr 30 mins".
     */
    public static String formatShortRideDuration(int minutes) {
        // Under an hour, only minutes are shown: 45 gives "45 mins", 0 gives "0 mins".
        if (minutes < 60) {
            return minutes + " mins";
        }
        // Whole hours, then any remaining minutes: 60 gives "1 hr", 150 gives "2 hr 30 mins" (the
        // hour unit is never plural).
        return minutes / 60 + " hr" + (minutes % 60 > 0 ? " " + minutes % 60 + " mins" : "");
    }

    /**
     * At most two decimals, none for whole numbers: 450.0 gives "450", 12.5 gives "12.5".
     */
    public static String formatAmount(double amount) {
        // Rounding is half-even, so 0.125 gives "0.12"; there is no grouping, so 12345.6 gives
        // "12345.6"; the decimal separator follows the default locale and can be a comma.
        return new DecimalFormat("0.##").format(amount);
    }

    public static String formatDecimal(double amount) {
        return formatAmount(amount);
    }

    public static String formatNumber(double amount) {
        return formatAmount(amount);
    }

    public static String formatPrice(double amount) {
        return formatAmount(amount);
    }

    public static String formatDuration(double duration) {
        return formatAmount(duration);
    }

    /**
     * Puts a size suffix before the file extension: ("a/bike.png", "@half") gives "a/bike@half.png".
     */
    public static String getSizedImageUrl(String url, String suffix) {
        if (url == null) {
            return null;
        }
        int dot = url.lastIndexOf('.');
        // A dot at or before the last slash is not an extension, so "host.com/bikes/photo" gives
        // "host.com/bikes/photo@half"; with neither a dot nor a slash, both indexes are -1 and the
        // suffix is appended.
        if (dot <= url.lastIndexOf('/')) {
            return url + suffix;
        }
        return url.substring(0, dot) + suffix + url.substring(dot);
    }

    public static String getImageUrl(String url, String suffix) {
        return getSizedImageUrl(url, suffix);
    }

    public static String getImageUrlWithSuffix(String url, String suffix) {
        return getSizedImageUrl(url, suffix);
    }

    public static String appendImageSuffix(String url, String suffix) {
        return getSizedImageUrl(url, suffix);
    }

    /**
     * Draws a drawable resource into a bitmap, at its own size or, when size is above 0, scaled to
     * size by size pixels.
     */
    public static Bitmap getBitmapFromDrawable(Context context, int drawableId, int size, boolean filter) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        // The bitmap takes the drawable's intrinsic size; a drawable without one reports -1, and
        // createBitmap then throws IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A drawable's bounds are empty until they are set, so without this line nothing would be
        // drawn.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        // Scaling is to a square, so a source that is not square gets stretched; filter turns on
        // bilinear filtering when scaling.
        return size > 0 ? Bitmap.createScaledBitmap(bitmap, size, size, filter) : bitmap;
    }

    /**
     * Grows the circle's radius from 0 to 300 m, over and over, until the activity finishes.
     */
    public static void animateCircle(Activity activity, Circle circle) {
        // A Maps Circle radius is in metres; each 2000 ms cycle restarts at 0, because the default
        // repeat mode is restart.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 300);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            // Checked on every frame; cancelling ends the infinite repeat once the activity is
            // going away, so the circle is not updated after that.
            if (activity.isFinishing() || activity.isDestroyed()) {
                animation.cancel();
                return;
            }
            // getAnimatedValue returns a boxed Float, unboxed here and widened for setRadius.
            circle.setRadius((float) animation.getAnimatedValue());
        });
        // Starting on the UI thread makes the update callbacks run there too, which Circle updates
        // need.
        activity.runOnUiThread(animator::start);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no default network; isConnected then confirms that the network can
        // carry data.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * "WIFI" or "MOBILE", or "" when there is no connection.
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null ? info.getTypeName() : "";
    }

    /**
     * The Wi-Fi address, "0.0.0.0" when not on Wi-Fi.
     */
    public static String getIpAddress(Context context) {
        int ip = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getIpAddress();
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceId() {
        // Uses the application context, so it can be called without an activity.
        return getDeviceId(BikeRenterzApplicationClass.getAppContext());
    }

    public static String getDeviceType() {
        return "Android";
    }

    public static String getDeviceInfo() {
        return getDeviceType();
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceName() {
        // Manufacturer and model separated by a space.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getTimezone(Context context) {
        // The zone ID, such as "Asia/Kolkata"; the context is not read.
        return TimeZone.getDefault().getID();
    }

    /**
     * The app's version name, e.g. "1.2.3".
     */
    public static String getAppVersion(Context context) {
        try {
            // The versionName of the app's own package; the empty string is returned only if the
            // lookup throws.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppVersion() {
        return getAppVersion(BikeRenterzApplicationClass.getAppContext());
    }

    public static String getAppVersionName(Context context) {
        return getAppVersion(context);
    }

    public static String getAppVersionName() {
        return getAppVersion();
    }

    public static String getSignUpType() {
        return "NORMAL";
    }

    public static String getSocialSignUpType() {
        return "SOCIAL";
    }

    /**
     * Whether the Truecaller app is installed.
     */
    public static boolean isTrueCallerInstalled() {
        try {
            // The lookup throws NameNotFoundException when the package is absent or hidden by
            // package-visibility rules, and either case gives false.
            BikeRenterzApplicationClass.getAppContext().getPackageManager().getPackageInfo("com.truecaller", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isTruecallerAvailable() {
        return isTrueCallerInstalled();
    }

    /**
     * Nothing in the app switches this off.
     */
    public static boolean isEnabled() {
        return true;
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        // Every permission must be granted; the first missing one returns false, and an empty
        // array returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasLocationPermission(Context context) {
        return hasPermissions(context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // The outcome arrives in the activity's onRequestPermissionsResult, carrying requestCode.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Uses the window token of the field; if the field is not attached to a window, there is no
     * token and nothing is hidden.
     */
    public static void hideKeyboard(Context context, EditText editText) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Opens the dialler with the number filled in.
     */
    public static void callNumber(Context context, String number) {
        // ACTION_DIAL only fills in the number, so no call permission is needed. No
        // FLAG_ACTIVITY_NEW_TASK is set, so callers pass an Activity context, and startActivity
        // throws ActivityNotFoundException when no app handles the intent.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    public static void callPhoneNumber(Context context, String number) {
        callNumber(context, number);
    }

    public static void dialNumber(Context context, String number) {
        callNumber(context, number);
    }

    /**
     * Opens a map app at the point.
     */
    public static void openMapLocation(Context context, String latitude, String longitude) {
        // The q part places a marker at the same point: "1.5" and "2.5" give
        // "geo:1.5,2.5?q=1.5,2.5".
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude)));
    }

    /**
     * Opens map directions to the point.
     */
    public static void openDirections(Context context, String latitude, String longitude) {
        // With no origin given, directions start from the current location; the link opens in a
        // maps app or a browser.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/maps/dir/?api=1&destination=" + latitude + "," + longitude)));
    }

    public static String getAuthToken(Context context) {
        // Reads the string stored under the key held in ManageSharedPreferences.authToken.
        return ManageSharedPreferences.getInstance().retrieveString(context, ManageSharedPreferences.authToken);
    }

    public static String getAccessToken(Context context) {
        return getAuthToken(context);
    }

    public static String getUserId(Context context) {
        return ManageSharedPreferences.getInstance().retrieveString(context, ManageSharedPreferences.userId);
    }

    /**
     * Stores the signed-in user as JSON under user_info.
     */
    public static void saveUserData(Context context, SignInResponseData data) {
        // The value comes before the key in saveText; getSignInData reads the text back into a
        // SignInResponseData.
        ManageSharedPreferences.getInstance().saveText(context, toJson(data), ManageSharedPreferences.userInfo);
    }

    public static void handleSignInSuccess(Context context, SignInResponseData data) {
        saveUserData(context, data);
    }

    /**
     * Stores a value in the preferences under the key.
     */
    public static void storeValue(String key, String value) {
        // The application context lets this run without a screen; the argument order is value,
        // then key, as saveText expects.
        ManageSharedPreferences.getInstance().saveText(BikeRenterzApplicationClass.getAppContext(), value, key);
    }

    public static void setSelectedBike(BikeListModel bike) {
        // BookingReq is a singleton, so the bike set here is what later booking steps read from
        // that instance.
        BookingReq.getInstance().setmBookedBikeModel(bike);
    }

    public static String toJson(Object object) {
        // A null object gives the text "null".
        return new Gson().toJson(object);
    }

    public static String convertToJson(Object object) {
        return toJson(object);
    }

    public static String toJsonString(Object object) {
        return toJson(object);
    }

    public static String serializeUser(Object object) {
        return toJson(object);
    }

    public static String serializeUserData(Object object) {
        return toJson(object);
    }

    /**
     * The stored user_info JSON as a user; null when nothing is stored.
     */
    public static SignInResponseData getSignInData(String json) {
        // Gson returns null for null or empty input; malformed JSON throws JsonSyntaxException.
        return new Gson().fromJson(json, SignInResponseData.class);
    }

    public static SignInResponseData getSignInResponseData(String json) {
        return getSignInData(json);
    }

    public static SignInResponseData getUserInfo(String json) {
        return getSignInData(json);
    }

    public static SignInResponseData parseSignInData(String json) {
        return getSignInData(json);
    }

    public static SignInResponseData parseSignInResponse(String json) {
        return getSignInData(json);
    }

    public static SignInResponseData parseSignInResponseData(String json) {
        return getSignInData(json);
    }

    public static SignInResponseData parseUserData(String json) {
        return getSignInData(json);
    }

    /**
     * This parser and the next two follow getSignInData: JsonSyntaxException on malformed text,
     * null for empty input.
     */
    public static GetCityResponse parseCityResponse(String json) {
        return new Gson().fromJson(json, GetCityResponse.class);
    }

    public static ParkingZone parseParkingZone(String json) {
        return new Gson().fromJson(json, ParkingZone.class);
    }

    public static SmartRideGetRidePlansResponse parseRidePlans(String json) {
        return new Gson().fromJson(json, SmartRideGetRidePlansResponse.class);
    }

    public static void trackEvent(Context context, String name, HashMap values) {
        // The map is appended through HashMap.toString, so "Booking" and {city=X} send "Booking
        // {city=X}", with entries in hash order; a null map sends "Booking null".
        AnalyticsTrackers.getOrInitialize(context).sendActionEvent(name + " " + values);
    }

    public static void trackPaymentEvent(Context context, double amount, BikeListModel bike, boolean success) {
        // The amount goes through formatAmount: success with 450.0 and a bike named X sends
        // "Payment success 450 X"; a null bike leaves out the name.
        AnalyticsTrackers.getOrInitialize(context).sendActionEvent((success ? "Payment success " : "Payment failure ")
                + formatAmount(amount) + (bike != null ? " " + bike.getModelName() : ""));
    }

    public static void trackPaymentResult(Context context, double amount, BikeListModel bike, boolean success) {
        trackPaymentEvent(context, amount, bike, success);
    }

    public static void trackNewUser(String userId) {
        // A null id is sent as "New user null".
        AnalyticsTrackers.getOrInitialize(BikeRenterzApplicationClass.getAppContext()).sendActionEvent("New user " + userId);
    }

    public static void handleNewUser(String userId) {
        trackNewUser(userId);
    }

    /**
     * Registers the signed-in user for push messages.
     */
    public static void registerUserId(String userId) {
        // Uses the application context, so it can run before any screen has a context to pass.
        AnalyticsTrackers.getOrInitialize(BikeRenterzApplicationClass.getAppContext()).sendPushEvent("User " + userId);
    }

    public static void onCitySelected(Context context, String cityName) {
        // The city name is appended as given, so a null name is sent as "City null".
        AnalyticsTrackers.getOrInitialize(context).sendActionEvent("City " + cityName);
    }
}
