/*
 * Lets the user pick a date and a time slot for a bike rental, and for an existing booking runs
 * the reschedule check and payment. onCreate picks a mode from the intent extras. A new booking or
 * a Confirmed reschedule can set the start or the end within a 90-day window. A Delivered
 * reschedule can only move the end, up to 180 days past the current booking end. Each date pick
 * requests slots, and the load callbacks fill slotList and preselect one. Done either stores the
 * choice in BookingReq and preferences, or prices the move on the server, shows it and opens
 * PaymentsScreen; the wallet, reserve and debit callbacks then share amount, selectedWallet and
 * the reschedule fields.
 */
package moblie.bikerenterz.views;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;

import moblie.bikerenterz.AnalyticsTrackers;
import moblie.bikerenterz.BaseActivity;
import moblie.bikerenterz.BikeRenterzApplicationClass;
import moblie.bikerenterz.R;
import moblie.bikerenterz.SplashActivityNew;
import moblie.bikerenterz.ccavenue.WebViewActivity;
import moblie.bikerenterz.ccavenue.utility.ServiceUtility;
import moblie.bikerenterz.model.BookingReq;
import moblie.bikerenterz.model.CheckRescheduleBookingResponse;
import moblie.bikerenterz.model.DebitWalletMoneyResponse;
import moblie.bikerenterz.model.DeliverySlot;
import moblie.bikerenterz.model.GenerateOtpResponsePhonePe;
import moblie.bikerenterz.model.GetDeliverSlotsResponse;
import moblie.bikerenterz.model.GetReturnSlotsResponse;
import moblie.bikerenterz.model.GetWalletBalanceResponse;
import moblie.bikerenterz.model.LinkWalletResponse;
import moblie.bikerenterz.model.ReserveRescheduleResponse;
import moblie.bikerenterz.model.SignInResponseData;
import moblie.bikerenterz.model.UPImakePaymentResponse;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.services.CheckRescheduleBookingService;
import moblie.bikerenterz.services.DebitWalletMoneyService;
import moblie.bikerenterz.services.GenerateOtpServicePhonePe;
import moblie.bikerenterz.services.GetDeliverySlotService;
import moblie.bikerenterz.services.GetPaymentMethodsService;
import moblie.bikerenterz.services.GetReturnSlotsService;
import moblie.bikerenterz.services.GetWalletBalanceService;
import moblie.bikerenterz.services.LinkWalletService;
import moblie.bikerenterz.services.ReserveRescheduleService;
import moblie.bikerenterz.services.UPImakePaymentService;
import moblie.bikerenterz.services.UpdateWalletTransactionStatusService;
import moblie.bikerenterz.utils.AppUtils;
import moblie.bikerenterz.utils.WalletCallbackMethods;
import moblie.bikerenterz.views.adapters.DeliverySlotsAdapter;
import moblie.bikerenterz.views.customviews.CustomProgressDialog;
import moblie.bikerenterz.views.customviews.CustomProgressDialog_Calendar;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each service built in this activity gets it as both context and listener, so results come back
 * through the callback methods below on this same instance. The state they share
 * (selectedCalendar, the slot choices, amount, the reschedule values) is plain instance fields
 * with no locking.
 */
public class ActivityCalander extends BaseActivity implements GetDeliverySlotService.OnGetSlotsListener,
        GetReturnSlotsService.OnGetSlotsListener, View.OnClickListener,
        CheckRescheduleBookingService.OnCheckRescheduleBookingListener,
        ReserveRescheduleService.OnReserveRescheduleListener,
        LinkWalletService.OnLinkWalletListener, WalletCallbackMethods.OnCustomStateListener, GetWalletBalanceService.OnGetWalletBalanceListener,
        DebitWalletMoneyService.OnDebitWalletMoneyListener, UpdateWalletTransactionStatusService.OnUpdateWalletTransactionStatusListener,
        GenerateOtpServicePhonePe.OnWalletOtpGenerateListener, UPImakePaymentService.OnUPImakePaymentListener, GetPaymentMethodsService.onGetPaymentMethodsListener {
    /**
     * Bound by ButterKnife.bind in onCreate; the null initialiser only lasts until that call, so
     * no bound view may be used before it.
     */
    @BindView(R.id.calendarView)
    public MaterialCalendarView mMaterialCalendarView = null;
    @BindView(R.id.btn_cancel)
    public LinearLayout mBtnCancel = null;
    @BindView(R.id.btn_done)
    public LinearLayout mBtnDone = null;
    @BindView(R.id.list_view_slots)
    public ListView mListViewSlots = null;
    @BindView(R.id.date_type)
    public TextView mDateType = null;
    /**
     * Labels of the slots on screen. fetchDeliverySlots and fetchReturnSlots clear it before a
     * request, and the show methods then replace the reference with a new list from
     * AppUtils.toSlotList. So the item listener's slotList.get(position) reads the same list the
     * current adapter was built from.
     */
    public ArrayList<String> slotList = new ArrayList();
    /**
     * True when picking the trip start; read from extra is_From_Date with default false. The
     * relaunch built in onClick puts isFromDate instead, so the relaunched screen reads the
     * default false and opens in end-date mode.
     */
    public boolean fromDateFlag;
    /**
     * Read from ComingFromBikeActivity with default false. On a new booking it is forwarded to the
     * end-date screen, and it decides whether picking the end date closes this activity.
     */
    public boolean comingFromBike;
    public DeliverySlotsAdapter slotsAdapter = null;
    /**
     * Booking being rescheduled; sent with the check and reserve requests and passed to
     * PaymentsScreen as orderID.
     */
    public String bookingId;
    /**
     * Chooses the reschedule branch: Confirmed lets both start and end move, Delivered only the
     * end. It is read without a null check whenever doReschedule is true.
     */
    public String status = null;
    /**
     * Current booking end as text. The Delivered paths split it on single spaces and use index 1
     * as a month name, index 2 as the day, the first two characters of index 3 as the hour and
     * index 5 as the year; no other index is read.
     */
    public String toDate;
    public String fromDate;
    /**
     * Day picked on the calendar. The date listeners replace it with the CalendarDay's calendar,
     * and Done writes the slot hour into it before storing it. That is why onCreate works on
     * clones of the BookingReq calendars and not on the shared objects.
     */
    public Calendar selectedCalendar = null;
    public double latitude;
    public double longitude;
    /**
     * From extra do_reshedule_booking. When true, Done leads to the server reschedule check
     * instead of only saving the dates.
     */
    public boolean doReschedule;
    /**
     * Slot label chosen in the list. Every item click sets this field and selectedReturnSlot to
     * the same label. The fetch methods reset only this one, the Delivered date listener resets
     * only selectedReturnSlot, and each Done path null-checks the one it uses.
     */
    public String selectedSlot = null;
    public String selectedReturnSlot = null;
    /**
     * Formatted start time of the last request or selection. fetchReturnSlots overwrites it with
     * the saved KEY_FROM_DATE string, not with the picked day.
     */
    public String fromDateParam = null;
    /**
     * Formatted end time: midnight of the picked day when set by fetchReturnSlots, and the slot
     * hour when set by Done.
     */
    public String toDateParam = null;
    public GetDeliverySlotService deliverySlotService = null;
    public GetReturnSlotsService returnSlotsService = null;
    public CheckRescheduleBookingService checkRescheduleService = null;
    public ReserveRescheduleService reserveService = null;
    public UPImakePaymentService upiPaymentService = null;
    public GetPaymentMethodsService paymentMethodsService = null;
    /**
     * Reschedule start and end parsed in showRescheduleConfirmDialog, kept after they are printed
     * for display.
     */
    public DateTime fromDateTime;
    public DateTime toDateTime;
    /**
     * This field and the five reschedule values below are copied from the check response in
     * handleRescheduleCheck. openPaymentsScreen and the reserveReschedule calls in the wallet
     * confirm dialogs read them later, so those paths only carry real values after a successful
     * check.
     */
    public double allowedDistance;
    public String rescheduleFromDate;
    public String rescheduleToDate;
    public double rescheduleCharge;
    public double tariff;
    public double totalTariff;
    public double reschedulePenalty;
    /**
     * Confirm dialog from the latest showRescheduleConfirmDialog; onDebitSuccess dismisses it when
     * a wallet payment completes.
     */
    public Dialog rescheduleDialog;
    /**
     * Parses server date-times: date and time separated by a space, then a space and a numeric
     * zone offset such as +0530. A string of any other shape makes DateTime.parse throw.
     */
    public DateTimeFormatter fromDateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss Z");
    /**
     * Formats dialog dates in the default locale as a two-digit day, short month name, comma,
     * short weekday, then 12-hour time with AM or PM.
     */
    public DateTimeFormatter displayDateFormatter = DateTimeFormat.forPattern("dd MMM,EEE hh:mm a");
    /**
     * Calendar-style progress dialog shown during slot, reschedule check and reserve requests.
     * Wallet, link, OTP and UPI requests use progressDialog instead.
     */
    public CustomProgressDialog_Calendar calendarProgressDialog = null;
    public CustomProgressDialog progressDialog = null;
    /**
     * Total reschedule price as text, set to String.valueOf(totalTariff) in
     * showRescheduleConfirmDialog, so 1499.5 becomes "1499.5". It is null until then, and each
     * Double.valueOf or Double.parseDouble of it in the payment and wallet code depends on that
     * dialog having run first.
     */
    public String amount = null;
    public ManageSharedPreferences prefs = null;
    public String paymentVpa;
    /**
     * Lowercase key of the wallet in use, set before link, OTP or debit requests. It starts as an
     * empty string, so the equalsIgnoreCase checks in onDebitSuccess and onDebitError cannot hit
     * null before a wallet is picked.
     */
    public String selectedWallet = "";
    /**
     * Usable balance text from the latest balance reply for the third wallet in
     * onWalletBalanceLoaded.
     */
    public String usableBalance = "";
    //Link Wallet Service objects
    public LinkWalletService linkWalletService = null;
    public GetWalletBalanceService walletBalanceService = null;
    public DebitWalletMoneyService debitWalletService = null;
    public GenerateOtpServicePhonePe generateOtpService = null;
    public UpdateWalletTransactionStatusService updateTransactionService = null;
    /**
     * Parsed sign-in data; its phone number goes to the OTP verification screen after a link or
     * OTP request succeeds.
     */
    public SignInResponseData userSignInData = null;

    /**
     * Handler on the main looper. onCustomStateChanged posts its view changes through it, so they
     * run on the UI thread whichever thread delivers the wallet callback.
     */
    public Handler handler;
    /**
     * 24-hour value of selectedReturnSlot, set by the Delivered Done path just before the
     * reschedule check.
     */
    public int selectedHour;

    /**
     * Inline progress indicator shown while a slot or check request is out, and hidden in the
     * matching callbacks and in onPause and onStop.
     */
    @BindView(R.id.linear_progress_wave)
    public LinearLayout linear_progress_wave;
    /**
     * Container of the slot list. The Confirmed and new-booking branches make it visible; the
     * Delivered branch leaves it as the layout defines it.
     */
    @BindView(R.id.relative_list_time_slots)
    public RelativeLayout relative_list_time_slots;

    //Mobikwik UI Components
    public LinearLayout mobikwikLinkLayout, mobikwikInsufficientLayout, mobikwikLoadingLayout, mobikwikStatusLayout;
    /**
     * onWalletBalanceLoaded writes the wallet balance into the first of these three texts, the due
     * total into the second, and the rounded shortfall into the third.
     */
    public TextView mobikwikAmountText, mobikwikBalanceText, mobikwikShortfallText;
    public LinearLayout mobikwikConfirmLayout;

    //Paytm UI Components
    public LinearLayout paytmLinkLayout, paytmInsufficientLayout, paytmLoadingLayout, paytmStatusLayout;
    /**
     * onWalletBalanceLoaded writes the rounded balance into the second of these texts only when
     * funds fall short; the first is only ever hidden.
     */
    public TextView paytmStatusText, paytmBalanceText;
    public LinearLayout paytmConfirmLayout;

    //Phonepe UI Components
    public LinearLayout phonepeLinkLayout, phonepeInsufficientLayout, phonepeLoadingLayout, phonepeStatusLayout;
    public TextView phonepeBalanceText, phonepeAmountText;
    public LinearLayout phonepeConfirmLayout;

    /**
     * Builds the whole screen inside one try block. It binds the views, creates the services and
     * reads the location and extras. It then sets the calendar limits, the listeners and the first
     * slot request for the chosen mode. An exception that escapes the nested code, such as a
     * missing or non-numeric saved latitude reaching Double.parseDouble, sends the user to
     * SplashActivityNew with the task cleared instead of leaving a half-built screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calander);
        AnalyticsTrackers.getInstance(BikeRenterzApplicationClass.getInstance()).trackScreenView("CalanderScreenn");

        // Must follow setContentView, because ButterKnife looks up the bound views in the layout
        // just set. It must also come before any use of the calendar, the buttons, the list or the
        // other bound fields.
        ButterKnife.bind(this);
        prefs = ManageSharedPreferences.getInstance();
        handler = new Handler(Looper.getMainLooper());
        try {
            // Sign-in data is parsed from the stored preference string; a failure here also ends
            // in the splash redirect at the bottom.
            userSignInData = AppUtils.parseSignInData(ManageSharedPreferences.getInstance().getString(this,
                    ManageSharedPreferences.KEY_SIGN_IN_DATA));
            // Registers this activity with the shared WalletCallbackMethods instance, so wallet
            // state changes arrive in onCustomStateChanged.
            WalletCallbackMethods.getInstance().setListener(this);
            linkWalletService = new LinkWalletService(this, this);
            walletBalanceService = new GetWalletBalanceService(this, this);
            debitWalletService = new DebitWalletMoneyService(this, this);
            updateTransactionService = new UpdateWalletTransactionStatusService(this, this);
            generateOtpService = new GenerateOtpServicePhonePe(this, this);

            returnSlotsService = new GetReturnSlotsService(this, this);
            checkRescheduleService = new CheckRescheduleBookingService(this, this);
            reserveService = new ReserveRescheduleService(this, this);
            upiPaymentService = new UPImakePaymentService(this, this);
            // Both dialogs come from BaseActivity helpers and are reused for every request rather
            // than rebuilt.
            calendarProgressDialog = getCalendarProgressDialog();
            progressDialog = getProgressDialog();

            // Device location saved in preferences. It is the default point for slot requests and
            // is replaced by the station coordinates when rescheduling.
            latitude = Double.parseDouble(prefs.getString(this, ManageSharedPreferences.KEY_LATITUDE));
            longitude = Double.parseDouble(prefs.getString(this, ManageSharedPreferences.KEY_LONGITUDE));

            mBtnCancel.setOnClickListener(this);
            mBtnDone.setOnClickListener(this);

            Bundle extras = getIntent().getExtras();
            if (extras != null) {

                // Extras are read in their own try. A failure here stops the remaining reads and
                // leaves those fields at their defaults, but does not trigger the splash redirect.
                try {
                    fromDateFlag = extras.getBoolean("is_From_Date");
                    doReschedule = extras.getBoolean("do_reshedule_booking");
                    status = extras.getString("status");
                    comingFromBike = extras.getBoolean("ComingFromBikeActivity", false);
                    bookingId = extras.getString("booking_id");
                    toDate = extras.getString("to_date");
                    fromDate = extras.getString("from_date");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (doReschedule) {

                // When both station coordinates are stored, slot requests for a reschedule use the
                // station's position rather than the device's.
                if (prefs.getString(getApplicationContext(), "HISTORY_STATION_LATITUDE") != null && prefs.getString(getApplicationContext(), "HISTORY_STATION_LONGITUDE") != null) {
                    latitude = Double.parseDouble(prefs.readString(this, "HISTORY_STATION_LATITUDE"));
                    longitude = Double.parseDouble(prefs.readString(this, "HISTORY_STATION_LONGITUDE"));

                }

                // Confirmed bookings can move either end. The window rules match the new-booking
                // branch below; only Done differs, leading to the server check.
                if (status.equalsIgnoreCase("Confirmed")) {
                    relative_list_time_slots.setVisibility(View.VISIBLE);
                    // If BookingReq has no start yet, it is seeded with the current time and
                    // saved, so the clone below and the end-date minimum have a start to read.
                    // End-date mode instead expects BookingReq to already hold an end calendar.
                    if (fromDateFlag) {
                        if (BookingReq.getFromDateCalendar() == null) {
                            selectedCalendar = Calendar.getInstance();
                            BookingReq.getInstance().setFromDateCalendar(selectedCalendar);
                            prefs.saveCalendar(getApplicationContext(), selectedCalendar, ManageSharedPreferences.KEY_FROM_CALENDAR);
                        }
                    } else {
                        selectedCalendar = (Calendar) BookingReq.getToDateCalendar().clone();
                    }

                    // Works on a clone, so date picks and the hour written by Done do not change
                    // the calendar in BookingReq until Done stores it.
                    if (fromDateFlag) {
                        selectedCalendar = (Calendar) BookingReq.getFromDateCalendar().clone();
                    } else selectedCalendar = (Calendar) BookingReq.getToDateCalendar().clone();

                    //To Disable previous date
                    Calendar minCalendar = Calendar.getInstance(Locale.getDefault());
                    // In start mode the earliest selectable day is today. In end mode it is the
                    // stored start day, so an end before the start cannot be picked.
                    if (fromDateFlag) {
                        mDateType.setText("Start Trip");
                    } else {
                        mDateType.setText("End Trip");
                        minCalendar = (Calendar) BookingReq.getFromDateCalendar().clone();
                        minCalendar.set(minCalendar.get(Calendar.YEAR), minCalendar.get(Calendar.MONTH),
                                minCalendar.get(Calendar.DATE), minCalendar.get(Calendar.HOUR_OF_DAY), minCalendar.get(Calendar.SECOND));
                    }


                    //To Disable days more than 90 days after the minimum date
                    Calendar maxCalendar = (Calendar) minCalendar.clone();
                    // Upper bound is 90 days after the minimum. With today on day 10 of the year
                    // as the minimum, the last selectable day is day 100.
                    maxCalendar.add(Calendar.DATE, 90);
                    // The state edit only takes effect on commit; first day of week 1 is
                    // Calendar.SUNDAY.
                    mMaterialCalendarView.state().edit().setFirstDayOfWeek(1).setMinimumDate(minCalendar).setMaximumDate(maxCalendar).setCalendarDisplayMode(CalendarMode.MONTHS).commit();
                    mMaterialCalendarView.setArrowColor(ContextCompat.getColor(this, R.color.white));
                    mMaterialCalendarView.setHeaderTextAppearance(R.style.t2_txt_style_bold_appblue);
                    mMaterialCalendarView.setWeekDayTextAppearance(R.style.t3_txt_style_bold_appblue);
                    mMaterialCalendarView.setShowOtherDates(MaterialCalendarView.SHOW_ALL);
                    // Highlights the working day, so the first slot request below matches what the
                    // user sees.
                    mMaterialCalendarView.setSelectedDate(selectedCalendar);
                    mMaterialCalendarView.setDateTextAppearance(R.style.txt_style_date_new);


                    /*--------------------Delivery slots for the start date, return slots for the end date-----------------------*/
                    if (fromDateFlag) {
                        // The month is passed 1-based (Calendar.MONTH + 1) and the fetch subtracts
                        // 1 again before formatting. March is MONTH 2, so it is passed as 3 and
                        // formatted with 2.
                        fetchDeliverySlots(selectedCalendar.get(Calendar.YEAR), selectedCalendar.get(Calendar.MONTH) + 1, selectedCalendar.get(Calendar.DAY_OF_MONTH), selectedCalendar.get(Calendar.HOUR_OF_DAY), selectedCalendar.get(Calendar.MINUTE));
                    } else {
                        fetchReturnSlots(selectedCalendar.get(Calendar.YEAR), selectedCalendar.get(Calendar.MONTH) + 1, selectedCalendar.get(Calendar.DAY_OF_MONTH), selectedCalendar.get(Calendar.HOUR_OF_DAY), selectedCalendar.get(Calendar.MINUTE));
                    }


                    //To listen to dates
                    mMaterialCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
                        @Override
                        public void onDateSelected(MaterialCalendarView materialCalendarView, CalendarDay calendarDay, boolean b) {
                            // Picking a day replaces selectedCalendar and starts a new slot
                            // request, which also clears the previous slot choice.
                            selectedCalendar = calendarDay.getCalendar();

                            Days.daysBetween(new DateTime(BookingReq.getFromDateCalendar()), new DateTime(selectedCalendar)).getDays();
                            if (fromDateFlag) {
                                fetchDeliverySlots(selectedCalendar.get(Calendar.YEAR), selectedCalendar.get(Calendar.MONTH) + 1, selectedCalendar.get(Calendar.DAY_OF_MONTH), selectedCalendar.get(Calendar.HOUR_OF_DAY), selectedCalendar.get(Calendar.MINUTE));
                            } else {
                                fetchReturnSlots(selectedCalendar.get(Calendar.YEAR), selectedCalendar.get(Calendar.MONTH) + 1, selectedCalendar.get(Calendar.DAY_OF_MONTH), selectedCalendar.get(Calendar.HOUR_OF_DAY), selectedCalendar.get(Calendar.MINUTE));

                                // Re-enables Done, which onReturnSlotsLoaded disables when the
                                // server answers error code 1 for an end date.
                                mBtnDone.setEnabled(true);
                                mBtnDone.setAlpha(1);
                            }
                        }
                    });

                    //To listen to time slots
                    mListViewSlots.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Both slot fields take the same label, so whichever Done path runs
                            // finds it; the adapter is told the position so it can mark the row.
                            selectedSlot = slotList.get(position);
                            selectedReturnSlot = slotList.get(position);
                            slotsAdapter.setSelectedPosition(position);
                        }
                    });


                } else if (status.equalsIgnoreCase("Delivered")) {
                    // Delivered bookings can only move the end. The booking end text is split once
                    // here, and the date listener below reuses its parts.
                    String[] splitted = toDate.split(" ");

                    for (int i = 0; i < splitted.length; i++) {
                        Log.e("To_SplittedDate", " " + splitted[i]);
                    }

                    // The label is generic because only an end date is chosen in this mode.
                    mDateType.setText("Select Date");
                    returnSlotsService = new GetReturnSlotsService(this, this);
                    deliverySlotService = new GetDeliverySlotService(this, this);

                    // Today is the initial selection. If BookingReq has no start, this same
                    // Calendar object is stored as the start, without a clone.
                    selectedCalendar = Calendar.getInstance();
                    if (BookingReq.getFromDateCalendar() == null) {
                        selectedCalendar = Calendar.getInstance();
                        BookingReq.getInstance().setFromDateCalendar(selectedCalendar);
                        prefs.saveCalendar(getApplicationContext(), selectedCalendar, ManageSharedPreferences.KEY_FROM_CALENDAR);
                    }

                    // Month number from the month name at index 1, through
                    // AppUtils.getMonthNumber.
                    int sIntMonth = Integer.parseInt(AppUtils.getMonthNumber(splitted[1]));

                    // Earliest selectable day is today.
                    Calendar minCalendar = Calendar.getInstance(Locale.getDefault());

                    // Booking end day built from the year at index 5, the parsed month and the day
                    // at index 2. GregorianCalendar treats the month argument as zero-based.
                    Calendar maxCalendar = new GregorianCalendar(Integer.parseInt(splitted[5]), sIntMonth, Integer.parseInt(splitted[2]));

                    Calendar maxCalendarDate = (Calendar) maxCalendar.clone();
                    // Last selectable day is 180 days after that booking end day.
                    maxCalendarDate.add(Calendar.DATE, 180);

                    // To Disable days more than 180 days after the booking end date
                    mMaterialCalendarView.state().edit().setFirstDayOfWeek(1).setMinimumDate(minCalendar).setMaximumDate(maxCalendarDate).setCalendarDisplayMode(CalendarMode.MONTHS).commit();
                    mMaterialCalendarView.setArrowColor(ContextCompat.getColor(this, R.color.white));
                    mMaterialCalendarView.setHeaderTextAppearance(R.style.t2_txt_style_bold_appblue);
                    mMaterialCalendarView.setWeekDayTextAppearance(R.style.t3_txt_style_bold_appblue);
                    mMaterialCalendarView.setShowOtherDates(MaterialCalendarView.SHOW_ALL);
                    mMaterialCalendarView.setSelectedDate(selectedCalendar);
                    mMaterialCalendarView.setDateTextAppearance(R.style.txt_style_date_new);
                    // Initial request: return slots from the booking's current end (its hour,
                    // minute 0) to today's date and time, with slot type Pickup and the saved
                    // city.
                    linear_progress_wave.setVisibility(View.VISIBLE);
                    AppUtils.showCalendarProgressDialog(calendarProgressDialog, getString(R.string.processing));
                    returnSlotsService.getReturnSlots(latitude, longitude, AppUtils.formatDateTime(Integer.parseInt(splitted[5]), sIntMonth, Integer.parseInt(splitted[2]), Integer.parseInt(splitted[3].substring(0, 2)), 0), AppUtils.formatDateTime(selectedCalendar.get(Calendar.YEAR),
                            selectedCalendar.get(Calendar.MONTH), selectedCalendar.get(Calendar.DAY_OF_MONTH), selectedCalendar.get(Calendar.HOUR_OF_DAY),
                            selectedCalendar.get(Calendar.MINUTE)), "Pickup", prefs.getValue(this,
                            ManageSharedPreferences.KEY_CITY_ID));

                    mMaterialCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
                        @Override
                        public void onDateSelected(MaterialCalendarView materialCalendarView, CalendarDay calendarDay,
                                                   boolean b) {
                            // A new day drops the previous return slot and re-enables Done before
                            // fetching. The list stays hidden until a slot callback shows it
                            // again.
                            selectedCalendar = calendarDay.getCalendar();
                            selectedReturnSlot = null;
                            mBtnDone.setEnabled(true);
                            mBtnDone.setAlpha(1);

                            try {
                                linear_progress_wave.setVisibility(View.VISIBLE);
                                AppUtils.showCalendarProgressDialog(calendarProgressDialog, getString(R.string.processing));
                                mListViewSlots.setVisibility(View.GONE);

                                // Same from-time as the initial request, rebuilt from the split
                                // end text each time; only the to-time follows the picked day.
                                returnSlotsService.getReturnSlots(latitude, longitude, AppUtils.formatDateTime(Integer.parseInt(splitted[5]), sIntMonth, Integer.parseInt(splitted[2]),
                                        Integer.parseInt(splitted[3].substring(0, 2)), 0), AppUtils.formatDateTime(selectedCalendar.get(Calendar.YEAR),
                                        selectedCalendar.get(Calendar.MONTH), selectedCalendar.get(Calendar.DAY_OF_MONTH), selectedCalendar.get(Calendar.HOUR_OF_DAY),
                                        selectedCalendar.get(Calendar.MINUTE)), "Pickup", prefs.getValue(ActivityCalander.this,
                                        ManageSharedPreferences.KEY_CITY_ID));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

                    //To listen to time slots
                    mListViewSlots.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            selectedSlot = slotList.get(position);
                            selectedReturnSlot = slotList.get(position);
                            slotsAdapter.setSelectedPosition(position);
                        }
                    });
                }
            } else {

                // New booking: the same start and end window rules as the Confirmed branch, but
                // Done only stores the dates.
                relative_list_time_slots.setVisibility(View.VISIBLE);

                if (fromDateFlag) {
                    if (BookingReq.getFromDateCalendar() == null) {
                        selectedCalendar = Calendar.getInstance();
                        BookingReq.getInstance().setFromDateCalendar(selectedCalendar);
                        prefs.saveCalendar(getApplicationContext(), selectedCalendar, ManageSharedPreferences.KEY_FROM_CALENDAR);
                    }
                } else {
                    selectedCalendar = (Calendar) BookingReq.getToDateCalendar().clone();
                }

                if (fromDateFlag) {
                    selectedCalendar = (Calendar) BookingReq.getFromDateCalendar().clone();
                } else selectedCalendar = (Calendar) BookingReq.getToDateCalendar().clone();

                //To Disable previous date
                Calendar minCalendar = Calendar.getInstance(Locale.getDefault());
                if (fromDateFlag) {
                    mDateType.setText("Start Trip");
                } else {
                    mDateType.setText("End Trip");
                    // End mode starts its range at the saved start day, so it relies on BookingReq
                    // already holding a start from the start-date screen.
                    minCalendar = (Calendar) BookingReq.getFromDateCalendar().clone();
                    minCalendar.set(minCalendar.get(Calendar.YEAR), minCalendar.get(Calendar.MONTH),
                            minCalendar.get(Calendar.DATE), minCalendar.get(Calendar.HOUR_OF_DAY), minCalendar.get(Calendar.SECOND));

                }

                //To Disable days more than 90 days after the minimum date
                Calendar maxCalendar = (Calendar) minCalendar.clone();
                // The 90-day cap counts from the minimum, so in end mode it ends 90 days after the
                // start day, not after today.
                maxCalendar.add(Calendar.DATE, 90);
                mMaterialCalendarView.state().edit().setFirstDayOfWeek(1).setMinimumDate(minCalendar).setMaximumDate(maxCalendar).setCalendarDisplayMode(CalendarMode.MONTHS).commit();
                mMaterialCalendarView.setArrowColor(ContextCompat.getColor(this, R.color.white));
                mMaterialCalendarView.setHeaderTextAppearance(R.style.t2_txt_style_bold_appblue);
                mMaterialCalendarView.setWeekDayTextAppearance(R.style.t3_txt_style_bold_appblue);
                mMaterialCalendarView.setShowOtherDates(MaterialCalendarView.SHOW_ALL);
                mMaterialCalendarView.setSelectedDate(selectedCalendar);
                mMaterialCalendarView.setDateTextAppearance(R.style.txt_style_date_new);

                /*--------------------Delivery slots for the start date, return slots for the end date-----------------------*/
                if (fromDateFlag) {
                    // The first request runs for the preselected day without waiting for a tap.
                    fetchDeliverySlots(selectedCalendar.get(Calendar.YEAR), selectedCalendar.get(Calendar.MONTH) + 1, selectedCalendar.get(Calendar.DAY_OF_MONTH), selectedCalendar.get(Calendar.HOUR_OF_DAY), selectedCalendar.get(Calendar.MINUTE));
                } else {
                    fetchReturnSlots(selectedCalendar.get(Calendar.YEAR), selectedCalendar.get(Calendar.MONTH) + 1, selectedCalendar.get(Calendar.DAY_OF_MONTH), selectedCalendar.get(Calendar.HOUR_OF_DAY), selectedCalendar.get(Calendar.MINUTE));
                }

                //To listen to dates
                mMaterialCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(MaterialCalendarView materialCalendarView, CalendarDay calendarDay, boolean b) {
                        // Each tap refetches for the new day. In end mode it also re-enables Done
                        // after an earlier code-1 refusal.
                        selectedCalendar = calendarDay.getCalendar();

                        Days.daysBetween(new DateTime(BookingReq.getFromDateCalendar()), new DateTime(selectedCalendar)).getDays();
                        if (fromDateFlag) {
                            fetchDeliverySlots(selectedCalendar.get(Calendar.YEAR), selectedCalendar.get(Calendar.MONTH) + 1, selectedCalendar.get(Calendar.DAY_OF_MONTH), selectedCalendar.get(Calendar.HOUR_OF_DAY), selectedCalendar.get(Calendar.MINUTE));
                        } else {
                            fetchReturnSlots(selectedCalendar.get(Calendar.YEAR), selectedCalendar.get(Calendar.MONTH) + 1, selectedCalendar.get(Calendar.DAY_OF_MONTH), selectedCalendar.get(Calendar.HOUR_OF_DAY), selectedCalendar.get(Calendar.MINUTE));


                            mBtnDone.setEnabled(true);
                            mBtnDone.setAlpha(1);
                        }

                    }
                });

                //To listen to time slots
                mListViewSlots.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        selectedSlot = slotList.get(position);
                        selectedReturnSlot = slotList.get(position);
                        slotsAdapter.setSelectedPosition(position);
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from the setup above lands here. The flags start SplashActivityNew in
            // a fresh task and drop this one.
            Intent intent = new Intent(this, SplashActivityNew.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * When online, the old selection and list are cleared before the request, so a slot from the
     * previous day cannot be submitted with the new one. The spinner is hidden by
     * onDeliverySlotsLoaded or onDeliverySlotsFailure. Offline, only a toast is shown, and the
     * previous list and selection stay.
     */
    public  void  fetchDeliverySlots( int year, int month, int day, int hour, int minute){
        if (AppUtils.isNetworkAvailable(this)) {
            selectedSlot = null;
            mListViewSlots.setAdapter(null);
            slotList.clear();
            linear_progress_wave.setVisibility(View.VISIBLE);
            AppUtils.showCalendarProgressDialog(calendarProgressDialog, getString(R.string.processing));

            // Turns the 1-based month back into a zero-based one before formatting. The end date
            // sent is null, so only the start is queried.
            fromDateParam = AppUtils.formatDateTime(year, month - 1, day, hour, minute);
            // A new service on each call; onPause and onStop cancel whichever instance the field
            // holds last.
            deliverySlotService = new GetDeliverySlotService(this, this);
            deliverySlotService.getDeliverySlots(latitude, longitude, fromDateParam, null, prefs.getStoredValue(this, ManageSharedPreferences.KEY_SLOT_TYPE),
                    prefs.getValue(this, ManageSharedPreferences.KEY_CITY_ID));
        } else {
            AppUtils.showToast(this, getString(R.string.error_network));
        }
    }
    /**
     * Queries return slots from the saved start time (KEY_FROM_DATE, written when the start was
     * chosen) to midnight of the picked day. Like fetchDeliverySlots, when online it first clears
     * the list and selectedSlot and shows progress; offline it only toasts and keeps the old list.
     */
    public  void   fetchReturnSlots( int year, int month, int day, int hour, int minute){
        if (AppUtils.isNetworkAvailable(this)) {
            selectedSlot = null;
            mListViewSlots.setAdapter(null);
            slotList.clear();
            linear_progress_wave.setVisibility(View.VISIBLE);
            AppUtils.showCalendarProgressDialog(calendarProgressDialog, getString(R.string.processing));

            fromDateParam = prefs.getSavedString(this, ManageSharedPreferences.KEY_FROM_DATE);
            // Hour and minute are fixed at 0, so the to-time is the start of the picked day; the
            // month is made zero-based as in fetchDeliverySlots.
            toDateParam = AppUtils.formatDateTime(year, month -
                    1, day, 0, 0);

            returnSlotsService = new GetReturnSlotsService(this, this);
            returnSlotsService.getReturnSlots(latitude, longitude, fromDateParam, toDateParam,
                    prefs.getStoredValue(this, ManageSharedPreferences.KEY_SLOT_TYPE),
                    prefs.getValue(this, ManageSharedPreferences.KEY_CITY_ID));
        } else {
            AppUtils.showToast(this, getString(R.string.error_network));
        }
    }

    /**
     * Routes by error code. Code 0 shows the slots. Codes 1 to 500 show an error dialog and still
     * show the slots. Codes 501 to 1000 offer continue or cancel, where cancel finishes the
     * screen, and still show the slots. Above 1000 the dialog's OK finishes the screen and no
     * slots are shown. A negative code only toasts. For example, code 750 gives the two-button
     * dialog with the slots behind it. A null response gets the default error alert.
     */
    @Override
    public void onDeliverySlotsLoaded(GetDeliverSlotsResponse response) {
        if (response != null) {
            if (response.getErrorCode() == 0) {
                showDeliverySlots(response);
            } else if (response.getErrorCode() > 0 && response.getErrorCode() <= 500) {
                // A failure while showing the dialog or the slots is caught and logged, so the
                // progress cleanup below still runs.
                try {
                    AppUtils.showMessageDialog(ActivityCalander.this, getString(R.string.error), response.getErrorMessage().toString(), getString(R.string.continue_button), null);
                    showDeliverySlots(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (response.getErrorCode() > 500 && response.getErrorCode() <= 1000) {
                try {
                    AppUtils.showTwoButtonDialog(ActivityCalander.this, "", response.getErrorMessage(), getString(R.string.continue_button), getString(R.string.cancel_button), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ActivityCalander.this.finish();
                        }
                    });
                    showDeliverySlots(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (response.getErrorCode() > 1000) {
                try {
                    AppUtils.showMessageDialog(ActivityCalander.this, getString(R.string.error), response.getErrorMessage().toString(), getString(R.string.ok_button), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ActivityCalander.this.finish();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                AppUtils.showToast(ActivityCalander.this, response.getErrorMessage());

            }
        } else {
            AppUtils.showAlertDialog(ActivityCalander.this, "", getString(R.string.error_default), getString(R.string.ok_button), null);
        }

        // Runs for every outcome. It ends the progress state started by the fetch and makes the
        // list visible again, including after the Delivered listener hid it.
        linear_progress_wave.setVisibility(View.GONE);
        AppUtils.dismissCalendarProgressDialog(calendarProgressDialog);
        mListViewSlots.setVisibility(View.VISIBLE);
    }

    /**
     * Each DeliverySlot with a non-null inner list rebuilds slotList and the adapter, so with
     * several such entries the last one stays on screen. performItemClick fires the list's item
     * listener, so preselection also sets selectedSlot and selectedReturnSlot.
     */
    public final void showDeliverySlots(GetDeliverSlotsResponse response) {
        for (DeliverySlot slot : response.getData().getDeliverySlots()) {
            if (slot.getDeliverySlots() != null) {
                slotList = AppUtils.toSlotList(slot.getDeliverySlots());
                slotsAdapter = new DeliverySlotsAdapter(ActivityCalander.this, slotList);
                mListViewSlots.setAdapter(slotsAdapter);
                try {
                    // Preselect the 09:00 AM slot if offered, else the first slot
                    if (slotList.contains("09:00 AM")) {
                        Log.e("position", "" + slotList.indexOf("09:00 AM"));
                        mListViewSlots.setItemChecked(slotList.indexOf("09:00 AM"), true);
                        slotsAdapter.setSelectedPosition(slotList.indexOf("09:00 AM"));
                        // getView with a null parent builds a row only to hand to
                        // performItemClick; the selection itself goes through the item listener.
                        mListViewSlots.performItemClick(mListViewSlots.getAdapter().getView(slotList.indexOf("09:00 AM"), null, null), slotList.indexOf("09:00 AM"), mListViewSlots.getAdapter().getItemId(slotList.indexOf("09:00 AM")));
                    } else {

                        // Without a 09:00 AM slot, position 0 is chosen. If building row 0 fails
                        // with either caught exception, the user is told there are no slots for
                        // the day.
                        mListViewSlots.setItemChecked(0, true);
                        mListViewSlots.performItemClick(mListViewSlots.getAdapter().getView(0, null, null), 0, mListViewSlots.getAdapter().getItemId(0));
                    }
                } catch (NullPointerException | IndexOutOfBoundsException e) {
                    AppUtils.showToast(ActivityCalander.this, "Sorry! We do not have any slots available for today. Please select another date.");
                }
            }
        }
    }


    /**
     * Return-slot failures share the delivery failure handling.
     */
    @Override
    public void onReturnSlotsFailure(Throwable throwable) {
        onDeliverySlotsFailure(throwable);
    }

    /**
     * Hides the progress state after a network failure. The list content from before the request
     * was already cleared by the fetch.
     */
    @Override
    public void onDeliverySlotsFailure(Throwable throwable) {
        AppUtils.showToast(getApplicationContext(), "Oops something went wrong ..!");
        linear_progress_wave.setVisibility(View.GONE);
        AppUtils.dismissCalendarProgressDialog(calendarProgressDialog);
    }

    /**
     * Network failure of the reschedule check: only the progress state is reset, and the user can
     * pick again.
     */
    @Override
    public void onCheckError(Throwable t) {
        linear_progress_wave.setVisibility(View.GONE);
        AppUtils.dismissCalendarProgressDialog(calendarProgressDialog);
        mListViewSlots.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Cancel just closes. Done checks for a day and a slot, then saves, relaunches for the end
     * date, or starts a reschedule check, depending on doReschedule, status and fromDateFlag.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_done:
                if (doReschedule) {

                    if (status.equalsIgnoreCase("Confirmed")) {

                        // The date is checked before the slot, so the user sees one prompt at a
                        // time.
                        if (selectedCalendar == null) {
                            AppUtils.showToast(this, getString(R.string.select_date));
                        } else if (selectedSlot == null) {
                            AppUtils.showToast(this, getString(R.string.select_slot));
                        } else {

                            // Convert the 12-hour slot to a 24-hour value
                            int time = AppUtils.getHourFromSlot(selectedSlot);
                            // If the slot reads as 2 with PM, it becomes 14; 12 with AM becomes 0;
                            // 12 with PM stays 12.
                            if (selectedSlot.contains("PM") && time < 12) {
                                time += 12;
                            } else if (selectedSlot.contains("AM") && time == 12) {
                                time = 0;
                            }
                            // Moves the picked day to the slot hour before it is formatted and
                            // stored.
                            selectedCalendar.set(selectedCalendar.get(Calendar.YEAR), selectedCalendar.get(Calendar.MONTH), selectedCalendar.get(Calendar.DATE), time, (selectedCalendar.get(Calendar.SECOND)));
                            if (fromDateFlag) {

                                // The formatted start always has minute 0, whatever the calendar
                                // holds.
                                String date_fromDate = AppUtils.formatDateTime(selectedCalendar.get(Calendar.YEAR), selectedCalendar.get(Calendar.MONTH), selectedCalendar.get(Calendar.DAY_OF_MONTH), selectedCalendar.get(Calendar.HOUR_OF_DAY), 0);
                                fromDateParam = date_fromDate;
                                // A clone goes to BookingReq, so the later reuse of
                                // selectedCalendar and the serialized copy in the relaunch bundle
                                // do not share it.
                                BookingReq.getInstance().setFromDateCalendar((Calendar) selectedCalendar.clone());
                                prefs.saveCalendar(getApplicationContext(), selectedCalendar, ManageSharedPreferences.KEY_FROM_CALENDAR);
                                prefs.saveString(this, selectedSlot, ManageSharedPreferences.KEY_FROM_SLOT);
                                prefs.saveString(this, fromDateParam, ManageSharedPreferences.KEY_FROM_DATE);
                                selectedCalendar.set(selectedCalendar.get(Calendar.YEAR), selectedCalendar.get(Calendar.MONTH), selectedCalendar.get(Calendar.DATE), time, (selectedCalendar.get(Calendar.SECOND)));
                                Calendar toDateCalendar = (Calendar) selectedCalendar.clone();
                                // Default end is the same hour on the next day. Calendar's lenient
                                // fields roll day 31 plus one into the 1st of the next month.
                                toDateCalendar.set(selectedCalendar.get(Calendar.YEAR), selectedCalendar.get(Calendar.MONTH), selectedCalendar.get(Calendar.DATE) + 1, selectedCalendar.get(Calendar.HOUR_OF_DAY), selectedCalendar.get(Calendar.SECOND));
                                String date_toDate = AppUtils.formatDateTime(toDateCalendar.get(Calendar.YEAR), toDateCalendar.get(Calendar.MONTH), toDateCalendar.get(Calendar.DAY_OF_MONTH), toDateCalendar.get(Calendar.HOUR_OF_DAY), 0);
                                toDateParam = date_toDate;
                                BookingReq.getInstance().setToDateCalendar(toDateCalendar);
                                prefs.saveCalendar(getApplicationContext(), toDateCalendar, ManageSharedPreferences.KEY_TO_CALENDAR);
                                prefs.saveString(this, toDateParam, ManageSharedPreferences.KEY_TO_DATE);
                                prefs.saveString(this, selectedSlot, ManageSharedPreferences.KEY_TO_SLOT);
                                // Relaunches this activity for the end date with the reschedule
                                // extras, so the next screen stays in reschedule mode. It then
                                // finishes this one, so Back skips the start screen.
                                Intent intent = new Intent(ActivityCalander.this, ActivityCalander.class);
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("ComingFromBikeActivity", true);
                                bundle.putBoolean("isFromDate", false);
                                bundle.putBoolean("do_extend_booking", false);
                                bundle.putBoolean("do_reshedule_booking", true);
                                bundle.putSerializable("calendar_object", selectedCalendar);
                                bundle.putString("booking_id", bookingId);
                                bundle.putString("to_date", toDate);
                                bundle.putString("from_date", fromDate);
                                bundle.putString("status", status);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                finish();
                            } else {
                                // End choice in a reschedule: the calendar object itself goes to
                                // BookingReq. The server is then asked to price the move between
                                // the saved start and end strings, and onCheckSuccess or
                                // onCheckError ends the progress dialog.
                                String date_toDate = AppUtils.formatDateTime(selectedCalendar.get(Calendar.YEAR), selectedCalendar.get(Calendar.MONTH), selectedCalendar.get(Calendar.DAY_OF_MONTH), selectedCalendar.get(Calendar.HOUR_OF_DAY), 0);
                                toDateParam = date_toDate;
                                BookingReq.getInstance().setToDateCalendar(selectedCalendar);
                                prefs.saveCalendar(getApplicationContext(), selectedCalendar, ManageSharedPreferences.KEY_TO_CALENDAR);
                                prefs.saveString(this, toDateParam, ManageSharedPreferences.KEY_TO_DATE);
                                prefs.saveString(this, selectedSlot, ManageSharedPreferences.KEY_TO_SLOT);
                                checkRescheduleService = new CheckRescheduleBookingService(this, this);
                                AppUtils.showCalendarProgressDialog(calendarProgressDialog, getString(R.string.processing));
                                checkRescheduleService.checkRescheduleBooking(bookingId, prefs.getSavedString(
                                        this, ManageSharedPreferences.KEY_FROM_DATE),
                                        prefs.getSavedString(this,
                                                ManageSharedPreferences.KEY_TO_DATE), "Android");
                            }
                        }
                    } else if (status.equalsIgnoreCase("Delivered")) {

                        // Delivered: the start sent to the server is the booking's current end,
                        // rebuilt from toDate and saved as KEY_FROM_DATE before the selection is
                        // checked.
                        String[] splitted = toDate.split(" ");
                        int sIntMonth = Integer.parseInt(AppUtils.getMonthNumber(splitted[1]));

                        fromDateParam = AppUtils.formatDateTime(Integer.parseInt(splitted[5]), sIntMonth, Integer.parseInt(splitted[2]), Integer.parseInt(splitted[3].substring(0, 2)), 0);
                        prefs.saveString(this, fromDateParam, ManageSharedPreferences.KEY_FROM_DATE);
                        if (selectedCalendar == null) {
                            AppUtils.showToast(this, getString(R.string.select_date));
                        } else if (selectedReturnSlot == null) {
                            AppUtils.showToast(this, getString(R.string.select_slot));
                        } else {
                            // Convert the 12-hour slot to a 24-hour value
                            selectedHour = AppUtils.getHourFromSlot(selectedReturnSlot);
                            if (selectedReturnSlot.contains("PM") && selectedHour < 12) {
                                selectedHour = selectedHour + 12;
                            } else if (selectedReturnSlot.contains("AM") && selectedHour == 12) {
                                selectedHour = 0;
                            }
                            // The reschedule check uses the picked day at the slot hour and the
                            // day's minute field, through the service built in onCreate.
                            linear_progress_wave.setVisibility(View.VISIBLE);
                            AppUtils.showCalendarProgressDialog(calendarProgressDialog, getString(R.string.processing));
                            checkRescheduleService.checkRescheduleBooking(bookingId, prefs.getSavedString(this, ManageSharedPreferences.KEY_FROM_DATE), AppUtils.formatDateTime(selectedCalendar.get(Calendar.YEAR), selectedCalendar.get(Calendar.MONTH), selectedCalendar.get(Calendar.DAY_OF_MONTH), selectedHour, selectedCalendar.get(Calendar.MINUTE)), "Android");
                        }
                    }

                } else {
                    // New booking: the same checks and hour conversion as the Confirmed
                    // reschedule, but the result is only stored.
                    if (selectedCalendar == null) {
                        AppUtils.showToast(this, getString(R.string.select_date));
                    } else if (selectedSlot == null) {
                        AppUtils.showToast(this, getString(R.string.select_slot));
                    } else {

                        // Convert the 12-hour slot to a 24-hour value
                        int time = AppUtils.getHourFromSlot(selectedSlot);
                        if (selectedSlot.contains("PM") && time < 12) {
                            time += 12;
                        } else if (selectedSlot.contains("AM") && time == 12) {
                            time = 0;
                        }
                        selectedCalendar.set(selectedCalendar.get(Calendar.YEAR), selectedCalendar.get(Calendar.MONTH), selectedCalendar.get(Calendar.DATE), time, (selectedCalendar.get(Calendar.SECOND)));
                        if (fromDateFlag) {

                            String date_fromDate = AppUtils.formatDateTime(selectedCalendar.get(Calendar.YEAR), selectedCalendar.get(Calendar.MONTH), selectedCalendar.get(Calendar.DAY_OF_MONTH), selectedCalendar.get(Calendar.HOUR_OF_DAY), 0);
                            fromDateParam = date_fromDate;
                            BookingReq.getInstance().setFromDateCalendar((Calendar) selectedCalendar.clone());
                            prefs.saveCalendar(getApplicationContext(), selectedCalendar, ManageSharedPreferences.KEY_FROM_CALENDAR);
                            prefs.saveString(this, selectedSlot, ManageSharedPreferences.KEY_FROM_SLOT);
                            prefs.saveString(this, fromDateParam, ManageSharedPreferences.KEY_FROM_DATE);
                            selectedCalendar.set(selectedCalendar.get(Calendar.YEAR), selectedCalendar.get(Calendar.MONTH), selectedCalendar.get(Calendar.DATE), time, (selectedCalendar.get(Calendar.SECOND)));
                            Calendar toDateCalendar = (Calendar) selectedCalendar.clone();
                            toDateCalendar.set(selectedCalendar.get(Calendar.YEAR), selectedCalendar.get(Calendar.MONTH), selectedCalendar.get(Calendar.DATE) + 1, selectedCalendar.get(Calendar.HOUR_OF_DAY), selectedCalendar.get(Calendar.SECOND));
                            String date_toDate = AppUtils.formatDateTime(toDateCalendar.get(Calendar.YEAR), toDateCalendar.get(Calendar.MONTH), toDateCalendar.get(Calendar.DAY_OF_MONTH), toDateCalendar.get(Calendar.HOUR_OF_DAY), 0);
                            toDateParam = date_toDate;
                            BookingReq.getInstance().setToDateCalendar(toDateCalendar);
                            prefs.saveCalendar(getApplicationContext(), toDateCalendar, ManageSharedPreferences.KEY_TO_CALENDAR);
                            prefs.saveString(this, toDateParam, ManageSharedPreferences.KEY_TO_DATE);
                            prefs.saveString(this, selectedSlot, ManageSharedPreferences.KEY_TO_SLOT);
                            Intent intent = new Intent(ActivityCalander.this, ActivityCalander.class);
                            Bundle bundle = new Bundle();
                            // Forwarded only when set, since a missing key reads as false on the
                            // next screen anyway.
                            if (comingFromBike) {
                                bundle.putBoolean("ComingFromBikeActivity", true);
                            }
                            bundle.putBoolean("isFromDate", false);
                            bundle.putSerializable("calendar_object", selectedCalendar);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                            // Runs after finish(), which does not stop the method; the start date
                            // is tracked with an empty end.
                            trackSelectedDates("Booking", "From", fromDateParam, "");
                        } else {
                            String date_toDate = AppUtils.formatDateTime(selectedCalendar.get(Calendar.YEAR), selectedCalendar.get(Calendar.MONTH), selectedCalendar.get(Calendar.DAY_OF_MONTH), selectedCalendar.get(Calendar.HOUR_OF_DAY), 0);
                            toDateParam = date_toDate;
                            BookingReq.getInstance().setToDateCalendar(selectedCalendar);
                            prefs.saveCalendar(getApplicationContext(), selectedCalendar, ManageSharedPreferences.KEY_TO_CALENDAR);
                            prefs.saveString(this, toDateParam, ManageSharedPreferences.KEY_TO_DATE);
                            prefs.saveString(this, selectedSlot, ManageSharedPreferences.KEY_TO_SLOT);
                            // The refresh flag is written either way; only a screen opened from
                            // the bike activity closes itself here.
                            if(!comingFromBike) {
                                ManageSharedPreferences.getInstance().putString(getApplicationContext(), "dont_refresh_bike", ManageSharedPreferences.KEY_REFRESH_BIKE);

                            } else {
                                finish();
                                ManageSharedPreferences.getInstance().putString(getApplicationContext(), "dont_refresh_bike", ManageSharedPreferences.KEY_REFRESH_BIKE);
                            }

                            trackSelectedDates("Booking", "From", fromDateParam, toDateParam);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Network failure of the reserve request: only the progress state is reset.
     */
    @Override
    public void onReserveRescheduleFailure(Throwable t, String paymentMethod) {
        linear_progress_wave.setVisibility(View.GONE);
        AppUtils.dismissCalendarProgressDialog(calendarProgressDialog);
        mListViewSlots.setVisibility(View.VISIBLE);

    }

    /**
     * Same error-code tiers as onDeliverySlotsLoaded, except that code 1 is matched first. For
     * code 1, Done is disabled, the user is offered a call to support, the list is emptied and a
     * booking_exceeds event is tracked. The shared tail hides the progress state for every
     * outcome.
     */
    @Override
    public void onReturnSlotsLoaded(GetReturnSlotsResponse returnSlotsResponse) {

        if (returnSlotsResponse != null) {
            if (returnSlotsResponse.getErrorCode() == 0) {
                showReturnSlots(returnSlotsResponse);
            } else if (returnSlotsResponse.getErrorCode() == 1) {
                mBtnDone.setEnabled(false);
                mBtnDone.setAlpha(0.5f);
                AppUtils.showTwoButtonDialog(ActivityCalander.this, " ", returnSlotsResponse.getErrorMessage(), "Call", "NO", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Dials the saved support number; if reading it throws, a fixed
                            // fallback number is dialed.
                            AppUtils.callPhoneNumber(ActivityCalander.this, prefs.getString(getApplicationContext(), ManageSharedPreferences.KEY_SUPPORT_PHONE));
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.callPhoneNumber(ActivityCalander.this, "+910000000000");
                        }

                    }
                }, null);


                // Leaves no slots on screen for the refused day.
                mListViewSlots.setAdapter(null);
                slotList.clear();

                AnalyticsTrackers.getInstance(BikeRenterzApplicationClass.getInstance()).trackEvent("booking_exceeds");
            } else if (returnSlotsResponse.getErrorCode() > 0 && returnSlotsResponse.getErrorCode() <= 500) {
                try {
                    AppUtils.showMessageDialog(ActivityCalander.this, getString(R.string.error), returnSlotsResponse.getErrorMessage().toString(), getString(R.string.continue_button), null);
                    showReturnSlots(returnSlotsResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (returnSlotsResponse.getErrorCode() > 500 && returnSlotsResponse.getErrorCode() <= 1000) {
                try {
                    AppUtils.showTwoButtonDialog(ActivityCalander.this, "", returnSlotsResponse.getErrorMessage(), getString(R.string.continue_button), getString(R.string.cancel_button), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ActivityCalander.this.finish();
                        }
                    });
                    showReturnSlots(returnSlotsResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (returnSlotsResponse.getErrorCode() > 1000) {
                try {

                    AppUtils.showMessageDialog(ActivityCalander.this, getString(R.string.error), returnSlotsResponse.getErrorMessage().toString(), getString(R.string.ok_button), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ActivityCalander.this.finish();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                AppUtils.showToast(ActivityCalander.this, returnSlotsResponse.getErrorMessage());
            }
        } else {
            AppUtils.showAlertDialog(ActivityCalander.this, "", getString(R.string.error_default), getString(R.string.ok_button), null);
        }

        linear_progress_wave.setVisibility(View.GONE);
        AppUtils.dismissCalendarProgressDialog(calendarProgressDialog);
        mListViewSlots.setVisibility(View.VISIBLE);

    }

    /**
     * Mirrors showDeliverySlots. Here the adapter highlight comes only from the item listener that
     * performItemClick triggers.
     */
    public final void showReturnSlots(GetReturnSlotsResponse returnSlotsResponse) {
        for (DeliverySlot slot : returnSlotsResponse.getData().getDeliverySlots()) {
            if (slot.getDeliverySlots() != null) {
                slotList = AppUtils.toSlotList(slot.getDeliverySlots());
                slotsAdapter = new DeliverySlotsAdapter(ActivityCalander.this, slotList);
                mListViewSlots.setAdapter(slotsAdapter);
                try {
                    // Preselect the 09:00 AM slot if offered, else the first slot
                    if (slotList.contains("09:00 AM")) {
                        Log.e("position", "" + slotList.indexOf("09:00 AM"));
                        mListViewSlots.setItemChecked(slotList.indexOf("09:00 AM"), true);
                        mListViewSlots.performItemClick(mListViewSlots.getAdapter().getView(slotList.indexOf("09:00 AM"), null, null), slotList.indexOf("09:00 AM"), mListViewSlots.getAdapter().getItemId(slotList.indexOf("09:00 AM")));
                    } else {
                        mListViewSlots.setItemChecked(0, true);
                        mListViewSlots.performItemClick(mListViewSlots.getAdapter().getView(0, null, null), 0, mListViewSlots.getAdapter().getItemId(0));
                    }
                } catch (NullPointerException | IndexOutOfBoundsException e) {
                    AppUtils.showToast(ActivityCalander.this, "Sorry! We do not have any slots available for today. Please select another date.");
                }
            }
        }
    }

    /**
     * Only the name BOOKING, in any case, is tracked. Both dates must be in yyyy-MM-dd HH:mm:ss
     * form; a parse failure is logged and leaves that date null in the event, and a blank todate
     * is not parsed. Mandateflag To sends a Start Date event with both dates. Any other flag,
     * including the From that onClick passes in both calls, sends Selected Dates with only
     * from_date.
     */
    public final void trackSelectedDates(String _paramsName, String Mandateflag, String date, String todate) {
        if (_paramsName.equalsIgnoreCase("BOOKING")) {
            Date fromDate = null, toDate = null;
            try {
                fromDate = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss").parse(date);
                if (todate.trim().length() > 0) {
                    toDate = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss").parse(todate);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            JSONObject jObj = new JSONObject();
            HashMap objStartTripDate = new HashMap();
            try {
                objStartTripDate.put("from_date", fromDate);
                if (Mandateflag.equalsIgnoreCase("To")) {
                    objStartTripDate.put("to_date", toDate);
                    jObj.put("payload", objStartTripDate);
                    AppUtils.trackEvent(getApplicationContext(), "Start Date", objStartTripDate);
                } else {
                    jObj.put("payload", objStartTripDate);
                    AppUtils.trackEvent(getApplicationContext(), "Selected Dates", objStartTripDate);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides the progress state first, then routes by error code. Code 0 goes straight to
     * handleRescheduleCheck. Codes 1 to 500 proceed after the dialog's continue. Codes 501 to 1000
     * proceed on continue or finish on cancel. Above 1000 the dialog finishes the screen, and a
     * negative code only shows its message. A null response shows nothing.
     */
    @Override
    public void onCheckSuccess(CheckRescheduleBookingResponse checkRescheduleBookingResponse) {

        linear_progress_wave.setVisibility(View.GONE);
        AppUtils.dismissCalendarProgressDialog(calendarProgressDialog);
        mListViewSlots.setVisibility(View.VISIBLE);
        if (checkRescheduleBookingResponse != null) {
            if (checkRescheduleBookingResponse.getErrorCode() == 0) {
                handleRescheduleCheck(checkRescheduleBookingResponse);
            } else if (checkRescheduleBookingResponse.getErrorCode() > 0 && checkRescheduleBookingResponse.getErrorCode() <= 500) {
                try {
                    AppUtils.showMessageDialog(ActivityCalander.this, getString(R.string.error), checkRescheduleBookingResponse.getErrorMessage().toString(), getString(R.string.continue_button), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handleRescheduleCheck(checkRescheduleBookingResponse);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (checkRescheduleBookingResponse.getErrorCode() > 500 && checkRescheduleBookingResponse.getErrorCode() <= 1000) {
                try {
                    AppUtils.showTwoButtonDialog(ActivityCalander.this, "", checkRescheduleBookingResponse.getErrorMessage(), getString(R.string.continue_button), getString(R.string.cancel_button), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handleRescheduleCheck(checkRescheduleBookingResponse);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityCalander.this.finish();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (checkRescheduleBookingResponse.getErrorCode() > 1000) {
                try {
                    AppUtils.showMessageDialog(ActivityCalander.this, getString(R.string.error), checkRescheduleBookingResponse.getErrorMessage().toString(), getString(R.string.ok_button), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityCalander.this.finish();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                AppUtils.showAlertDialog(this, getApplicationContext().getString(R.string.error), checkRescheduleBookingResponse.getErrorMessage(), getApplicationContext().getString(R.string.ok_button), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            }
        }
    }

    /**
     * Shows the confirm dialog from the response's values, then keeps the same values in fields
     * for openPaymentsScreen and the wallet confirm dialogs to read later. The dialog uses its
     * parameters, not these fields, so this order does not change what it displays.
     */
    public final void handleRescheduleCheck(CheckRescheduleBookingResponse checkRescheduleBookingResponse) {
        showRescheduleConfirmDialog(checkRescheduleBookingResponse.getData().getFromDate(), checkRescheduleBookingResponse.getData().getToDate(),
                checkRescheduleBookingResponse.getData().getReschedulePenalty(), checkRescheduleBookingResponse.getData().getRescheduleCharge(),
                checkRescheduleBookingResponse.getData().getTariff(), checkRescheduleBookingResponse.getData().getTotalTariff(), checkRescheduleBookingResponse.getData().getAllowedDistance());

        rescheduleFromDate = checkRescheduleBookingResponse.getData().getFromDate();
        rescheduleToDate = checkRescheduleBookingResponse.getData().getToDate();
        reschedulePenalty = checkRescheduleBookingResponse.getData().getReschedulePenalty();
        rescheduleCharge = checkRescheduleBookingResponse.getData().getRescheduleCharge();
        tariff = checkRescheduleBookingResponse.getData().getTariff();
        totalTariff = checkRescheduleBookingResponse.getData().getTotalTariff();
        allowedDistance = checkRescheduleBookingResponse.getData().getAllowedDistance();
    }

    /**
     * Link request failed: the wallet progress dialog is dismissed and a default error is shown.
     */
    @Override
    public void onLinkWalletFailure(Throwable t) {

        AppUtils.dismissProgressDialog(progressDialog);

        AppUtils.showAlertDialog(ActivityCalander.this, getString(R.string.error), getString(R.string.error_default), getString(R.string.ok_button), null);
    }

    /**
     * Same tiers as onCheckSuccess. Every path that proceeds calls processReschedulePayment with
     * the payment method the reserve request was sent with; a null response does nothing beyond
     * the progress cleanup.
     */
    @Override
    public void onReserveRescheduleSuccess(ReserveRescheduleResponse reserveRescheduleResponse, String paymentMethod) {

        linear_progress_wave.setVisibility(View.GONE);
        AppUtils.dismissCalendarProgressDialog(calendarProgressDialog);
        mListViewSlots.setVisibility(View.VISIBLE);

        if (reserveRescheduleResponse != null) {

            if (reserveRescheduleResponse.getErrorCode() == 0) {

                processReschedulePayment(reserveRescheduleResponse, paymentMethod);
            } else if (reserveRescheduleResponse.getErrorCode() > 0 && reserveRescheduleResponse.getErrorCode() <= 500) {
                try {
                    AppUtils.showMessageDialog(ActivityCalander.this, getString(R.string.error), reserveRescheduleResponse.getErrorMessage().toString(), getString(R.string.continue_button), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            processReschedulePayment(reserveRescheduleResponse, paymentMethod);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (reserveRescheduleResponse.getErrorCode() > 500 && reserveRescheduleResponse.getErrorCode() <= 1000) {
                try {
                    AppUtils.showTwoButtonDialog(ActivityCalander.this, "", reserveRescheduleResponse.getErrorMessage(), getString(R.string.continue_button), getString(R.string.cancel_button), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            processReschedulePayment(reserveRescheduleResponse, paymentMethod);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ActivityCalander.this.finish();

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (reserveRescheduleResponse.getErrorCode() > 1000) {
                try {
                    AppUtils.showMessageDialog(ActivityCalander.this, getString(R.string.error), reserveRescheduleResponse.getErrorMessage().toString(), getString(R.string.ok_button), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityCalander.this.finish();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                AppUtils.showAlertDialog(this, getApplicationContext().getString(R.string.error), reserveRescheduleResponse.getErrorMessage(), getApplicationContext().getString(R.string.ok_button), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });


            }


        }
    }

    /**
     * Saves the booking ID returned by the reserve call, then starts payment for the method key:
     * the gateway web view, a debit for one of three wallet keys, or a UPI payment request. An
     * unknown key leaves only the saved ID. The wallet and UPI branches parse amount, so the
     * confirm dialog must have set it.
     */
    public final void processReschedulePayment(ReserveRescheduleResponse reserveRescheduleResponse, String paymentMethod) {
        prefs.storeString(getApplicationContext(), reserveRescheduleResponse.getData().getBookingId(), ManageSharedPreferences.KEY_BOOKING_ID);
        if (paymentMethod.equalsIgnoreCase("CCAvenue")) {
            startCcAvenuePayment(reserveRescheduleResponse);
        } else if (paymentMethod.equalsIgnoreCase("PAYTM_WALLET")) {
            selectedWallet = "paytm";
            AppUtils.showProgressDialog(progressDialog, "Processing Payment...");
            debitWalletService.debitWalletMoney("", selectedWallet, Double.valueOf(amount),
                    reserveRescheduleResponse.getData().getBookingId(), "RESCHEDULE", "", "");
        } else if (paymentMethod.equalsIgnoreCase("MOBIKWIK_WALLET")) {
            selectedWallet = "mobikwik";
            AppUtils.showProgressDialog(progressDialog, "Processing Payment...");
            debitWalletService.debitWalletMoney("", selectedWallet, Double.valueOf(amount),
                    reserveRescheduleResponse.getData().getBookingId(), "RESCHEDULE", "", "");
        } else if (paymentMethod.equalsIgnoreCase("PHONEPE")) {
            selectedWallet = "phonepe";
            AppUtils.showProgressDialog(progressDialog, "Processing Payment...");
            // The third wallet's debit passes addMoney as its first argument where the other two
            // pass an empty string; all three send the purpose RESCHEDULE.
            debitWalletService.debitWalletMoney("addMoney", selectedWallet, Double.valueOf(amount),
                    reserveRescheduleResponse.getData().getBookingId(), "RESCHEDULE", "", "");
        } else if (paymentMethod.equalsIgnoreCase("DBS_UPI")) {
            AppUtils.showProgressDialog(progressDialog, "Processing Payment...");
            upiPaymentService.makePayment(reserveRescheduleResponse.getData().getBookingId(), "Android", paymentVpa, Double.valueOf(amount), "RESCHEDULE", null);
        }
    }
    /**
     * UPI request failed: dismisses the progress dialog and shows the default error.
     */
    @Override
    public void onUpiPaymentFailure(Throwable t) {
        AppUtils.dismissProgressDialog(progressDialog);
        AppUtils.showToast(getApplicationContext(), getString(R.string.error_default));
    }

    /**
     * Opens WebViewActivity with the order, amount and redirect settings for the gateway. The
     * access code comes from the reserve response when present, otherwise from a fixed value.
     * order_id is the booking ID and amount is the string from the confirm dialog. merchant_param1
     * carries the saved user ID, 2 a gateway label, 3 the platform and 5 the purpose RESCHEDULE.
     */
    public final void startCcAvenuePayment(ReserveRescheduleResponse reserveRescheduleResponse) {
            Intent intent = new Intent(ActivityCalander.this, WebViewActivity.class);
            if (reserveRescheduleResponse.getData().getCcavenueAccessCode() == null)
                intent.putExtra("access_code", ServiceUtility.nullToEmpty("YOUR_CCAVENUE_ACCESS_CODE").toString().trim());
            else
                intent.putExtra("access_code", reserveRescheduleResponse.getData().getCcavenueAccessCode().trim());
            intent.putExtra("merchant_id", ServiceUtility.nullToEmpty("YOUR_CCAVENUE_MERCHANT_ID").toString().trim());
            intent.putExtra("order_id", ServiceUtility.nullToEmpty(reserveRescheduleResponse.getData().getBookingId()).toString().trim());
            intent.putExtra("currency", ServiceUtility.nullToEmpty("INR").toString().trim());
            intent.putExtra("amount", ServiceUtility.nullToEmpty(amount).toString().trim());
            intent.putExtra("redirect_url", ServiceUtility.nullToEmpty("https://payments.example/CCAvenue/v1/ccavResponseHandler.jsp").toString().trim());
            intent.putExtra("cancel_url", ServiceUtility.nullToEmpty("https://payments.example/CCAvenue/v1/ccavResponseHandler.jsp").toString().trim());
            intent.putExtra("rsa_key_url", ServiceUtility.nullToEmpty("https://payments.example/CCAvenue/v1/GetRSA.jsp").toString().trim());
            intent.putExtra("billing_country", ServiceUtility.nullToEmpty("India").toString().trim());
            intent.putExtra("PROMOCODE", "");
            intent.putExtra("merchant_param1", ServiceUtility.nullToEmpty(prefs.getString(this, ManageSharedPreferences.KEY_USER_ID)).toString().trim());
            intent.putExtra("merchant_param2", ServiceUtility.nullToEmpty("CCAvenue").toString().trim());
            intent.putExtra("merchant_param5", ServiceUtility.nullToEmpty("RESCHEDULE").toString().trim());
            intent.putExtra("merchant_param3", ServiceUtility.nullToEmpty("Android").toString().trim());
            startActivity(intent);
    }

    /**
     * Builds and shows the price dialog. Dates are parsed with fromDateFormatter and reprinted
     * with displayDateFormatter, and money values and the distance lose their fractional part.
     * amount keeps the full total for payment. Confirm opens PaymentsScreen and then dismisses;
     * cancel only dismisses.
     */
    public final void showRescheduleConfirmDialog(String fromDate, String toDate, double reschedulePenalty, double rescheduleCharge, double tariff, double totalTariff, double allowedDistance) {

        rescheduleDialog = new Dialog(this, R.style.extension_details_style_popup);
        rescheduleDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rescheduleDialog.setContentView(R.layout.dialog_extention_price_confirm);
        TextView fromdate_confirm, todate_confirm, extension_type_confirm, paid_amount_confirm, remark_extention_confirm, platform_charges_confirm, extension_distance;
        View pricingPolicy;
        View btn_confirm, btn_cancel;

        fromdate_confirm = (TextView) rescheduleDialog.findViewById(R.id.fromdate_confirm);
        todate_confirm = (TextView) rescheduleDialog.findViewById(R.id.todate_confirm);
        extension_type_confirm = (TextView) rescheduleDialog.findViewById(R.id.extension_type_confirm);
        paid_amount_confirm = (TextView) rescheduleDialog.findViewById(R.id.paid_amount_confirm);
        remark_extention_confirm = (TextView) rescheduleDialog.findViewById(R.id.remark_extention_confirm);
        platform_charges_confirm = (TextView) rescheduleDialog.findViewById(R.id.platform_charges_confirm);
        extension_distance = (TextView) rescheduleDialog.findViewById(R.id.extension_distance);

        pricingPolicy = (TextView) rescheduleDialog.findViewById(R.id.pricing_policy);

        btn_cancel = (LinearLayout) rescheduleDialog.findViewById(R.id.btn_cancel_confirm);
        btn_confirm = (LinearLayout) rescheduleDialog.findViewById(R.id.btn_confirm);

        // The parsed start and end are kept in fromDateTime and toDateTime as well as printed.
        fromDateTime = DateTime.parse(fromDate, fromDateFormatter);
        fromdate_confirm.setText(displayDateFormatter.print(fromDateTime));

        toDateTime = DateTime.parse(toDate, fromDateFormatter);
        todate_confirm.setText(displayDateFormatter.print(toDateTime));


        // Cuts the text form at its last dot: String.valueOf(1499.5) is "1499.5", so "1499" is
        // shown; 250.0 shows as 250.
        extension_type_confirm.setText(getString(R.string.currencey_symbol) + String.valueOf(tariff).substring(0, String.valueOf(tariff).lastIndexOf(".")));
        remark_extention_confirm.setText(getString(R.string.currencey_symbol) + String.valueOf(reschedulePenalty).substring(0, String.valueOf(reschedulePenalty).lastIndexOf(".")));
        platform_charges_confirm.setText(getString(R.string.currencey_symbol) + String.valueOf(rescheduleCharge).substring(0, String.valueOf(rescheduleCharge).lastIndexOf(".")));

        paid_amount_confirm.setText(getString(R.string.currencey_symbol) + String.valueOf(totalTariff).substring(0, String.valueOf(totalTariff).lastIndexOf(".")));

        // The full String.valueOf form, such as "1499.5", so later Double.valueOf calls recover
        // the exact total.
        amount = String.valueOf(totalTariff);
        // Distance is cut the same way, so 60.0 shows as 60 km.
        extension_distance.setText(String.valueOf(allowedDistance).substring(0, String.valueOf(allowedDistance).lastIndexOf(".")) + " km");

        pricingPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityCalander.this, PolicyActivity.class);
                intent.putExtra("PolicyType", PolicyActivity.PolicyType.PRICINGPOLICY);
                startActivity(intent);
            }
        });

        // PaymentsScreen is started before the dialog closes; rescheduleDialog stays referenced
        // for onDebitSuccess.
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPaymentsScreen();
                rescheduleDialog.dismiss();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                rescheduleDialog.dismiss();
            }
        });

        rescheduleDialog.show();
    }
    /**
     * Hands the reschedule to PaymentsScreen. payableAmount is the parsed total, and the dates are
     * the server's reschedule from and to strings. The extension-named extras carry the distance,
     * charge, tariff and penalty from the check, while promo and insurance are off and the bike
     * data is empty.
     */
    public void openPaymentsScreen() {
        Intent in = new Intent(ActivityCalander.this, PaymentsScreen.class);
        in.putExtra("rideComingFrom", "MOTORCYCLE");
        in.putExtra("paymentFor", "RESCHEDULE");
        in.putExtra("payableAmount", Double.valueOf(amount));
        in.putExtra("city", prefs.getValue(this, ManageSharedPreferences.KEY_CITY));
        in.putExtra("orderID", bookingId);
        in.putExtra("mPromoCode", "");
        in.putExtra("vehicleType", "MOTORCYCLE");
        in.putExtra("bikeListModel", "");
        in.putExtra("startDate", rescheduleFromDate);
        in.putExtra("endDate", rescheduleToDate);
        in.putExtra("priceData", "");
        in.putExtra("insuranceAmount", 0.0);
        in.putExtra("extraDistanceAdded", allowedDistance);
        in.putExtra("extensionCharge", rescheduleCharge);
        in.putExtra("totalExtensionPrice", tariff);
        in.putExtra("extensionPenalty", reschedulePenalty);
        in.putExtra("isInsurance", false);
        in.putExtra("isPromocode", false);
        startActivity(in);
    }
    /**
     * Cancels only the two slot services and clears the progress state when the screen leaves the
     * foreground. The try keeps a failure in this cleanup from breaking the pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            if (deliverySlotService != null) {
                deliverySlotService.cancel();
            }
            if (returnSlotsService != null) {
                returnSlotsService.cancel();
            }
            linear_progress_wave.setVisibility(View.GONE);
            AppUtils.dismissCalendarProgressDialog(calendarProgressDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same cleanup as onPause, done before super.onStop.
     */
    @Override
    public void onStop() {

        try {
            if (deliverySlotService != null) {
                deliverySlotService.cancel();
            }
            if (returnSlotsService != null) {
                returnSlotsService.cancel();
            }
            linear_progress_wave.setVisibility(View.GONE);
            AppUtils.dismissCalendarProgressDialog(calendarProgressDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    public void onWalletTransactionUpdateSuccess(DebitWalletMoneyResponse debitWalletMoneyResponse) {

    }

    /**
     * A successful UPI request opens UPIActivity for the reschedule. A non-zero code toasts its
     * message, and a null response only ends the progress dialog.
     */
    @Override
    public void onUpiPaymentSuccess(UPImakePaymentResponse response) {
        AppUtils.dismissProgressDialog(progressDialog);
        if (response != null) {
            if (response.getErrorCode() == 0) {
                Intent intent = new Intent(getApplicationContext(), UPIActivity.class);
                intent.putExtra("paymentType", "RESCHEDULE");
                intent.putExtra("rideType", "MOTORCYCLE");
                startActivity(intent);
            } else {
                AppUtils.showToast(getApplicationContext(), response.getErrorMessage());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
    /**
     * Link success moves to OTP verification with the wallet key, the total as text and the user's
     * phone. A non-zero code shows the server message, and a null response only ends the progress
     * dialog.
     */
    @Override
    public void onLinkWalletLoaded(LinkWalletResponse linkWalletResponse) {

        AppUtils.dismissProgressDialog(progressDialog);
        if (linkWalletResponse != null) {
            if (linkWalletResponse.getErrorCode() == 0) {
                Log.e("amount", amount);
                Log.e("error_msg", linkWalletResponse.getErrorMessage());
                Intent intent = new Intent(getApplicationContext(), ActivityWalletVerifyOTP.class);
                intent.putExtra("walletname", selectedWallet);
                intent.putExtra("amount", amount);
                intent.putExtra("phone", userSignInData.getPhoneNumber());
                startActivity(intent);
            } else {
                try {
                    AppUtils.showMessageDialog(this, getString(R.string.error),
                            linkWalletResponse.getErrorMessage().toString(),
                            getString(R.string.ok_button),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Turns a balance reply into the next step for the wallet it names. The amount parameter is
     * shadowed: comparisons and requests read this.amount, the total from the confirm dialog. With
     * code 0 and a balance, the user is asked to confirm, and PROCEED calls reserveReschedule with
     * that wallet's method key. Without a balance, or with a non-zero code, the wallet is linked
     * again, or for the third wallet an OTP is requested.
     */
    @Override
    public void onWalletBalanceLoaded(GetWalletBalanceResponse getWalletBalanceResponse, final String walletName, String amount) {
        if (getWalletBalanceResponse != null) {
            if (getWalletBalanceResponse.getErrorCode() == 0) {

                // First wallet: sufficiency is decided on the client by comparing the numeric
                // balance with this.amount.
                if (walletName.equalsIgnoreCase("mobikwik")) {

                    mobikwikConfirmLayout.setVisibility(View.GONE);

                    mobikwikStatusLayout.setVisibility(View.GONE);

                    if (getWalletBalanceResponse.getData() != null) {

                        if (getWalletBalanceResponse.getData().getWalletBalance() != null) {
                            mobikwikBalanceText.setText(getString(R.string.currencey_symbol) + this.amount.toString().trim());
                            mobikwikAmountText.setText(getString(R.string.currencey_symbol) + getWalletBalanceResponse.getData().getWalletBalance());

                            // With balance "300" and amount "499.0", 300 < 499, so the
                            // insufficient view shows with a shortfall of Math.round(199.0) = 199.
                            if (Double.parseDouble(getWalletBalanceResponse.getData().getWalletBalance()) < Double.parseDouble(this.amount)) {
                                mobikwikInsufficientLayout.setVisibility(View.VISIBLE);

                                mobikwikLinkLayout.setVisibility(View.GONE);
                                mobikwikLoadingLayout.setVisibility(View.GONE);
                                mobikwikAmountText.setVisibility(View.VISIBLE);

                                //shortfall for mobikwik
                                mobikwikShortfallText.setText(getString(R.string.currencey_symbol) + Math.round(Double.parseDouble(this.amount) - Double.parseDouble(getWalletBalanceResponse.getData().getWalletBalance())));

                            } else {


                                // Enough balance: the confirm view shows, plus a dialog whose
                                // PROCEED starts reserveReschedule under the calendar progress
                                // dialog; onReserveRescheduleSuccess then debits the wallet.
                                mobikwikConfirmLayout.setVisibility(View.VISIBLE);
                                mobikwikInsufficientLayout.setVisibility(View.GONE);
                                mobikwikLinkLayout.setVisibility(View.GONE);
                                mobikwikLoadingLayout.setVisibility(View.GONE);
                                mobikwikAmountText.setVisibility(View.VISIBLE);
                                AppUtils.showConfirmDialog(ActivityCalander.this, "Confirm Reschedule", "Please proceed to confirm the reschedule. You will receive an SMS and email upon " +
                                        "reschedule confirmation.", "PROCEED", "CANCEL", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Processing reschedule with MOBIKWIK Payment with enough balance
                                        AppUtils.showCalendarProgressDialog(calendarProgressDialog, getString(R.string.processing));
                                        reserveService.reserveReschedule(bookingId, rescheduleFromDate, rescheduleToDate, "Android", tariff, allowedDistance,
                                                rescheduleCharge, totalTariff, reschedulePenalty, "MOBIKWIK_WALLET");

                                    }
                                }, null);
                            }
                        } else {
                            // A reply without a balance is treated as an unlinked wallet. The link
                            // view shows and a link request starts, answered in
                            // onLinkWalletLoaded.
                            mobikwikConfirmLayout.setVisibility(View.GONE);
                            mobikwikInsufficientLayout.setVisibility(View.GONE);
                            mobikwikLinkLayout.setVisibility(View.VISIBLE);
                            mobikwikLoadingLayout.setVisibility(View.GONE);
                            mobikwikAmountText.setVisibility(View.GONE);
                            AppUtils.showProgressDialog(progressDialog, "Linking wallet...");
                            linkWalletService.linkWallet("mobikwik", Double.valueOf(this.amount));
                            selectedWallet = "mobikwik";
                        }
                    } else {
                        mobikwikConfirmLayout.setVisibility(View.GONE);
                        mobikwikInsufficientLayout.setVisibility(View.GONE);
                        mobikwikLinkLayout.setVisibility(View.VISIBLE);
                        mobikwikLoadingLayout.setVisibility(View.GONE);
                        mobikwikAmountText.setVisibility(View.GONE);


                        AppUtils.showProgressDialog(progressDialog, "Linking wallet...");
                        linkWalletService.linkWallet("mobikwik", Double.valueOf(this.amount));
                        selectedWallet = "mobikwik";
                    }


                } else if (walletName.equalsIgnoreCase("paytm")) {

                    // Second wallet: sufficiency comes from the server flag isFundsSufficient
                    // rather than from a local comparison.
                    paytmConfirmLayout.setVisibility(View.GONE);
                    paytmStatusLayout.setVisibility(View.GONE);

                    if (getWalletBalanceResponse.getData() != null) {

                        if (getWalletBalanceResponse.getData().isFundsSufficient()) {
                            paytmConfirmLayout.setVisibility(View.VISIBLE);
                            paytmInsufficientLayout.setVisibility(View.GONE);
                            paytmLinkLayout.setVisibility(View.GONE);
                            AppUtils.showConfirmDialog(ActivityCalander.this, "Confirm Reschedule", "Please proceed to confirm the reschedule. You will receive an SMS and email upon " +
                                    "reschedule confirmation.", "PROCEED", "CANCEL", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Process reschedule with Paytm Payment with enough balance
                                    AppUtils.showCalendarProgressDialog(calendarProgressDialog, getString(R.string.processing));
                                    reserveService.reserveReschedule(bookingId, rescheduleFromDate, rescheduleToDate, "Android", tariff, allowedDistance,
                                            rescheduleCharge, totalTariff, reschedulePenalty, "PAYTM_WALLET");

                                }
                            }, null);

                        } else {
                            paytmInsufficientLayout.setVisibility(View.VISIBLE);
                            paytmLinkLayout.setVisibility(View.GONE);
                            // The balance is shown only when funds fall short, rounded to a whole
                            // number, so "120.6" becomes 121.
                            paytmBalanceText.setText(getString(R.string.currencey_symbol) + Math.round(Double.parseDouble(getWalletBalanceResponse.getData().getWalletBalance())));
                        }

                    } else {
                        paytmConfirmLayout.setVisibility(View.GONE);
                        paytmInsufficientLayout.setVisibility(View.GONE);
                        paytmLinkLayout.setVisibility(View.VISIBLE);

                        AppUtils.showProgressDialog(progressDialog, "Linking wallet...");
                        linkWalletService.linkWallet("paytm", Double.valueOf(this.amount));
                        selectedWallet = "paytm";
                    }


                } else if (walletName.equalsIgnoreCase("phonepe")) {


                    // Third wallet: any balance present leads straight to the confirm dialog
                    // without comparing it with the amount. The usable balance is stored and
                    // written to its text, which is then hidden.
                    phonepeConfirmLayout.setVisibility(View.GONE);
                    phonepeStatusLayout.setVisibility(View.GONE);
                    if (getWalletBalanceResponse.getData() != null) {

                        if (getWalletBalanceResponse.getData().getWalletBalance() != null) {
                            AppUtils.logMessage("Wallet_status", "onGetWalletBalanceSuccess: " + walletName +
                                    " set value in view");
                            usableBalance = getWalletBalanceResponse.getData().getUsableBalance().trim();
                            phonepeAmountText.setText(getString(R.string.currencey_symbol) + this.amount.toString().trim());
                            phonepeBalanceText.setText(getString(R.string.currencey_symbol) + usableBalance);

                            phonepeConfirmLayout.setVisibility(View.VISIBLE);
                            phonepeInsufficientLayout.setVisibility(View.GONE);
                            phonepeLinkLayout.setVisibility(View.GONE);
                            phonepeLoadingLayout.setVisibility(View.GONE);
                            phonepeBalanceText.setVisibility(View.GONE);
                            // The catch repeats the same dialog, so a failure in the first attempt
                            // still offers the confirm step.
                            try {

                                AppUtils.showConfirmDialog(ActivityCalander.this, "Confirm Reschedule", "Please proceed to confirm the reschedule. You will receive an SMS and email upon " +
                                        "reschedule confirmation.", "PROCEED", "CANCEL", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Processing reschedule with PHONEPE Payment with enough balance
                                        reserveService.reserveReschedule(bookingId, rescheduleFromDate, rescheduleToDate, "Android", tariff, allowedDistance,
                                                rescheduleCharge, totalTariff, reschedulePenalty, "PHONEPE");

                                    }
                                }, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                                AppUtils.showConfirmDialog(ActivityCalander.this, "Confirm Reschedule", "Please proceed to confirm the reschedule. You will receive an SMS and email upon " +
                                        "reschedule confirmation.", "PROCEED", "CANCEL", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Processing reschedule with PHONEPE Payment with enough balance
                                        reserveService.reserveReschedule(bookingId, rescheduleFromDate, rescheduleToDate, "Android", tariff, allowedDistance,
                                                rescheduleCharge, totalTariff, reschedulePenalty, "PHONEPE");

                                    }
                                }, null);
                            }

                        } else {
                            // No balance: instead of a link request, this wallet asks for an OTP,
                            // answered in onPhonePeOtpSuccess or onPhonePeOtpError.
                            phonepeInsufficientLayout.setVisibility(View.GONE);
                            phonepeLinkLayout.setVisibility(View.VISIBLE);
                            phonepeLoadingLayout.setVisibility(View.GONE);
                            phonepeBalanceText.setVisibility(View.GONE);
                            AppUtils.showProgressDialog(progressDialog, "Linking wallet...");
                            generateOtpService.generateOtp("phonepe", Double.valueOf(this.amount));
                            selectedWallet = "phonepe";
                        }

                    } else {
                        phonepeInsufficientLayout.setVisibility(View.GONE);
                        phonepeLinkLayout.setVisibility(View.VISIBLE);
                        phonepeLoadingLayout.setVisibility(View.GONE);
                        phonepeBalanceText.setVisibility(View.GONE);
                        AppUtils.showProgressDialog(progressDialog, "Linking wallet...");
                        generateOtpService.generateOtp("phonepe", Double.valueOf(this.amount));
                        selectedWallet = "phonepe";

                    }
                }
            } else {


                // Non-zero code: each wallet goes back to its link step, the third again by OTP.
                if (walletName.equalsIgnoreCase("mobikwik")) {
                    mobikwikConfirmLayout.setVisibility(View.GONE);
                    mobikwikInsufficientLayout.setVisibility(View.GONE);
                    mobikwikLinkLayout.setVisibility(View.VISIBLE);
                    mobikwikLoadingLayout.setVisibility(View.GONE);
                    mobikwikAmountText.setVisibility(View.GONE);
                    mobikwikStatusLayout.setVisibility(View.GONE);

                    AppUtils.showProgressDialog(progressDialog, "Linking wallet...");
                    linkWalletService.linkWallet("mobikwik", Double.valueOf(this.amount));
                    selectedWallet = "mobikwik";


                } else if (walletName.equalsIgnoreCase("paytm")) {
                    paytmInsufficientLayout.setVisibility(View.GONE);
                    paytmConfirmLayout.setVisibility(View.GONE);
                    paytmLinkLayout.setVisibility(View.VISIBLE);
                    paytmLoadingLayout.setVisibility(View.GONE);
                    paytmStatusText.setVisibility(View.GONE);
                    paytmStatusLayout.setVisibility(View.GONE);

                    AppUtils.showProgressDialog(progressDialog, "Linking wallet...");
                    linkWalletService.linkWallet("paytm", Double.valueOf(this.amount));
                    selectedWallet = "paytm";


                } else if (walletName.equalsIgnoreCase("phonepe")) {


                    phonepeConfirmLayout.setVisibility(View.GONE);
                    phonepeInsufficientLayout.setVisibility(View.GONE);
                    phonepeLinkLayout.setVisibility(View.VISIBLE);
                    phonepeLoadingLayout.setVisibility(View.GONE);
                    phonepeBalanceText.setVisibility(View.GONE);
                    phonepeStatusLayout.setVisibility(View.GONE);

                    AppUtils.showProgressDialog(progressDialog, "Linking wallet...");
                    generateOtpService.generateOtp(walletName, Double.valueOf(this.amount));
                    selectedWallet = "phonepe";

                }

            }

        } else {
            // Null reply: only the first two wallets' views are reset, and nothing is requested.
            if (walletName.equalsIgnoreCase("mobikwik")) {
                mobikwikConfirmLayout.setVisibility(View.GONE);
                mobikwikInsufficientLayout.setVisibility(View.GONE);
                mobikwikLinkLayout.setVisibility(View.VISIBLE);
                mobikwikLoadingLayout.setVisibility(View.GONE);
                mobikwikAmountText.setVisibility(View.GONE);
                mobikwikStatusLayout.setVisibility(View.GONE);
            } else if (walletName.equalsIgnoreCase("paytm")) {

                paytmInsufficientLayout.setVisibility(View.GONE);
                paytmConfirmLayout.setVisibility(View.GONE);
                paytmLinkLayout.setVisibility(View.VISIBLE);
                paytmLoadingLayout.setVisibility(View.GONE);
                paytmStatusText.setVisibility(View.GONE);
                paytmStatusLayout.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Network failure of a balance request. The first two wallets return to their link view. Any
     * other name resets all three wallets' views, showing every confirm layout and the link views
     * of the first two.
     */
    @Override
    public void onWalletBalanceFailure(Throwable t, String walletName, String amount) {
        if (walletName.equalsIgnoreCase("mobikwik")) {
            mobikwikConfirmLayout.setVisibility(View.GONE);
            mobikwikInsufficientLayout.setVisibility(View.GONE);
            mobikwikLinkLayout.setVisibility(View.VISIBLE);
            mobikwikLoadingLayout.setVisibility(View.GONE);
            mobikwikAmountText.setVisibility(View.GONE);
            mobikwikStatusLayout.setVisibility(View.GONE);
        } else if (walletName.equalsIgnoreCase("paytm")) {
            paytmInsufficientLayout.setVisibility(View.GONE);
            paytmConfirmLayout.setVisibility(View.GONE);
            paytmLinkLayout.setVisibility(View.VISIBLE);
            paytmLoadingLayout.setVisibility(View.GONE);
            paytmStatusText.setVisibility(View.GONE);
            paytmStatusLayout.setVisibility(View.GONE);
        } else {

            mobikwikConfirmLayout.setVisibility(View.VISIBLE);
            phonepeConfirmLayout.setVisibility(View.VISIBLE);
            paytmConfirmLayout.setVisibility(View.VISIBLE);
            mobikwikInsufficientLayout.setVisibility(View.GONE);
            mobikwikLinkLayout.setVisibility(View.VISIBLE);
            mobikwikLoadingLayout.setVisibility(View.GONE);
            phonepeInsufficientLayout.setVisibility(View.GONE);
            phonepeLinkLayout.setVisibility(View.GONE);
            phonepeLoadingLayout.setVisibility(View.GONE);
            paytmInsufficientLayout.setVisibility(View.GONE);
            paytmLinkLayout.setVisibility(View.VISIBLE);
            paytmLoadingLayout.setVisibility(View.GONE);

            mobikwikAmountText.setVisibility(View.GONE);
            phonepeBalanceText.setVisibility(View.GONE);
            paytmStatusText.setVisibility(View.GONE);
            paytmStatusLayout.setVisibility(View.GONE);
            mobikwikStatusLayout.setVisibility(View.GONE);
            phonepeStatusLayout.setVisibility(View.GONE);

        }
    }

    /**
     * OTP request failed: the progress dialog ends and a default error alert shows.
     */
    @Override
    public void onPhonePeOtpError(Throwable t, String walletName) {
        AppUtils.dismissProgressDialog(progressDialog);
        AppUtils.showAlertDialog(ActivityCalander.this, getString(R.string.error), getString(R.string.error_default), getString(R.string.ok_button), null);
    }

    /**
     * Debit result with code 0: an order ID means paid, so the price dialog closes, MainActivity
     * comes forward with CLEAR_TOP, RESULT_OK is set and this screen finishes. Otherwise a URL
     * opens the wallet web view activity with PAYMENTFOR RESCHEDULE, and with neither the user is
     * asked to retry. A non-zero code shows as an alert for the third wallet's key and as a toast
     * otherwise. A null response only ends the progress dialog.
     */
    @Override
    public void onDebitSuccess(DebitWalletMoneyResponse debitWalletMoneyResponse) {
        AppUtils.dismissProgressDialog(progressDialog);
        if (debitWalletMoneyResponse != null) {
            if (debitWalletMoneyResponse.getErrorCode() == 0) {
                if (debitWalletMoneyResponse.getData().getOrderId() != null) {
                    // The dialog exists here because the debit amount comes from it, so it was
                    // built before any debit started.
                    rescheduleDialog.dismiss();
                    AppUtils.showToast(getApplicationContext(), "Reschedule Payment Successful");
                    Intent intent = new Intent(ActivityCalander.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    // The result is set before finish so the caller receives RESULT_OK.
                    ActivityCalander.this.setResult(RESULT_OK);
                    finish();
                }
                else if (debitWalletMoneyResponse.getData().getUrl() != null) {
                    Intent intent = new Intent(ActivityCalander.this, PhonePeWebviewActivity.class);
                    intent.putExtra("URL", debitWalletMoneyResponse.getData().getUrl());
                    intent.putExtra("PAYMENTFOR", "RESCHEDULE");
                    startActivity(intent);

                } else {
                    AppUtils.showToast(getApplicationContext(), "Please Try again.!");
                }

            } else {
                if (selectedWallet.equalsIgnoreCase("phonepe")) {
                    AppUtils.showAlertDialog(ActivityCalander.this, "", debitWalletMoneyResponse.getErrorMessage(), "OK",
                            null);
                } else {
                    AppUtils.showToast(getApplicationContext(), debitWalletMoneyResponse.getErrorMessage());
                }
            }
        }

    }

    /**
     * Debit network failure: the same alert-or-toast split on selectedWallet as in onDebitSuccess.
     */
    @Override
    public void onDebitError(Throwable t) {
        AppUtils.dismissProgressDialog(progressDialog);
        if (selectedWallet.equalsIgnoreCase("phonepe")) {
            AppUtils.showAlertDialog(ActivityCalander.this, "", getString(R.string.error_default), "OK",
                    null);
        } else {
            AppUtils.showToast(getApplicationContext(), "Please Try again.!");
        }
    }

    /**
     * Handles a wallet state change published through the shared WalletCallbackMethods. It reads
     * the whole snapshot first, then for the named wallet refetches the balance against
     * this.amount. For the first two wallets it also reports a non-blank transaction state to the
     * server, and it posts the status view through the main-thread handler. The balance reply
     * reaches onWalletBalanceLoaded, which can lead on to the confirm dialog; an unknown name does
     * nothing.
     */
    @Override
    public void onCustomStateChanged() {

        String WalletName = WalletCallbackMethods.getInstance().getWalletName();
        String objectStateID = WalletCallbackMethods.getInstance().getObjectStateId();
        String currentState = WalletCallbackMethods.getInstance().getCurrentState();
        String statusDescription = WalletCallbackMethods.getInstance().getStatusDescription();
        String statusCode = WalletCallbackMethods.getInstance().getStatusCode();
        String responseCode = WalletCallbackMethods.getInstance().getResponseCode();
        Double walletAmount = WalletCallbackMethods.getInstance().getAmount();

        if (WalletName.equalsIgnoreCase("mobikwik")) {

            walletBalanceService = new GetWalletBalanceService(this, this);
            // The refetched balance decides in onWalletBalanceLoaded whether the wallet can now
            // pay. amount must already be set, since it is parsed here.
            walletBalanceService.fetchWalletBalance("mobikwik","WALLET_BALANCE_CHECK", Double.parseDouble(amount));

            // A blank current state means there is no transaction to report, so the status update
            // is skipped.
            if (currentState.trim().length() > 0) {
                updateTransactionService = new UpdateWalletTransactionStatusService(
                        this, this);
                updateTransactionService.updateWalletTransactionStatus("mobikwik",objectStateID, currentState,
                        statusDescription, statusCode, responseCode,
                        walletAmount);
            }

            // The view changes go through handler, so they run on the main thread.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {

                    mobikwikStatusLayout.setVisibility(View.VISIBLE);


                    mobikwikInsufficientLayout.setVisibility(View.GONE);
                    mobikwikLinkLayout.setVisibility(View.GONE);
                    mobikwikLoadingLayout.setVisibility(View.GONE);
                    mobikwikAmountText.setVisibility(View.GONE);
                }
            };
            handler.post(runnable);


        } else if (WalletName.equalsIgnoreCase("paytm")) {

            walletBalanceService = new GetWalletBalanceService(this, this);
            walletBalanceService.fetchWalletBalance("paytm","WALLET_BALANCE_CHECK", Double.parseDouble(amount));

            if (currentState.trim().length() > 0) {
                updateTransactionService = new UpdateWalletTransactionStatusService(
                        this, this);
                updateTransactionService.updateWalletTransactionStatus("paytm",objectStateID, currentState,
                        statusDescription, statusCode, responseCode,
                        walletAmount);
            }

            Runnable runnable = new Runnable() {
                @Override
                public void run() {

                    paytmStatusLayout.setVisibility(View.VISIBLE);

                    paytmInsufficientLayout.setVisibility(View.GONE);
                    paytmLinkLayout.setVisibility(View.GONE);
                    paytmLoadingLayout.setVisibility(View.GONE);
                    paytmStatusText.setVisibility(View.GONE);
                }
            };
            handler.post(runnable);

        } else if (WalletName.equalsIgnoreCase("phonepe")) {
            // Third wallet: only the balance is refetched; no transaction status is sent.
            walletBalanceService = new GetWalletBalanceService(this, this);
            walletBalanceService.fetchWalletBalance("phonepe", "WALLET_BALANCE_CHECK", Double.parseDouble(amount));

            Runnable runnable = new Runnable() {
                @Override
                public void run() {

                    phonepeStatusLayout.setVisibility(View.VISIBLE);

                    phonepeInsufficientLayout.setVisibility(View.GONE);
                    phonepeLinkLayout.setVisibility(View.GONE);
                    phonepeLoadingLayout.setVisibility(View.GONE);
                    phonepeBalanceText.setVisibility(View.GONE);
                }
            };
            handler.post(runnable);

        }
    }

    /**
     * OTP sent: opens the verification screen with the wallet name from the callback, the total
     * and the user's phone. A non-zero code shows the server message, and a null response only
     * ends the progress dialog.
     */
    @Override
    public void onPhonePeOtpSuccess(GenerateOtpResponsePhonePe response, String walletName) {
        AppUtils.dismissProgressDialog(progressDialog);
        if (response != null) {
            if (response.getErrorCode() == 0) {
                Intent intent = new Intent(getApplicationContext(), ActivityWalletVerifyOTP.class);
                intent.putExtra("walletname", walletName);
                intent.putExtra("amount", amount);
                intent.putExtra("phone", userSignInData.getPhoneNumber());
                startActivity(intent);
            } else {
                try {
                    AppUtils.showMessageDialog(this, getString(R.string.error), response.getErrorMessage().toString(), getString(R.string.ok_button), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public void onWalletTransactionUpdateFailure(Throwable t) {

    }
}
