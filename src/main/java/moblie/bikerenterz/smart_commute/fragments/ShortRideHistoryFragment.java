/*
 * Lists the user's smart rides and lets the user pay a ride's outstanding amount from a paytm
 * wallet. loadRideHistory asks MainViewModel for the history, and the LiveData observer passes
 * each ApiResponse to handleApiResponse, which sends successful data to showRideHistory. A pay
 * click stores rideId and outstandingAmount and calls checkWalletBalance. That leads to
 * payOutstandingAmount when funds suffice, to an add-money dialog when they don't, or to
 * linkWallet and the OTP screen. While its view exists, the fragment is the listener of the
 * DataTransfers and SmartCallbackMethods singletons, whose events reload the list.
 */
package moblie.bikerenterz.smart_commute.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Objects;

import javax.inject.Inject;

import moblie.bikerenterz.BaseFragment;
import moblie.bikerenterz.BikeRenterzApplicationClass;
import moblie.bikerenterz.R;
import moblie.bikerenterz.interfaces.DataTransfers;
import moblie.bikerenterz.model.DebitWalletMoneyResponse;
import moblie.bikerenterz.model.GetWalletBalanceResponse;
import moblie.bikerenterz.model.LinkWalletResponse;
import moblie.bikerenterz.model.SignInResponseData;
import moblie.bikerenterz.model.SmartRideHistoryResponse;
import moblie.bikerenterz.model.SmartRidePayOutstandingAmountResponse;
import moblie.bikerenterz.mvvm.ApiResponse;
import moblie.bikerenterz.mvvm.MainViewModel;
import moblie.bikerenterz.mvvm.ViewModelFactory;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.services.GetWalletBalanceService;
import moblie.bikerenterz.services.LinkWalletService;
import moblie.bikerenterz.services.SmartRidePayOutstandingAmountService;
import moblie.bikerenterz.services.UpdateWalletTransactionStatusService;
import moblie.bikerenterz.smart_commute.ActivityBookingDetails;
import moblie.bikerenterz.smart_commute.smartListener.SmartCallbackMethods;
import moblie.bikerenterz.utils.AppUtils;
import moblie.bikerenterz.utils.WalletCallbackMethods;
import moblie.bikerenterz.views.ActivityAddMoneyToWallet;
import moblie.bikerenterz.views.ActivityWalletVerifyOTP;
import moblie.bikerenterz.views.adapters.SmartRideHistoryAdapter;

/**
 * Each service created here reports back to this instance through the interfaces listed, and one
 * field per service holds the latest request.
 */
public class ShortRideHistoryFragment extends BaseFragment implements LinkWalletService.OnLinkWalletListener,
        GetWalletBalanceService.OnGetWalletBalanceListener, UpdateWalletTransactionStatusService.OnUpdateWalletTransactionStatusListener,
        SmartRidePayOutstandingAmountService.onSmartRidePayOutstandingAmountListener,
        WalletCallbackMethods.OnCustomStateListener, DataTransfers.OnDataTransferListener, SmartCallbackMethods.UpdateOutstandingListener {

    @BindView(R.id.lnr_short_ride)
    public LinearLayout lnr_short_ride;

    @BindView(R.id.ride_recycle_view)
    public RecyclerView ride_recycle_view;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    @BindView(R.id.linear_loader)
    public LinearLayout linear_loader;

    @BindView(R.id.lnr_noBooking)
    public LinearLayout lnr_noBooking;

    /**
     * Rebuilt with the new ride list on every successful load.
     */
    public SmartRideHistoryAdapter rideHistoryAdapter = null;

    public Context context;
    public LinkWalletService linkWalletService = null;
    public GetWalletBalanceService balanceService = null;
    public UpdateWalletTransactionStatusService updateStatusService = null;


    /**
     * Parsed from the stored sign-in data in onCreateView; onLinkWalletLoaded reads its phone
     * number.
     */
    public SignInResponseData signInData = null;
    public SmartRidePayOutstandingAmountService payOutstandingService;
    /**
     * Set by the adapter's pay click and read later by payOutstandingAmount, after the balance
     * check replies.
     */
    public String rideId;
    /**
     * Amount of the ride last chosen for payment; sent with the balance check.
     */
    public double outstandingAmount = 0.0;

    /**
     * Filled through ShortRideHistoryFragment_MembersInjector when onCreateView asks the app
     * component to inject this fragment.
     */
    @Inject
    public ViewModelFactory viewModelFactory;
    public MainViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.short_ride_history, container, false);
        ButterKnife.bind(this, rootView);

        ((BikeRenterzApplicationClass) Objects.requireNonNull(getActivity()).getApplication())
                .getAppComponent().injectShortRideHistoryFragment(this);

        // Must follow the injection call above, because viewModelFactory is null until then.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(MainViewModel.class);

        // The observer is tied to the view's lifecycle, so it stops with the view. LiveData
        // delivers only while that lifecycle is at least started, and by then context and
        // signInData below are set.
        viewModel.getResponseLiveData().observe(getViewLifecycleOwner(), response -> {
            handleApiResponse(response);
        });

        context = getActivity();
        signInData = AppUtils.parseSignInData(ManageSharedPreferences.getInstance().getString(context, ManageSharedPreferences.KEY_SIGN_IN_DATA));

        // Registering replaces any listener the singletons held; onDestroyView removes this
        // fragment only if it is still the one registered.
        DataTransfers.getInstance().setListener(this);
        SmartCallbackMethods.getInstance().setUpdateOutstandingListener(this);
        AppUtils.printLog("FragmentCheck", "oncreateView_ShortHistory");
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ride_recycle_view.setHasFixedSize(true);
        ride_recycle_view.setLayoutManager(new LinearLayoutManager(context));
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#202E53"), PorterDuff.Mode.SRC_IN);
        // Starts the first load; the response comes back through the LiveData observer.
        loadRideHistory();
    }

    @Override
    public void onPause() {
        super.onPause();
        AppUtils.printLog("FragmentCheck", "onPause_shortHistory");
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.printLog("FragmentCheck", "onResume_shortHistory");
    }

    @Override
    public void onDestroyView() {
        // Clears only this fragment's registrations; another screen may hold the listener by now.
        if (DataTransfers.getInstance().listener == this) DataTransfers.getInstance().setListener(null);
        if (SmartCallbackMethods.getInstance().updateOutstandingListener == this) SmartCallbackMethods.getInstance().setUpdateOutstandingListener(null);
        super.onDestroyView();
    }

    @Override
    public void onIncomingChanged() {
        // Reloads only when the shared state reports incoming. It replaces the layout manager,
        // reloads, and then marks the transfer as outgoing.
        if (DataTransfers.getInstance().isIncoming()) {
            ride_recycle_view.setHasFixedSize(true);
            ride_recycle_view.setLayoutManager(new LinearLayoutManager(context));
            loadRideHistory();
            DataTransfers.getInstance().setOutgoing(true);
        }
    }

    /**
     * Reads the last wallet result. Only the "paytm" wallet name is handled, and only when the
     * status is non-blank after trimming; otherwise nothing is sent. walletName and status must be
     * non-null.
     */
    @Override
    public void updateWalletTransactionStatus() {
        String walletName = WalletCallbackMethods.getInstance().getWalletName();
        String orderId = WalletCallbackMethods.getInstance().getOrderId();
        String status = WalletCallbackMethods.getInstance().getStatus();
        String statusCode = WalletCallbackMethods.getInstance().getStatusCode();
        String statusMessage = WalletCallbackMethods.getInstance().getStatusMessage();
        String txnId = WalletCallbackMethods.getInstance().getTxnId();
        Double amount = WalletCallbackMethods.getInstance().getAmount();

        if (walletName.equalsIgnoreCase("paytm")) {
            if (status.trim().length() > 0) {
                // The reply reaches onWalletTransactionUpdateSuccess or
                // onWalletTransactionUpdateFailure, and both are empty in this class.
                updateStatusService = new UpdateWalletTransactionStatusService(context, this);
                updateStatusService.updateWalletTransactionStatus("paytm", orderId, status, statusCode, statusMessage, txnId, amount);
            }
        }
    }


    /**
     * A null response only hides the dialog. A non-zero error code leads to linking the wallet.
     * With code 0 and a matching wallet name, the ride is paid when funds suffice; otherwise the user
     * is offered the add-money screen.
     */
    @Override
    public void onWalletBalanceLoaded(GetWalletBalanceResponse response, String walletName, String type) {
        AppUtils.hideProgressDialog(progressDialog);
        if (response != null) {
            if (response.getErrorCode() == 0) {
                if (walletName.equalsIgnoreCase("paytm")) {
                    if (response.getData().isFundsSufficient()) {
                        payOutstandingAmount();
                    } else {
                        AppUtils.showConfirmDialog(context, "",
                                "You don't have sufficient balance in your wallet. Please add sufficient money in paytm wallet to continue your booking",
                                "ADD",
                                "CANCEL",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(context, ActivityAddMoneyToWallet.class);
                                        intent.putExtra("WalletName", "paytm");
                                        // The balance is sent twice: as WalletBalance, and as text
                                        // under CartValue. orderId is OR_ followed by the current
                                        // epoch milliseconds.
                                        intent.putExtra("WalletBalance", response.getData().getWalletBalance());
                                        intent.putExtra("CartValue", "" + response.getData().getWalletBalance());
                                        intent.putExtra("orderId", "OR_" + System.currentTimeMillis());
                                        intent.putExtra("isDarkMode", true);
                                        context.startActivity(intent);
                                    }
                                }, null);
                    }
                }
            } else {
                linkWallet();
            }
        }
    }

    @Override
    public void onWalletBalanceFailure(Throwable error, String walletName, String type) {
        // A failed balance request is handled like an unlinked wallet, so linking starts.
        AppUtils.hideProgressDialog(progressDialog);
        linkWallet();
    }

    public void loadRideHistory() {
        // Offline, only a toast appears and the list keeps its current state.
        if (AppUtils.isNetworkAvailable(context)) {
            setLoading(true);
            ride_recycle_view.setVisibility(View.GONE);
            // Returns at once; the result reaches handleApiResponse through the observer set in
            // onCreateView.
            viewModel.getSmartRideHistory();
        } else {
            AppUtils.showToast(getActivity(), getString(R.string.error_network));
        }
    }

    /**
     * LOADING and SUCCESS drive the dialog. FAILURE shows the server's message and ERROR the
     * no-connection text, and both leave the list visible with its previous adapter. Other
     * statuses are ignored.
     */
    public final void handleApiResponse(ApiResponse response) {
        switch (response.status) {
            case LOADING:
                setLoading(true);
                break;
            case SUCCESS:
                setLoading(false);
                // response.data is an Object, and showRideHistory ignores anything that is not a
                // SmartRideHistoryResponse.
                showRideHistory(response.data);
                break;

            case FAILURE:
                setLoading(false);
                ride_recycle_view.setVisibility(View.VISIBLE);
                AppUtils.showToast(getActivity(), response.errorMessage);
                break;

            case ERROR:
                setLoading(false);
                ride_recycle_view.setVisibility(View.VISIBLE);
                AppUtils.showToast(getActivity(), getString(R.string.no_network_connection_title));
                break;
            default:
                break;
        }
    }

    /**
     * Needs rideId and outstandingAmount to be set already; the reply arrives at
     * onWalletBalanceLoaded or onWalletBalanceFailure.
     */
    public final void checkWalletBalance() {
        AppUtils.showProgressDialog(progressDialog, "Checking balance...");
        balanceService = new GetWalletBalanceService(context, this);
        balanceService.fetchWalletBalance("paytm", "OUTSTANDING_AMOUNT_CHECK", outstandingAmount);
    }

    @Override
    public void onLinkWalletLoaded(LinkWalletResponse response) {
        AppUtils.hideProgressDialog(progressDialog);
        if (response != null) {
            if (response.getErrorCode() == 0) {
                Log.e("error_msg", response.getErrorMessage());
                Intent i = new Intent(context, ActivityWalletVerifyOTP.class);
                i.putExtra("walletname", "paytm");
                i.putExtra("amount", "" + "200.0");
                i.putExtra("phone", signInData.getPhoneNumber());
                startActivity(i);
            } else {
                AppUtils.showToast(context, "Please try again..!");
            }

        } else {
            AppUtils.showToast(context, "Please try again..!");
        }
    }

    @Override
    public void onLinkWalletFailure(Throwable error) {
        AppUtils.hideProgressDialog(progressDialog);
        AppUtils.showToast(context, "Please try again..!");
    }

    /**
     * Requests a paytm link with amount 0.00; the reply goes to onLinkWalletLoaded or
     * onLinkWalletFailure.
     */
    public final void linkWallet() {
        AppUtils.showProgressDialog(progressDialog, "Linking wallet...");
        linkWalletService = new LinkWalletService(context, this);
        linkWalletService.linkWallet("paytm", 0.00);
    }

    /**
     * Pays the stored rideId with the PAYTM_WALLET method; the result arrives at
     * onPayOutstandingAmountSuccess or onPayOutstandingAmountFailure.
     */
    public final void payOutstandingAmount() {
        AppUtils.showProgressDialog(progressDialog, "Paying Amount...");
        payOutstandingService = new SmartRidePayOutstandingAmountService(context, this);
        payOutstandingService.payOutstandingAmount(rideId, "PAYTM_WALLET");
    }

    @Override
    public void onPayOutstandingAmountSuccess(SmartRidePayOutstandingAmountResponse response) {
        AppUtils.hideProgressDialog(progressDialog);
        if (response != null) {
            if (response.getErrorCode() == 0) {
                AppUtils.showToast(getActivity(), "Paid Successfully.!");
                loadRideHistory();
            } else {
                AppUtils.showToast(getActivity(), response.getErrorMessage());
            }
        }
    }

    @Override
    public void onPayOutstandingAmountFailure(Throwable error) {
        AppUtils.hideProgressDialog(progressDialog);
        AppUtils.showToast(getActivity(), "Please Try Again.!");
    }

    /**
     * Builds a new adapter from the response's ride list on each call. A non-empty list sets
     * isvehicleBooked to true and shows the list; an empty or null list shows the no-booking
     * layout; a non-zero code shows the server's message.
     */
    public final void showRideHistory(Object responseObject) {
        if (responseObject instanceof SmartRideHistoryResponse) {
            final SmartRideHistoryResponse response = (SmartRideHistoryResponse) responseObject;
            setLoading(false);
            ride_recycle_view.setVisibility(View.VISIBLE);
            if (response != null) {
                if (response.getErrorCode() == 0) {
                    if (response.getData().getRideList() != null && response.getData().getRideList().size() > 0) {
                        ManageSharedPreferences.getInstance().setBoolean(context, true, "isvehicleBooked");
                        lnr_noBooking.setVisibility(View.GONE);
                        ride_recycle_view.setVisibility(View.VISIBLE);
                        rideHistoryAdapter = new SmartRideHistoryAdapter(context, response.getData().getRideList());
                        ride_recycle_view.setAdapter(rideHistoryAdapter);

                        // The listener holds this response, so position indexes the same list the
                        // adapter shows; a tap opens ActivityBookingDetails with that ride as a
                        // Parcelable extra under share_rides.
                        rideHistoryAdapter.setOnItemClickListener(new SmartRideHistoryAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View v, int position) {
                                Intent intent = new Intent(context, ActivityBookingDetails.class);
                                // The cast throws if the list element is not Parcelable.
                                intent.putExtra("share_rides", (Parcelable) response.getData().getRideList().get(position));
                                startActivity(intent);
                            }

                            @Override
                            public void onPayOutstandingClick(View v, int position, String rideId, double amount) {
                                // Qualified because the parameter has the same name;
                                // payOutstandingAmount sends this value later.
                                ShortRideHistoryFragment.this.rideId = rideId;
                                outstandingAmount = amount;

                                checkWalletBalance();
                            }
                        });
                    } else {
                        lnr_noBooking.setVisibility(View.VISIBLE);
                    }
                } else {
                    AppUtils.showToast(getActivity(), response.getErrorMessage());
                }
            } else {
                AppUtils.showToast(getActivity(), getString(R.string.no_network_connection_title));
            }

        }
    }

    /**
     * linear_loader always stays hidden, so only the inherited progress dialog shows loading.
     */
    public final void setLoading(boolean loading) {
        linear_loader.setVisibility(View.GONE);
        if (loading) {
            AppUtils.showProgressDialog(progressDialog, getString(R.string.map_fragment_state_loading));
        } else {
            AppUtils.hideProgressDialog(progressDialog);
        }
    }

    @Override
    public void onWalletTransactionUpdateSuccess(DebitWalletMoneyResponse response) {

    }

    @Override
    public void onWalletTransactionUpdateFailure(Throwable error) {

    }

    @Override
    public void onOutgoingChanged() {

    }

    @Override
    public void onOutstanding() {
        loadRideHistory();
    }
}
