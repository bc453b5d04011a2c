/*
 * Lets a rider extend a running cycle booking (short ride) or renew a plan (long ride), then pay
 * for it. onCreate reads the booking from intent extras, builds every service with this activity
 * as its listener, and requests ride plans. onRidePlansLoaded fills the horizontal slot list and
 * applies the first slot. applyPlan shows the new from/to times and requests a price, whose
 * callback sets payableAmount. The confirm button needs that amount before it opens
 * PaymentsScreen, while the wallet and UPI callbacks chain balance check, extension request and
 * UPI payment, sharing paymentMethod, duration and unit.
 */
package moblie.bikerenterz.smart_commute;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import moblie.bikerenterz.BaseActivity;
import moblie.bikerenterz.R;
import moblie.bikerenterz.interfaces.DataTransfers;
import moblie.bikerenterz.model.DebitWalletMoneyResponse;
import moblie.bikerenterz.model.GetExtendCycleResponse;
import moblie.bikerenterz.model.GetExtendPriceCycleResponse;
import moblie.bikerenterz.model.GetWalletBalanceResponse;
import moblie.bikerenterz.model.LinkWalletResponse;
import moblie.bikerenterz.model.SignInResponseData;
import moblie.bikerenterz.model.SmartRideGetRidePlansResponse;
import moblie.bikerenterz.model.UPImakePaymentResponse;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.services.ExtendBookingCycleService;
import moblie.bikerenterz.services.GetExtensionPriceService;
import moblie.bikerenterz.services.GetPaymentMethodsService;
import moblie.bikerenterz.services.GetRidePlansService;
import moblie.bikerenterz.services.GetWalletBalanceService;
import moblie.bikerenterz.services.LinkWalletService;
import moblie.bikerenterz.services.UPImakePaymentService;
import moblie.bikerenterz.services.UpdateWalletTransactionStatusService;
import moblie.bikerenterz.smart_commute.smartListener.SmartCallbackMethods;
import moblie.bikerenterz.utils.AppUtils;
import moblie.bikerenterz.utils.WalletCallbackMethods;
import moblie.bikerenterz.views.ActivityAddMoneyToWallet;
import moblie.bikerenterz.views.ActivityWalletVerifyOTP;
import moblie.bikerenterz.views.PaymentsScreen;
import moblie.bikerenterz.views.UPIActivity;
import moblie.bikerenterz.views.adapters.ExtensionSlotsAdapter;

/**
 * Each listener interface here matches a service built in onCreate with this activity as its
 * callback, so every network result for this screen comes back through one of the overrides below.
 */
public class ActivityExtendBooking extends BaseActivity implements GetRidePlansService.onGetRidePlansListener,GetPaymentMethodsService.onGetPaymentMethodsListener,GetWalletBalanceService.OnGetWalletBalanceListener,
        UpdateWalletTransactionStatusService.OnUpdateWalletTransactionStatusListener, LinkWalletService.OnLinkWalletListener,GetExtensionPriceService.GetExtensionPriceListener,
        WalletCallbackMethods.OnCustomStateListener, ExtendBookingCycleService.ExtendBookingCycleListener,
        UPImakePaymentService.OnUPImakePaymentListener, DataTransfers.OnDataTransferListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.txt_access_fee_info)
    TextView txt_access_fee_info;
    @BindView(R.id.recycleView_slots)
    RecyclerView recycleView_slots;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.txt_to_time)
    TextView txt_to_time;
    @BindView(R.id.txt_from_time)
    TextView txt_from_time;
    @BindView(R.id.txt_to_date)
    TextView txt_to_date;
    @BindView(R.id.txt_from_date)
    TextView txt_from_date;
    @BindView(R.id.txt_price_value)
    TextView txt_price_value;
    @BindView(R.id.img_cycle)
    ImageView img_cycle;
    @BindView(R.id.txt_cycle_model)
    TextView txt_cycle_model;
    /**
     * Filled in applyPlan from AppUtils.formatDateTime output split on spaces; indices 0 to 4 are
     * read, so the formatted text needs at least five space-separated tokens.
     */
    String[] toParts;
    String[] fromParts;

    String city = "";
    String model = "";
    String pickName = "";
    String orderId = "";
    String imageUrl = "";
    /**
     * Read with equalsIgnoreCase in onCreate, onRidePlansLoaded and applyPlan, so the
     * "share_rides_rideType" extra has to be present.
     */
    String rideType="";
    /**
     * Compared with exact float equality against plan values in findShortPlanIndex and
     * findLongPlanIndex.
     */
    float totalDuration;
    String rideStart = "";
    /**
     * Start of both startDate and endDate in applyPlan; it must match dateFormat or parsing fails.
     */
    String completeTime="";
    /**
     * The "+0530" part has no pattern letters, so it is matched as literal text rather than read
     * as an offset, and parsing uses the default time zone.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss +0530");

    GetRidePlansService ridePlansService;
    Context context;
    SignInResponseData signInData = null;
    GetPaymentMethodsService paymentMethodsService = null;
    LinkWalletService linkWalletService = null;
    GetWalletBalanceService walletBalanceService = null;
    UpdateWalletTransactionStatusService walletStatusService = null;
    GetExtensionPriceService extensionPriceService =null;
    ExtendBookingCycleService extendBookingService = null;
    UPImakePaymentService upiPaymentService = null;
    private Date startDate,endDate;
    /**
     * Set from the price response; -1 marks an unknown price. The confirm button needs a value
     * above 0, the wallet path accepts 0 or more.
     */
    private double payableAmount;
    /**
     * Set to "PAYTM_WALLET" only on the wallet path and read in onExtendSuccess to choose between
     * finishing and starting a UPI payment.
     */
    public String paymentMethod;

    ExtensionSlotsAdapter slotsAdapter = null;
    /**
     * duration and unit hold the last plan passed to applyPlan and are sent both to
     * requestExtension and to PaymentsScreen.
     */
    public int duration;
    public String unit;
    /**
     * Backing list for the short-ride slots; cleared at the start of every plans response so
     * repeated loads do not pile up entries.
     */
    ArrayList<SmartRideGetRidePlansResponse.RidePlansData.ShortRidePlans> slotPlans = new ArrayList<>();
    public String stationId;

    /**
     * Called through DataTransfers, registered in onCreate; closes this screen, then tells
     * SmartCallbackMethods listeners that an extension happened.
     */
    @Override
    public void onIncomingChanged() {
        finish();
        SmartCallbackMethods.getInstance().dispatchExtension();
    }

    @Override
    public void onOutgoingChanged() {
    }

    /**
     * Reads the wallet result from the WalletCallbackMethods singleton; a status update is sent
     * only for paytm with a non-blank txnId, and txnId is passed twice, once as the transaction id
     * and again in the later argument.
     */
    @Override
    public void onWalletTransactionRequested() {
        String walletName = WalletCallbackMethods.getInstance().getWalletName();
        String orderId = WalletCallbackMethods.getInstance().getOrderId();
        String txnId = WalletCallbackMethods.getInstance().getTxnId();
        String status = WalletCallbackMethods.getInstance().getStatus();
        String statusMessage = WalletCallbackMethods.getInstance().getStatusMessage();
        Double balance = WalletCallbackMethods.getInstance().getAmount();

        if(walletName.equalsIgnoreCase("paytm") && txnId.trim().length() > 0) {
            walletStatusService = new UpdateWalletTransactionStatusService(getApplicationContext(), ActivityExtendBooking.this);
            walletStatusService.updateWalletTransactionStatus("paytm", orderId,txnId,status,statusMessage,txnId,balance);
        }
    }

    @Override
    public void onWalletTransactionUpdateSuccess(DebitWalletMoneyResponse response) {

    }

    @Override
    public void onWalletTransactionUpdateFailure(Throwable e) {

    }

    /**
     * Three outcomes: error code 0 with enough funds sends the extension request, error code 0
     * without enough funds opens the top-up screen, and any other code starts linking the wallet.
     * A null response only closes the dialog.
     */
    @Override
    public void onWalletBalanceLoaded(GetWalletBalanceResponse response, String walletName, String type) {
        AppUtils.dismissProgressDialog(progressDialog);
        if(response != null) {
            if (response.getErrorCode() == 0) {
                if (response.getData() != null) {
                    if (response.getData().isFundsSufficient()) {
                        //proceed to pay
                        if (payableAmount >= 0) {
                            AppUtils.showProgressDialog(progressDialog, getString(R.string.map_fragment_state_loading));
                            extendBookingService.requestExtension(orderId, duration, payableAmount, unit, "PAYTM_WALLET");
                            paymentMethod = "PAYTM_WALLET";
                        } else {
                            showErrorDialog("Error", getString(R.string.error_default));
                        }
                    } else {

                        Intent i = new Intent(getApplicationContext(), ActivityAddMoneyToWallet.class);
                        i.putExtra("WalletName", "paytm");
                        i.putExtra("WalletBalance", response.getData().getWalletBalance() + "");
                        i.putExtra("CartValue", payableAmount + "");
                        // A new id from the current time in milliseconds, so each top-up attempt
                        // gets its own "OR_" value.
                        i.putExtra("orderId", "OR_" + System.currentTimeMillis());
                        i.putExtra("isDarkMode",true);
                        startActivity(i);
                    }
                }
            } else {

                AppUtils.showProgressDialog(progressDialog, getString(R.string.map_fragment_state_loading));
                // Linking uses a fixed 200.00, the same amount onLinkWalletLoaded passes to the
                // OTP screen.
                linkWalletService.linkWallet("paytm", 200.00);
            }
        }
    }

    /**
     * A failed balance check is treated like an unlinked wallet and goes straight to linking.
     */
    @Override
    public void onWalletBalanceFailure(Throwable e, String walletName, String type) {
        AppUtils.dismissProgressDialog(progressDialog);
        linkWalletService.linkWallet("paytm", 200.00);
    }

    /**
     * On error code 0 the wallet path is finished; otherwise the returned booking id is saved
     * under bookingIdReschedule and a RESCHEDULE UPI payment is started for payableAmount, whose
     * result arrives in onUpiPaymentSuccess.
     */
    @Override
    public void onExtendSuccess(GetExtendCycleResponse response) {
        AppUtils.dismissProgressDialog(progressDialog);
        if(response!= null) {
            if (response.getErrorCode()==0) {
                if(paymentMethod.equalsIgnoreCase("PAYTM_WALLET")){
                    AppUtils.showToast(getApplicationContext(),"Extension successful");
                    // Raises the incoming flag on DataTransfers before this screen closes.
                    DataTransfers.getInstance().setIncoming(true);
                    finish();
                }else {
                    ManageSharedPreferences.getInstance().saveString(this,response.getData().getBookingId() , ManageSharedPreferences.bookingIdReschedule);
                    AppUtils.showProgressDialog(progressDialog,getString(R.string.map_fragment_state_loading));
                    upiPaymentService.makePayment(response.getData().getBookingId(),"Android",stationId,payableAmount,"RESCHEDULE","eCycle");
                }
            }else {
                AppUtils.showToast(getApplicationContext(), response.getErrorMessage());
            }
        }
    }

    @Override
    public void onExtendError(Throwable t) {
        AppUtils.dismissProgressDialog(progressDialog);
        AppUtils.showToast(getApplicationContext(), getString(R.string.error_default));
    }

    /**
     * On success the UPI screen opens with payment type RESCHEDULE and the fixed ride type
     * "EBIKE", whatever rideType holds.
     */
    @Override
    public void onUpiPaymentSuccess(UPImakePaymentResponse response) {
        AppUtils.dismissProgressDialog(progressDialog);
        if(response!= null){
            if(response.getErrorCode()== 0){
                Intent intent = new Intent(getApplicationContext(), UPIActivity.class);
                intent.putExtra("paymentType","RESCHEDULE");
                intent.putExtra("rideType","EBIKE");
                startActivity(intent);
            }else{
                AppUtils.showToast(getApplicationContext(),response.getErrorMessage());
            }
        }else{
            AppUtils.showToast(getApplicationContext(),getString(R.string.error_default));
        }
    }

    @Override
    public void onUpiPaymentFailure(Throwable e) {
        AppUtils.dismissProgressDialog(progressDialog);
        AppUtils.showToast(getApplicationContext(), getString(R.string.error_default));
    }

    /**
     * Builds the slot list for the ride type and applies the first slot, which starts the price
     * fetch. A non-zero error code shows the message and closes the screen; a null response only
     * closes the dialog.
     */
    @Override
    public void onRidePlansLoaded(SmartRideGetRidePlansResponse response) {
        AppUtils.dismissProgressDialog(progressDialog);
        slotPlans.clear();
        if (response != null) {

            if (response.getErrorCode() == 0) {
                if (rideType.equalsIgnoreCase("SHORT_RIDE")) {
                    if (response.getData().getShortRidePlans() != null && response.getData().getShortRidePlans().size() > 0) {
                        if (rideType.equalsIgnoreCase("SHORT_RIDE")) {
                            // Short plans after the matched one are dropped: with 5 plans and a
                            // match at index 1, the loop adds 5 - 2 = 3 plans (indices 0 to 2).
                            // With no match the index is -1, so all 5 are added.
                            int index = findShortPlanIndex(totalDuration, response);
                            // A match on the last plan leaves nothing to extend to, so the screen
                            // closes with a toast.
                            if (index != response.getData().getShortRidePlans().size() - 1) {
                                for (int i = 0; i < response.getData().getShortRidePlans().size() - (index + 1); i++) {
                                    slotPlans.add(response.getData().getShortRidePlans().get(i));
                                    // The adapter is rebuilt on every pass; the one left after the
                                    // loop covers the whole slotPlans list with position 0
                                    // selected.
                                    slotsAdapter = new ExtensionSlotsAdapter(getApplicationContext(), slotPlans, 0,rideType);
                                    recycleView_slots.setAdapter(slotsAdapter);
                                }
                                // Applies the first slot with an empty pickName, which also
                                // fetches its price.
                                applyPlan(slotPlans.get(0), "",0);
                            } else {
                                AppUtils.showToast(getApplicationContext(), "Extension period expired");
                                finish();
                            }
                        } else {
                            int index = findLongPlanIndex(totalDuration, response);
                            if (index != response.getData().getLongRidePlans().size() - 1) {
                                for (int i = 0; i < response.getData().getLongRidePlans().size() - (index + 1); i++) {
                                    slotPlans.add(response.getData().getLongRidePlans().get(i));
                                    slotsAdapter = new ExtensionSlotsAdapter(getApplicationContext(), slotPlans, 0,rideType);
                                    recycleView_slots.setAdapter(slotsAdapter);
                                }
                                applyPlan(slotPlans.get(0), "",0);
                            } else {
                                AppUtils.showToast(getApplicationContext(), "Extension period expired");
                                finish();
                            }
                        }
                        if (slotsAdapter != null) {
                            // Only taps reported as "SHORT_RIDE" are handled; the tapped slot is
                            // scrolled into view and applied, starting a new price fetch for that
                            // slot.
                            slotsAdapter.setOnItemClickListener(new ExtensionSlotsAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position,String fromAdapter) {
                                    if (fromAdapter.equalsIgnoreCase("SHORT_RIDE")) {
                                        if (recycleView_slots != null) {
                                            recycleView_slots.smoothScrollToPosition(position);
                                        }
                                        applyPlan(slotPlans.get(position), pickName,position);
                                        slotsAdapter = new ExtensionSlotsAdapter(getApplicationContext(), response.getData().getShortRidePlans(), position,fromAdapter);
                                        slotsAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    }
                } else {
                    // Long rides list every long plan with no index trimming and apply the first
                    // one.
                    recycleView_slots.setHasFixedSize(true);
                    recycleView_slots.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
                    slotsAdapter = new ExtensionSlotsAdapter(getApplicationContext(), response.getData().getLongRidePlans(), 0,rideType);
                    recycleView_slots.setAdapter(slotsAdapter);

                    slotsAdapter.setOnItemClickListener(new ExtensionSlotsAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position,String fromAdapter) {
                            // Taps are handled only when the adapter reports "LONG_RIDE"; the plan
                            // is taken from the response list by position.
                            if (fromAdapter.equalsIgnoreCase("LONG_RIDE")) {
                                applyPlan(response.getData().getLongRidePlans().get(position), "",position);
                                slotsAdapter = new ExtensionSlotsAdapter(getApplicationContext(), response.getData().getLongRidePlans(), position,fromAdapter);
                                slotsAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                    applyPlan(response.getData().getLongRidePlans().get(0), "",0);
                }

            }else{
                AppUtils.showToast(getApplicationContext(),response.getErrorMessage());
                finish();
            }
        }
    }


    /**
     * Linear search by exact float equality; returns the first matching index, or -1 when no plan
     * value equals totalDuration, e.g. 30.0f matches a plan whose value is 30.
     */
    public int findLongPlanIndex(float totalDuration, SmartRideGetRidePlansResponse response) {
        for (int i = 0; i < response.getData().getLongRidePlans().size(); i++) {
            if (totalDuration == response.getData().getLongRidePlans().get(i).getValue()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same search over the short plans; -1 makes onRidePlansLoaded list every short plan.
     */
    public int findShortPlanIndex(float totalDuration, SmartRideGetRidePlansResponse response) {
        for (int i = 0; i < response.getData().getShortRidePlans().size(); i++) {
            if (totalDuration == response.getData().getShortRidePlans().get(i).getValue()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Only reached from the confirm button after a price above zero. It stores orderId under
     * "ebikeOrderID" and hands the amount, plan and booking details to PaymentsScreen.
     */
    public void openPaymentScreen() {
        AppUtils.storeValue("ebikeOrderID",orderId);
        Intent intent=  new Intent(ActivityExtendBooking.this, PaymentsScreen.class);
        intent.putExtra("rideComingFrom","eCycle");
        intent.putExtra("paymentFor","RESCHEDULE");
        intent.putExtra("payableAmount",payableAmount);
        intent.putExtra("city",ManageSharedPreferences.getInstance().readString(this, ManageSharedPreferences.selectCityName));
        intent.putExtra("vehicleNumber", "");
        intent.putExtra("mPromoCode","");
        // Sent as a long, so the receiving side reads it as a long extra.
        intent.putExtra("duration",(long) duration);
        intent.putExtra("unit",unit);
        intent.putExtra("selected_timestamp","");
        intent.putExtra("stationId", "");
        intent.putExtra("vehicleType", "eCycle");
        intent.putExtra("rideType",rideType);
        intent.putExtra("orderId",orderId);
        Log.e("fromDateLong",startDate.getTime()+"");
        Log.e("toDateLong",endDate.getTime()+"");
        // startDate and endDate both come from parsing completeTime, so these two longs are equal;
        // the extended end is carried only in the toDateExtendBooking text.
        intent.putExtra("fromDateLong",startDate.getTime());
        intent.putExtra("toDateLong",endDate.getTime());
        // For short rides these views hold time tokens 3 and 4; for long rides applyPlan puts the
        // date tokens 0 to 2 into them.
        intent.putExtra("fromDateExtendBooking",txt_from_time.getText().toString());
        intent.putExtra("toDateExtendBooking",txt_to_time.getText().toString());
        startActivity(intent);
    }


    /**
     * Parses completeTime into startDate and endDate, shows completeTime as the start and
     * completeTime plus the plan length as the end, then requests the price and records duration
     * and unit. If parsing fails the exception is only printed and the dates keep their earlier
     * values, which are null before the first successful parse.
     */
    private void applyPlan(SmartRideGetRidePlansResponse.RidePlansData.ShortRidePlans shortRidePlans, String pickName,int position) {
        try {
            startDate = dateFormat.parse(completeTime);
            endDate = dateFormat.parse(completeTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (rideType.equalsIgnoreCase("SHORT_RIDE")) {
            fromParts = AppUtils.formatDateTime(startDate.getTime()).split(" ");
            // Short plan values are minutes: a value of 30 adds 30 × 60,000 = 1,800,000 ms to the
            // end time.
            toParts = AppUtils.formatDateTime(endDate.getTime() + (TimeUnit.MINUTES.toMillis(shortRidePlans.getValue()))).split(" ");
            txt_from_time.setText(fromParts[3] + " " + fromParts[4]);
            txt_from_date.setText(fromParts[0] + " " + fromParts[1] + " " + fromParts[2]);
            txt_to_time.setText(toParts[3] + " " + toParts[4]);
            txt_to_date.setText(toParts[0] + " " + toParts[1] + " " + toParts[2]);
            // This dialog stays up until onExtensionPriceLoaded or onExtensionPriceFailure closes
            // it.
            AppUtils.showProgressDialog(progressDialog, getString(R.string.map_fragment_state_loading));
            extensionPriceService.fetchExtensionPrice(orderId, shortRidePlans.getValue(), shortRidePlans.getUnit());
            duration = shortRidePlans.getValue();
            unit = shortRidePlans.getUnit();
        } else {
            fromParts = AppUtils.formatDateTime(startDate.getTime()).split(" ");
            // Only "hours" (any case) is taken as hours; every other unit is taken as days, so a
            // value of 2 adds 2 × 86,400,000 = 172,800,000 ms.
            if (shortRidePlans.getUnit().equalsIgnoreCase("hours")) {
                toParts = AppUtils.formatDateTime(endDate.getTime() + (TimeUnit.HOURS.toMillis(shortRidePlans.getValue()))).split(" ");
            } else {
                toParts = AppUtils.formatDateTime(endDate.getTime() + (TimeUnit.DAYS.toMillis(shortRidePlans.getValue()))).split(" ");
            }
            // In this branch the date views get time tokens 3 and 4 and the time views get date
            // tokens 0 to 2, the reverse of the short-ride branch.
            txt_from_date.setText(fromParts[3] + " " + fromParts[4]);
            txt_from_time.setText(fromParts[0] + " " + fromParts[1] + " " + fromParts[2]);
            txt_to_date.setText(toParts[3] + " " + toParts[4]);
            txt_to_time.setText(toParts[0] + " " + toParts[1] + " " + toParts[2]);
            AppUtils.showProgressDialog(progressDialog, getString(R.string.map_fragment_state_loading));
            extensionPriceService.fetchExtensionPrice(orderId, shortRidePlans.getValue(), shortRidePlans.getUnit());
            duration = shortRidePlans.getValue();
            unit = shortRidePlans.getUnit();
        }
    }

    /**
     * Uses the context field, which onCreate sets before the first possible call. Retry reloads
     * ride plans rather than the price, so onRidePlansLoaded runs again and reapplies the first
     * slot; cancel closes the screen.
     */
    private void showErrorDialog(String title, String message) {
        AppUtils.dismissProgressDialog(progressDialog);
        AppUtils.showAlertDialog(context, title, message, "RETRY", "CANCEL", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.showProgressDialog(progressDialog,getString(R.string.map_fragment_state_loading));
                ridePlansService.fetchRidePlans(city,model,pickName);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Only a toast; nothing is retried and the slot list stays empty.
     */
    @Override
    public void onRidePlansFailure(Throwable e) {
        AppUtils.dismissProgressDialog(progressDialog);
        AppUtils.showToast(getApplicationContext(),"Please try again");
    }


    /**
     * On error code 0 it opens OTP verification for paytm with amount "" + 200.00, which is the
     * string "200.0", and the phone number from signInData read in onCreate.
     */
    @Override
    public void onLinkWalletLoaded(LinkWalletResponse response) {
        AppUtils.dismissProgressDialog(progressDialog);
        if(response != null){
            if (response.getErrorCode() == 0) {
                Log.e("error_msg",response.getErrorMessage());
                Intent i = new Intent(getApplicationContext(), ActivityWalletVerifyOTP.class);
                i.putExtra("walletname", "paytm");
                i.putExtra("amount", "" + 200.00);
                i.putExtra("phone", signInData.getPhoneNumber());
                startActivity(i);
            }else{
                AppUtils.showToast(getApplicationContext(), response.getErrorMessage());
            }
        }else{
            AppUtils.showToast(getApplicationContext(),"Please try again..!");
        }
    }

    @Override
    public void onLinkWalletFailure(Throwable e) {
        AppUtils.dismissProgressDialog(progressDialog);
        AppUtils.showToast(getApplicationContext(), "Please try again");
    }

    /**
     * On success the price text and payableAmount are set together; an error code sets -1, so the
     * confirm button does nothing and the wallet path shows an error until a retry succeeds.
     */
    @Override
    public void onExtensionPriceLoaded(GetExtendPriceCycleResponse response) {
        AppUtils.dismissProgressDialog(progressDialog);
        if(response!= null){
            if(response.getErrorCode()== 0){
                txt_price_value.setText(getString(R.string.currencey_symbol)+response.getData().getTotalExtensionAmount());
                payableAmount = response.getData().getTotalExtensionAmount();
            }else{
                payableAmount = -1;
                showErrorDialog("Error",response.getErrorMessage());
            }
        }else{
            payableAmount = -1;
            txt_price_value.setText("--");
            showErrorDialog("Error",getString(R.string.error_default));
        }
    }

    /**
     * Same reset as a null response: price unknown, "--" shown, and the retry dialog offered.
     */
    @Override
    public void onExtensionPriceFailure(Throwable e) {
        AppUtils.dismissProgressDialog(progressDialog);
        payableAmount = -1;
        txt_price_value.setText("--");
        showErrorDialog("Error",getString(R.string.error_default));
    }

    /**
     * The order matters: views are bound before use, extras are read before the toolbar and the
     * plan request depend on rideType and orderId, and every service is built before
     * fetchRidePlans because the plans callback calls applyPlan, which uses extensionPriceService.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extend_booking);
        ButterKnife.bind(this);
        context = this;
        // The status bar colour is set only on Lollipop and later, where setStatusBarColor exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.black_updated));
        }
        city = getIntent().getStringExtra("share_rides_city");
        model = getIntent().getStringExtra("share_rides_model");
        pickName = getIntent().getStringExtra("share_rides_pickName");
        orderId = getIntent().getStringExtra("share_rides_orderId");
        imageUrl = getIntent().getStringExtra("share_rides_image");
        rideType = getIntent().getStringExtra("share_rides_rideType");
        totalDuration = getIntent().getFloatExtra("share_rides_totalDuration",0f);
        rideStart = getIntent().getStringExtra("share_rides_start");
        completeTime = getIntent().getStringExtra("share_rides_complete");
        // Signed-in user data from shared preferences; onLinkWalletLoaded reads its phone number.
        signInData = AppUtils.parseSignInData(ManageSharedPreferences.getInstance().retrieveString(getApplicationContext(), ManageSharedPreferences.userInfo));
        txt_cycle_model.setText("Booking Id : "+orderId);
        Glide.with(getApplicationContext()).load(imageUrl).into(img_cycle);

        toolbar.setTitle("Extend Ride");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            // Only the title differs by ride type; the access fee text is hidden in both branches.
            if (rideType.equalsIgnoreCase("SHORT_RIDE")) {
                toolbar_title.setText("Extend Ride");
                txt_access_fee_info.setVisibility(View.GONE);
            } else {
                toolbar_title.setText("Renew Plan");
                txt_access_fee_info.setVisibility(View.GONE);
            }
        }

        ridePlansService = new GetRidePlansService(this, this);
        paymentMethodsService = new GetPaymentMethodsService(this, this);
        walletBalanceService = new GetWalletBalanceService(this, this);
        walletStatusService = new UpdateWalletTransactionStatusService(this, this);
        linkWalletService = new LinkWalletService(this, this);
        extensionPriceService = new GetExtensionPriceService(this,this);
        extendBookingService = new ExtendBookingCycleService(this,this);
        upiPaymentService = new UPImakePaymentService(this, this);
        // Registers this screen for DataTransfers callbacks, including onIncomingChanged.
        DataTransfers.getInstance().setListener(this);

        // The horizontal layout manager must be in place before an adapter is set in
        // onRidePlansLoaded.
        recycleView_slots.setHasFixedSize(true);
        recycleView_slots.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        if(AppUtils.isNetworkAvailable(getApplicationContext())){
            AppUtils.showProgressDialog(progressDialog,getString(R.string.map_fragment_state_loading));
            ridePlansService.fetchRidePlans(city, model, pickName);
        }else{
            // Without a network the error dialog appears, and its retry makes the plan request.
            showErrorDialog("Connection Lost", getResources().getString(R.string.slow_network_connection));
        }

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A zero or -1 amount ignores the tap silently, so payment can only start after a
                // successful price fetch.
                if (payableAmount > 0) {
                    openPaymentScreen();
                }
            }
        });
    }

    /**
     * The dismiss runs inside try so an exception from it is printed instead of thrown during
     * teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            AppUtils.dismissProgressDialog(progressDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every menu item is reported as handled, but only the home arrow closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }
}
