/*
 * Lets a rider either redeem reward credits or apply a promo code to a booking price, but not
 * both. onCreate reads the booking type and price data from the launching intent, binds views,
 * injects the view-model factory and observes the view model's responses, and init then wires the
 * listeners. Motorcycle bookings send a full price request, and other bookings send a
 * smart-pricing request. Results go back through SmartCallbackMethods: an accepted promo code is
 * dispatched and the screen finishes, while credits are dispatched on back press only when the box
 * is ticked.
 */
package moblie.bikerenterz.smart_commute;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelProviders;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import moblie.bikerenterz.BaseActivity;
import moblie.bikerenterz.BikeRenterzApplicationClass;
import moblie.bikerenterz.R;
import moblie.bikerenterz.model.ApplyPromoCodeRequest;
import moblie.bikerenterz.model.GetPriceResponse;
import moblie.bikerenterz.model.GetSmartBikePriceResponse;
import moblie.bikerenterz.model.PromocodeRequest;
import moblie.bikerenterz.mvvm.ApiResponse;
import moblie.bikerenterz.mvvm.MainViewModel;
import moblie.bikerenterz.mvvm.ViewModelFactory;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.smart_commute.smartListener.SmartCallbackMethods;
import moblie.bikerenterz.utils.AppUtils;

public class OfferRewards extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.lnr_credit_background)
    public RelativeLayout lnr_credit_background;
    @BindView(R.id.chk_box_credit)
    public AppCompatCheckBox chk_box_credit;
    @BindView(R.id.txt_rewards)
    public TextView txt_rewards;
    @BindView(R.id.lnr_promo_background)
    public LinearLayout lnr_promo_background;
    @BindView(R.id.edt_entercode)
    public AppCompatEditText edt_entercode;
    @BindView(R.id.btn_apply)
    public Button btn_apply;
    @BindView(R.id.img_cancel)
    public ImageView img_cancel;
    @BindView(R.id.txt_credit_message)
    public TextView txt_credit_message;
    @BindView(R.id.view_divider)
    public View view_divider;
    /**
     * Mirrors the credit checkbox. While true, the apply button refuses promo codes.
     */
    public boolean creditSelected;
    public Context context;
    /**
     * Set only for motorcycle bookings. Every method that reads it runs only on that path, except
     * onBackPressed, which reads it only when credits are ticked.
     */
    public GetPriceResponse priceResponse = null;
    public double payableAmount;
    /**
     * promoCode stays null until a non-blank code is submitted and is reset to null whenever a
     * code is refused or rejected.
     */
    public String promoCode = null, startDate, endDate, cityName;
    public MainViewModel viewModel;
    @Inject
    public ViewModelFactory viewModelFactory;

    /**
     * With a discounted tariff of 500 and 120 redeemable credits, ticking gives payable 380 and
     * redeemed 120. Unticking gives payable 500 and redeemed 0.
     */
    public void updateCreditUsage() {

        payableAmount = creditSelected ? (priceResponse.getData().getDiscountedTariff() - priceResponse.getData().getRedeemableCredits()) : priceResponse.getData().getDiscountedTariff();

        /* If Credits Applied Then redeemed credits equals to redeemable Credit ,
         * in case not used, then set redeemed credits value zero*/
        if (creditSelected)
            priceResponse.getData().setRedeemedCredits(priceResponse.getData().getRedeemableCredits());
        else
            priceResponse.getData().setRedeemedCredits(0);
    }

    /**
     * The intent must carry bookingType, because equalsIgnoreCase is called on it directly.
     */
    public void applyPromoCode() {

        if (AppUtils.isNetworkAvailable(context)) {

            if (getIntent().getStringExtra("bookingType").equalsIgnoreCase("MOTORCYCLE")) {

                PromocodeRequest promocodeRequest = new PromocodeRequest(
                        ManageSharedPreferences.getInstance().retrieveString(context, ManageSharedPreferences.authToken),
                        priceResponse.getData().getBikeId(),
                        cityName,
                        startDate, endDate, promoCode, priceResponse.getData().getBaseTariff(),
                        priceResponse.getData().getDiscountedTariff(), AppUtils.getDeviceInfo(),
                        priceResponse.getData().getAllowedDistance(),
                        priceResponse.getData().getExcessDistancePrice(),
                        priceResponse.getData().getMaxSpeedLimit(),
                        priceResponse.getData().getInsuranceAmount());

                viewModel.applyPromoCode(promocodeRequest);
            } else {

                // The smart request takes the amount (defaulting to 0.0) and registration number
                // from the intent and passes 0.0 for its other three numeric arguments.
                ApplyPromoCodeRequest request = new ApplyPromoCodeRequest(0.0,
                        getIntent().getDoubleExtra("amount", 0.0), getIntent().getStringExtra("regNo"),
                        cityName, AppUtils.getDeviceInfo(),
                        0.0, endDate, 0.0, promoCode, startDate);

                viewModel.applyPromoCodeSmartPricing(request);
            }
        } else {
            AppUtils.showToast(this, getString(R.string.error_network));
        }
    }

    /**
     * Called for every value the view model emits. FAILURE and ERROR both clear the code field so
     * the user must retype it. FAILURE shows the server's error text, and ERROR shows a generic
     * message.
     */
    public final void handleApiResponse(ApiResponse apiResponse) {

        AppUtils.logDebug("Status", apiResponse.status + "");
        switch (apiResponse.status) {

            case LOADING:
                AppUtils.showProgress(progressDialog, this.getString(R.string.map_fragment_state_loading));
                break;

            case SUCCESS:
                AppUtils.hideProgress(progressDialog);
                handleResponseData(apiResponse.data);
                break;

            case FAILURE:
                AppUtils.hideProgress(progressDialog);
                edt_entercode.setText("");
                AppUtils.showToast(getApplicationContext(), apiResponse.error);
                break;

            case ERROR:
                AppUtils.hideProgress(progressDialog);
                edt_entercode.setText("");
                AppUtils.showToast(context, getResources().getString(R.string.error_default));
                break;
        }
    }

    /**
     * An error code of 0 means the code was accepted. The credit and insurance figures are copied
     * from the original price onto the new one, and redeemed credits are zeroed because credits
     * and promo code are not combined.
     */
    public void handlePriceResponse(GetPriceResponse response) {

        if (response.getErrorCode() == 0) {

            btn_apply.setText("Applied");
            response.getData().setTotalCredits(priceResponse.getData().getTotalCredits());
            response.getData().setRedeemableCredits(priceResponse.getData().getRedeemableCredits());
            response.getData().setRedeemedCredits(0.0);
            response.getData().setInsuranceAmount(priceResponse.getData().getInsuranceAmount());

            SmartCallbackMethods.getInstance().dispatchPromoCode(response, promoCode);
            finish();
        } else {
            promoCode = null;
            edt_entercode.setText("");
            btn_apply.setText("Apply");
            AppUtils.showToast(context, response.getErrorMessage());
        }
    }

    /* Handle Response By different ResponseType
     * if (instance of GetPriceResponse){ handle Price Response }
     * if (instance of GetSmartBikePriceResponse){ pass it back with the promo code }*/
    public void handleResponseData(Object response) {

        // Null responses, and responses of any other type, are ignored and leave the screen open.
        if (response != null) {

            if (response instanceof GetPriceResponse) {
                handlePriceResponse((GetPriceResponse) response);
            } else if (response instanceof GetSmartBikePriceResponse) {
                // Smart-pricing results are passed back unchanged, with no credit figures merged
                // in.
                SmartCallbackMethods.getInstance().dispatchPromoCode(response, promoCode);
                finish();
            }
        }
    }

    /**
     * Must run after onCreate has bound the views and, for motorcycle bookings, loaded
     * priceResponse.
     */
    public void init() {

        btn_apply.setOnClickListener(this);
        img_cancel.setOnClickListener(this);
        chk_box_credit.setOnCheckedChangeListener(this);
        // Asks the keyboard for capital letters. The code itself does not change letter case.
        edt_entercode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        String credits;
        if (getIntent().getStringExtra("bookingType").equalsIgnoreCase("MOTORCYCLE")) {
            // Replaces the unformatted credit total set in onCreate with a formatted amount.
            txt_rewards.setText(getResources().getString(R.string.currencey_symbol) + (AppUtils.formatAmount(priceResponse.getData().getTotalCredits())));
            credits = getString(R.string.currencey_symbol) + (AppUtils.formatAmount(priceResponse.getData().getRedeemableCredits()));
            txt_credit_message.setText("You can pay " + credits + " from your credits balance of " + getString(R.string.currencey_symbol) + (AppUtils.formatAmount(priceResponse.getData().getTotalCredits())));

            // With no redeemable credits, the box is locked and its message hidden. Otherwise it
            // is pre-ticked. Because the listener was attached earlier, that tick runs
            // onCheckedChanged, which sets creditSelected and computes the payable amount.
            if (priceResponse.getData().getRedeemableCredits() == 0) {

                chk_box_credit.setClickable(false);
                txt_credit_message.setVisibility(View.GONE);
            } else chk_box_credit.setChecked(true);

        }

        edt_entercode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // At least two non-space characters are needed to enable the button: "A" keeps it
                // disabled, and "AB" enables it and tints it green.
                if (s.toString().trim().length() > 1) {
                    btn_apply.setClickable(true);
                    btn_apply.setBackgroundTintList(getResources().getColorStateList(R.color.color_green));
                } else {
                    btn_apply.setClickable(false);
                    btn_apply.setBackgroundTintList(getResources().getColorStateList(R.color.line_color));
                }
            }
        });
    }

    /**
     * super finishes the screen first, and the credit choice is dispatched afterwards. Credits are
     * sent only when ticked, since a promo code leaves through its own dispatch.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();

        /* Don't send credit value in call back method , If no credits selected
         * Because credit and promo code can't be applied together.*/
        if (creditSelected) {
            priceResponse.getData().setInsuranceAmount(priceResponse.getData().getInsuranceAmount());
            SmartCallbackMethods.getInstance().dispatchCredit(priceResponse, creditSelected);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar home arrow goes through onBackPressed, so credits are dispatched the same
        // way. Every item is reported as handled.
        if (item.getItemId() == android.R.id.home) {

            onBackPressed();
        }
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (buttonView.getId() == R.id.chk_box_credit) {
            // Both branches set the flag before recomputing, since updateCreditUsage reads
            // creditSelected.
            if (isChecked) {
                creditSelected = true;
                Log.d("isCreditSelected", creditSelected + "");
                updateCreditUsage();
            } else {
                creditSelected = false;
                updateCreditUsage();
                Log.d("isCreditSelected", creditSelected + "");
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.img_cancel:
                onBackPressed();
                break;

            case R.id.btn_apply:
                // With credits ticked, any entered code is discarded and a toast explains that
                // only one can be used.
                if (creditSelected) {

                    AppUtils.showToast(context, getString(R.string.alert_credit_or_promocode));
                    promoCode = null;
                    edt_entercode.setText("");
                } else {
                    if (edt_entercode.getText() == null || edt_entercode.getText().toString().trim().length() == 0) {
                        promoCode = null;
                        edt_entercode.setText("");
                        AppUtils.showToast(context, "Enter valid coupon");
                    } else {
                        // Surrounding spaces are trimmed, so " AB12 " is sent as "AB12".
                        promoCode = edt_entercode.getText().toString().trim();
                        applyPromoCode();
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_rewards);

        context = OfferRewards.this;
        // Views must be bound before init uses them.
        ButterKnife.bind(this);
        ((BikeRenterzApplicationClass) getApplication()).getAppComponent().injectOfferRewards(OfferRewards.this);
        // Injection has to come first, because the factory field is null until the component fills
        // it.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(MainViewModel.class);
        // Observation starts before any request can be sent, so the loading state is not missed.
        viewModel.getResponseLiveData().observe(this, OfferRewards.this::handleApiResponse);

        if (getIntent().getStringExtra("bookingType").equalsIgnoreCase("MOTORCYCLE")) {
            // The price data for a motorcycle booking arrives as a parcel from the launching
            // screen.
            priceResponse = getIntent().getParcelableExtra("priceData");
            startDate = getIntent().getStringExtra("startDate");
            endDate = getIntent().getStringExtra("endDate");
            cityName = getIntent().getStringExtra("cityName");

            lnr_credit_background.setVisibility(View.VISIBLE);
            txt_rewards.setText(getResources().getString(R.string.currencey_symbol) + priceResponse.getData().getTotalCredits());
            txt_credit_message.setVisibility(View.VISIBLE);
            view_divider.setVisibility(View.VISIBLE);
        } else {
            // Non-motorcycle bookings hide the credit section and leave priceResponse null.
            cityName = getIntent().getStringExtra("cityName");
            lnr_credit_background.setVisibility(View.GONE);
            view_divider.setVisibility(View.GONE);
            txt_credit_message.setVisibility(View.GONE);
        }

        init();
    }
}
