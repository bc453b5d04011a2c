/*
 * Runs a two-step booking picker: first a pickup day and slot, then a return day and slot, and
 * passes both back to the target fragment. The step is read from the done button's text: "NEXT"
 * means the start is being chosen, and any other text means the end. Calendar taps request slots
 * for the tapped day through MainViewModel, and every response arrives in handleApiResponse.
 * populateSlots fills the slot list, whose taps come back to onDateSlotSelected. startDate and
 * endDate are built there from the server date, the slot value and a literal +0530 suffix, and
 * requestReturnSlots sends both.
 */
package moblie.bikerenterz.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import moblie.bikerenterz.BikeRenterzApplicationClass;
import moblie.bikerenterz.R;
import moblie.bikerenterz.model.DeliverySlot;
import moblie.bikerenterz.model.GetDeliverSlotsResponse;
import moblie.bikerenterz.model.GetDeliverySlotsRequest;
import moblie.bikerenterz.model.GetReturnSlotsRequest;
import moblie.bikerenterz.model.GetReturnSlotsResponse;
import moblie.bikerenterz.mvvm.ApiResponse;
import moblie.bikerenterz.mvvm.MainViewModel;
import moblie.bikerenterz.mvvm.ViewModelFactory;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.utils.AppUtils;
import moblie.bikerenterz.views.adapters.SlotsAdapter;

public class DialogFragmentCalendar extends DialogFragment implements View.OnClickListener, SlotsAdapter.DateSlotSelectedListener {

    @BindView(R.id.calendarView)
    public MaterialCalendarView mMaterialCalendarView;
    @BindView(R.id.recyclerView_timeSlots)
    public RecyclerView recyclerView_timeSlots;
    @BindView(R.id.linear_loading) public LinearLayout linear_loading;
    @BindView(R.id.linear_start_date) public LinearLayout linear_start_date;
    @BindView(R.id.txt_from_date) public TextView txt_from_date;
    @BindView(R.id.linear_end_date) public LinearLayout linear_end_date;
    @BindView(R.id.txt_to_date) public TextView txt_to_date;
    @BindView(R.id.btn_done) public LinearLayout btn_done;
    @BindView(R.id.btn_cancel) public LinearLayout btn_cancel;
    @BindView(R.id.txt_done) public TextView txt_done;

    public ManageSharedPreferences preferences;

    public SlotsAdapter slotsAdapter;
    public Calendar today = null;
    public Calendar selectedDate = null;
    /**
     * Set together with startDate in onDateSlotSelected, so a non-blank startDate means this is
     * not null, which the NEXT branch of onClick relies on.
     */
    private Calendar startDay = null;

    /**
     * Parallel lists: the adapter shows slotLabels, and the tapped row's position indexes
     * slotValues, so both must have the same length and order.
     */
    public ArrayList<String> slotLabels = new ArrayList<>();
    public ArrayList<String> slotValues = new ArrayList<>();

    @Inject
    public ViewModelFactory viewModelFactory;
    public MainViewModel mainViewModel;
    public boolean selectingStart = true;
    public String startDate;
    public String endDate;

    @Override
    public void onDateSlotSelected(String date, boolean isSelected, Calendar dateSelected, int position) {
        Log.e("datetime", date);
        // In the start step a slot tap sets the pickup; startDay is a copy, so later changes to
        // selectedDate or to the Calendar passed in leave it unchanged.
        if (txt_done.getText().toString().equalsIgnoreCase("NEXT")){
            selectedDate = dateSelected;
            startDay = (Calendar) dateSelected.clone();
            txt_from_date.setText(AppUtils.formatDisplayDate(dateSelected.getTimeInMillis()) + " - " + date);

            linear_start_date.setBackground(getResources().getDrawable(R.drawable.btn_grey_background));
            Log.e("posss", slotValues.get(position));
            // Example shape: a tap on the first row gives "<server date of that day>
            // <slotValues[0]> +0530"; the offset is literal text, not taken from the device zone.
            startDate = AppUtils.formatServerDate(getActivity(), dateSelected.getTimeInMillis()) + " " + slotValues.get(position) + " +0530";
        }else {
            selectedDate = dateSelected;
            txt_to_date.setText(AppUtils.formatDisplayDate(dateSelected.getTimeInMillis()) + " - " + date);
            linear_end_date.setBackground(getResources().getDrawable(R.drawable.btn_grey_background));
            // The end step writes endDate inside the log call, in the same shape as startDate.
            Log.e("endDate4",(endDate = AppUtils.formatServerDate(getActivity(), dateSelected.getTimeInMillis()) + " " + slotValues.get(position) + " +0530"));


        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it sits in onCreate and
        // not in onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.NewDialog_Fragment);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_calendar, container, false);
        // Order matters below: views are bound before any use, and injection must fill
        // viewModelFactory before ViewModelProviders.of reads it.
        ButterKnife.bind(this, view);
        preferences = ManageSharedPreferences.getInstance();
        ((BikeRenterzApplicationClass) Objects.requireNonNull(getActivity()).getApplication()).getAppComponent().injectDialogFragmentCalendar(this);

        mainViewModel = ViewModelProviders.of(this, viewModelFactory).get(MainViewModel.class);
        // Tied to the view lifecycle, so a recreated view registers afresh and no update reaches
        // the views of a destroyed layout.
        mainViewModel.getResponseLiveData().observe(getViewLifecycleOwner(), this::handleApiResponse);

        // The startDate argument is only logged; it does not change which step the dialog opens
        // in.
        if (getArguments()!=null){
            Log.e("boo",getArguments().getBoolean("startDate")+"");
        }

        recyclerView_timeSlots.setHasFixedSize(true);
        recyclerView_timeSlots.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        Calendar min = Calendar.getInstance(Locale.getDefault());
        Calendar max = (Calendar) min.clone();
        // The pickable range is today through 90 days ahead; adding to DAY_OF_MONTH rolls over
        // months, so 10 January becomes 10 April in a non-leap year.
        max.add(Calendar.DAY_OF_MONTH,90);

        selectedDate = Calendar.getInstance(Locale.getDefault());
        today = Calendar.getInstance();
        today.setTimeInMillis(System.currentTimeMillis());

        setupCalendar(min, max, today);
        // Slots for today are requested at once, so the start step shows today's slots without a
        // tap.
        requestDeliverySlots(System.currentTimeMillis());

        btn_done.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        return view;
    }

    public final void handleApiResponse(ApiResponse apiResponse) {
        // Every outcome except LOADING hides the spinner. SUCCESS, SUCCESS_LESS_500 and
        // SUCCESS_LESS_1000 fill the list, and the last two also show the server message.
        // SUCCESS_GREATER_1000, FAILURE and ERROR show a message and empty the list, with ERROR
        // using the default error text.
        switch (apiResponse.status) {
            case LOADING:
                linear_loading.setVisibility(View.VISIBLE);
                recyclerView_timeSlots.setVisibility(View.GONE);
                break;
            case SUCCESS:
                linear_loading.setVisibility(View.GONE);
                recyclerView_timeSlots.setVisibility(View.VISIBLE);
                populateSlots(apiResponse.data);
                break;
            case SUCCESS_LESS_500:
                linear_loading.setVisibility(View.GONE);
                recyclerView_timeSlots.setVisibility(View.VISIBLE);
                populateSlots(apiResponse.data);
                AppUtils.showMessage(getActivity(), apiResponse.message);
                break;
            case SUCCESS_LESS_1000:
                linear_loading.setVisibility(View.GONE);
                recyclerView_timeSlots.setVisibility(View.VISIBLE);
                populateSlots(apiResponse.data);
                AppUtils.showMessage(getActivity(), apiResponse.message);
                break;
            case SUCCESS_GREATER_1000:
                linear_loading.setVisibility(View.GONE);
                recyclerView_timeSlots.setVisibility(View.VISIBLE);
                AppUtils.showMessage(getActivity(), apiResponse.message);
                recyclerView_timeSlots.setAdapter(null);
                break;
            case FAILURE:
                linear_loading.setVisibility(View.GONE);
                recyclerView_timeSlots.setVisibility(View.VISIBLE);
                AppUtils.showMessage(getActivity(), apiResponse.message);
                recyclerView_timeSlots.setAdapter(null);
                break;
            case ERROR:
                linear_loading.setVisibility(View.GONE);
                recyclerView_timeSlots.setVisibility(View.VISIBLE);
                AppUtils.showMessage(getActivity(), getString(R.string.error_default));
                recyclerView_timeSlots.setAdapter(null);
                break;
        }
    }

    public final void requestDeliverySlots(long millis){
        GetDeliverySlotsRequest request = new GetDeliverySlotsRequest();
        // Reads the token and city from shared preferences; the stored latitude and longitude must
        // be numeric text, since parseDouble throws on null or on anything else.
        request.setAuthToken(preferences.retrieveString(getActivity(), ManageSharedPreferences.authToken));
        request.setDeliveryLocLatitude(Double.parseDouble(preferences.retrieveString(getActivity(), ManageSharedPreferences.selectCityLatitude)));
        request.setDeliveryLocLongitude(Double.parseDouble(preferences.retrieveString(getActivity(), ManageSharedPreferences.selectCityLongitude)));
        // Only the start of the window is sent, formatted from millis, which is either the tapped
        // day or now.
        request.setFromDate(AppUtils.formatSlotDate(millis));
        request.setBookingType("Pickup");
        request.setCityName(preferences.readString(getActivity(),ManageSharedPreferences.selectCityName));
        mainViewModel.getDeliverySlots(request);
    }

    public final void requestReturnSlots(){
        GetReturnSlotsRequest request = new GetReturnSlotsRequest();
        request.setAuthToken(preferences.retrieveString(getActivity(), ManageSharedPreferences.authToken));
        request.setDeliveryLocLatitude(Double.parseDouble(preferences.retrieveString(getActivity(), ManageSharedPreferences.selectCityLatitude)));
        request.setDeliveryLocLongitude(Double.parseDouble(preferences.retrieveString(getActivity(), ManageSharedPreferences.selectCityLongitude)));
        // Sends the strings built in onDateSlotSelected and onClick, so startDate must already be
        // set; endDate is the end day at midnight, or carries a slot time once a slot is tapped.
        request.setFromDate(startDate);
        request.setToDate(endDate);
        request.setBookingType("Pickup");
        request.setCityName(preferences.readString(getActivity(),ManageSharedPreferences.selectCityName));
        mainViewModel.getReturnSlots(request);
    }

   public final void populateSlots(Object data){
       // Both lists start empty; each later entry with slots replaces them with new lists rather
       // than adding to them, so with several entries the last non-null one is shown.
       slotLabels.clear();
       slotValues.clear();
        if (data != null){
            if (data instanceof GetDeliverSlotsResponse){
               GetDeliverSlotsResponse response = (GetDeliverSlotsResponse) data;
               // getData() is read without a null check, so the response must carry a data object;
               // a null or empty slot list clears the adapter.
               if (response.getData().getDeliverySlots() != null && response.getData().getDeliverySlots().size() > 0) {
                   for (DeliverySlot availableSlot : response.getData().getDeliverySlots()) {
                       if (availableSlot.getDeliverySlots() != null) {
                           slotLabels = AppUtils.getSlotLabels(availableSlot.getDeliverySlots());
                           slotValues = AppUtils.getSlotValues(availableSlot.getDeliverySlots());
                       }
                   }
                   // The adapter receives the current selectedDate and this dialog as its
                   // listener; the third argument is true here for pickup slots and false in the
                   // return branch.
                   slotsAdapter = new SlotsAdapter(getActivity(), slotLabels, true,true, selectedDate, this);
                   recyclerView_timeSlots.setAdapter(slotsAdapter);
               } else {
                   recyclerView_timeSlots.setAdapter(null);
               }
           }else if (data instanceof GetReturnSlotsResponse){
               GetReturnSlotsResponse response = (GetReturnSlotsResponse) data;
               if (response.getData().getDeliverySlots() != null && response.getData().getDeliverySlots().size() > 0) {
                   for (DeliverySlot availableSlot : response.getData().getDeliverySlots()) {
                       if (availableSlot.getDeliverySlots() != null) {
                           slotLabels = AppUtils.getSlotLabels(availableSlot.getDeliverySlots());
                           slotValues = AppUtils.getSlotValues(availableSlot.getDeliverySlots());
                       }
                   }
                   slotsAdapter = new SlotsAdapter(getActivity(), slotLabels, false,true, selectedDate, this);
                   recyclerView_timeSlots.setAdapter(slotsAdapter);
               } else {
                   recyclerView_timeSlots.setAdapter(null);
               }
           }
        }
    }

    public final void setupCalendar(Calendar min, Calendar max, Calendar current){
        // Reapplying the state resets the range at each step; setFirstDayOfWeek(1) is
        // Calendar.SUNDAY, and the months view is used.
        mMaterialCalendarView.state().edit().setFirstDayOfWeek(1).setMinimumDate(min).setMaximumDate(max).setCalendarDisplayMode(CalendarMode.MONTHS).commit();
        mMaterialCalendarView.setArrowColor(ContextCompat.getColor(getActivity(), R.color.color_app_blue));
        mMaterialCalendarView.setDateTextAppearance(R.style.t3_txt_style_bold_appblue_calendar);
        mMaterialCalendarView.setWeekDayTextAppearance(R.style.t3_txt_style_bold_appblue_calendar);
        mMaterialCalendarView.setShowOtherDates(MaterialCalendarView.SHOW_ALL);
        mMaterialCalendarView.setTileWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // current is marked as selected without requesting slots; the caller requests slots for
        // it.
        mMaterialCalendarView.setSelectedDate(current);
        mMaterialCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView materialCalendarView, @NonNull CalendarDay calendarDay, boolean b) {
                selectedDate = calendarDay.getCalendar();
                Log.e("endDate3",AppUtils.formatDateTime(selectedDate.getTimeInMillis()));
                // A tap in the start step reloads pickup slots for that day. In the end step it
                // sets endDate to the day at 00:00:00 +0530 before asking for return slots, so a
                // return list is fetched even before a slot is picked.
                if (txt_done.getText().toString().equalsIgnoreCase("NEXT")){
                    fetchDeliverySlots(DialogFragmentCalendar.this,selectedDate.getTimeInMillis());
                }else {
                    endDate = setEndDate(DialogFragmentCalendar.this,AppUtils.formatServerDate(getActivity(), selectedDate.getTimeInMillis()) + " 00:00:00 +0530");
                    fetchReturnSlots(DialogFragmentCalendar.this);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_done:
                // Pressing NEXT with no start slot chosen does nothing, so the user must tap a
                // slot first.
                if (txt_done.getText().toString().equalsIgnoreCase("NEXT")){
                    if (startDate != null && startDate.trim().length() > 0){
                        txt_done.setText("DONE");
                        selectingStart = false;
                        recyclerView_timeSlots.setAdapter(null);

                        // min is a copy of the chosen start day, and the step below moves
                        // selectedDate forward a day.
                        Calendar min = (Calendar) startDay.clone();
                        // The end day may fall anywhere from the pickup day up to 90 days after
                        // now, not 90 days after the pickup day.
                        Calendar max = (Calendar) Calendar.getInstance(Locale.getDefault()).clone();
                        max.add(Calendar.DAY_OF_MONTH,90);

                        Calendar current = Calendar.getInstance();
                        // Example: a pickup on the 5th opens the end step with the 6th selected
                        // and endDate at the 6th, 00:00:00 +0530, so pressing done without a slot
                        // tap returns that midnight.
                        current.setTimeInMillis(startDay.getTimeInMillis()+TimeUnit.DAYS.toMillis(1));
                        setupCalendar(min,max,current);
                        // Set only now: setupCalendar clears the last day tapped, and the date
                        // listener takes that report as a tap and sets selectedDate to that day.
                        selectedDate = (Calendar) startDay.clone();
                        selectedDate.setTimeInMillis(selectedDate.getTimeInMillis()+TimeUnit.DAYS.toMillis(1));
                        Log.e("selectedDate1",AppUtils.formatDate(selectedDate.getTimeInMillis()));
                        Log.e("endDate1",endDate = AppUtils.formatServerDate(getActivity(), selectedDate.getTimeInMillis())+" 00:00:00 +0530");
                        requestReturnSlots();
                    }
                }else {
                    Log.e("endDate2",endDate);
                    // Hands the result straight to the target fragment's onActivityResult, so the
                    // opener must have set a target fragment and request code; the extras are
                    // strings under startDate and endDate.
                    Intent intent = new Intent();
                    intent.putExtra("startDate",startDate);
                    intent.putExtra("endDate",endDate);
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK , intent);
                    dismiss();
                }

                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    /**
     * These static helpers let the anonymous date listener reach the instance; setEndDate writes
     * endDate and returns the same string.
     */
    public static void fetchDeliverySlots(DialogFragmentCalendar dialogFragmentCalendar, long millis) {
        dialogFragmentCalendar.requestDeliverySlots(millis);
    }

    public static String setEndDate(DialogFragmentCalendar dialogFragmentCalendar, String s) {
        dialogFragmentCalendar.endDate = s;
        return s;
    }

    public static void fetchReturnSlots(DialogFragmentCalendar dialogFragmentCalendar) {
        dialogFragmentCalendar.requestReturnSlots();
    }


}
