/*
 * Connects screens to the repository through one reactive pipeline per request, and reports every
 * request's progress on the single responseLiveData. Each public method takes its inputs, starts
 * the matching repository call on the IO scheduler and moves the outcome to the main thread. It
 * then maps each stage to an ApiResponse: a loading value as soon as the chain is subscribed, then
 * either a success value holding the response or an error value holding the Throwable. All
 * subscriptions go into one CompositeDisposable, which onCleared empties, so results that arrive
 * after that are not delivered. Requests share the LiveData, so values from overlapping calls
 * replace one another in arrival order. Wallet and payment calls also attach a tag string taken
 * from their request.
 */
package moblie.bikerenterz.mvvm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import moblie.bikerenterz.model.ApplyPromoCodeRequest;
import moblie.bikerenterz.model.BikeStationRequest;
import moblie.bikerenterz.model.BikeStationResponse;
import moblie.bikerenterz.model.BookingRequest;
import moblie.bikerenterz.model.BookingResponse;
import moblie.bikerenterz.model.CancelSmartBikeResponse;
import moblie.bikerenterz.model.CheckAndStartRideRequest;
import moblie.bikerenterz.model.CheckAndStartRideResponse;
import moblie.bikerenterz.model.CheckBikesRequest;
import moblie.bikerenterz.model.CheckBikesResponse;
import moblie.bikerenterz.model.ConfirmSubscriptionRequest;
import moblie.bikerenterz.model.ConfirmSubscriptionResponse;
import moblie.bikerenterz.model.CreateSubscriptionRequest;
import moblie.bikerenterz.model.CreateSubscriptionResponse;
import moblie.bikerenterz.model.DebitWalletMoneyRequest;
import moblie.bikerenterz.model.DebitWalletMoneyResponse;
import moblie.bikerenterz.model.EndRideRequest;
import moblie.bikerenterz.model.EndRideResponse;
import moblie.bikerenterz.model.GetAssetDetailsResponse;
import moblie.bikerenterz.model.GetAssetInfoResponse;
import moblie.bikerenterz.model.GetDeliverSlotsResponse;
import moblie.bikerenterz.model.GetDeliverySlotsRequest;
import moblie.bikerenterz.model.GetExtendCycleRequest;
import moblie.bikerenterz.model.GetExtendCycleResponse;
import moblie.bikerenterz.model.GetNearByVehicleResponse;
import moblie.bikerenterz.model.GetNearParkingStationRequest;
import moblie.bikerenterz.model.GetNearParkingStationResponse;
import moblie.bikerenterz.model.GetPaymentMethodsResponse;
import moblie.bikerenterz.model.GetPriceRequest;
import moblie.bikerenterz.model.GetPriceResponse;
import moblie.bikerenterz.model.GetRatingRequest;
import moblie.bikerenterz.model.GetRatingResponse;
import moblie.bikerenterz.model.GetReturnSlotsRequest;
import moblie.bikerenterz.model.GetReturnSlotsResponse;
import moblie.bikerenterz.model.GetSmartBikePriceResponse;
import moblie.bikerenterz.model.GetSubscriptionDetailsRequest;
import moblie.bikerenterz.model.GetUserProfileRequest;
import moblie.bikerenterz.model.GetUserProfileResponse;
import moblie.bikerenterz.model.GetWalletBalanceResponse;
import moblie.bikerenterz.model.LinkWalletRequest;
import moblie.bikerenterz.model.LinkWalletResponse;
import moblie.bikerenterz.model.LogoutRequest;
import moblie.bikerenterz.model.LogoutResponse;
import moblie.bikerenterz.model.PromocodeRequest;
import moblie.bikerenterz.model.RatingRequest;
import moblie.bikerenterz.model.RatingResponse;
import moblie.bikerenterz.model.ReportIssueResponse;
import moblie.bikerenterz.model.ReserveBikeRequest;
import moblie.bikerenterz.model.ReserveBikeResponse;
import moblie.bikerenterz.model.ReserveRescheduleRequest;
import moblie.bikerenterz.model.ReserveRescheduleResponse;
import moblie.bikerenterz.model.ReserveSmartBikeResponse;
import moblie.bikerenterz.model.SaveLockUnlockRequest;
import moblie.bikerenterz.model.SaveLockUnlockResponse;
import moblie.bikerenterz.model.SecretkeyResponse;
import moblie.bikerenterz.model.SignInResponse;
import moblie.bikerenterz.model.SmartCancelRideRequest;
import moblie.bikerenterz.model.SmartRideCalculateModelPricingResponse;
import moblie.bikerenterz.model.SmartRideDetailsResponse;
import moblie.bikerenterz.model.SmartRideGetRidePlansResponse;
import moblie.bikerenterz.model.SmartRideGetUserStatusResponse;
import moblie.bikerenterz.model.SmartRideHistoryResponse;
import moblie.bikerenterz.model.SmartRidePayOutstandingAmountRequest;
import moblie.bikerenterz.model.SmartRidePayOutstandingAmountResponse;
import moblie.bikerenterz.model.SmartStartRideRequest;
import moblie.bikerenterz.model.SmartStartRideResponse;
import moblie.bikerenterz.model.SubmitAnIssueModel;
import moblie.bikerenterz.model.SubmitAnIssueResponse;
import moblie.bikerenterz.model.SubscriptionDetailsResponse;
import moblie.bikerenterz.model.SwapCycleModel;
import moblie.bikerenterz.model.SwapCycleResponse;
import moblie.bikerenterz.model.UPImakePaymentRequest;
import moblie.bikerenterz.model.UPImakePaymentResponse;
import moblie.bikerenterz.model.UpdateAccessHourRequest;
import moblie.bikerenterz.model.UpdateAccessHourResponse;
import moblie.bikerenterz.model.UpdateProfileRequest;
import moblie.bikerenterz.model.UpdateWalletTransactionStatusRequest;
import moblie.bikerenterz.utils.AppUtils;

/**
 * Holds no per-request state. The only state is the shared LiveData and the disposable container,
 * so any number of requests can be in flight at once. Each of them writes to the same value in
 * whatever order its stages happen.
 */
public class MainViewModel extends ViewModel {

    /**
     * Receives the Disposable of every request started below. Finished requests are not removed,
     * so the container keeps one entry per call until onCleared clears it. The field is public and
     * final, so outside code can add to it but cannot replace it.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The one channel for all results. Every handler uses setValue, which LiveData accepts only on
     * the main thread. With setValue, an active observer receives loading and then success in
     * turn. An observer that attaches later sees only the value set last.
     */
    public final MutableLiveData<ApiResponse> responseLiveData = new MutableLiveData<>();

    /**
     * The constructor sets this field, but it is public and not final, so other code can replace
     * it. Calls made after a replacement use the new repository, while subscriptions already
     * running keep the source they were built from.
     */
    public Repository repository;

    /**
     * The repository is passed in rather than built here. Because there is no no-argument
     * constructor, a plain no-argument factory cannot create this ViewModel, so whatever creates
     * it must supply the repository.
     */
    public MainViewModel(Repository repository) {
        this.repository = repository;
    }

    /**
     * Every request method has this shape. subscribeOn moves the repository work onto the IO pool,
     * and observeOn delivers the result or error on the main thread, where setValue is allowed.
     * doOnSubscribe sits below subscribeOn, so it runs synchronously on the thread that calls this
     * method. The loading value is therefore set on the caller's thread, which means callers must
     * be on the main thread as well.
     */
    public void fetchUserProfile(String authorization, GetUserProfileRequest profileRequest) {
        // The Disposable returned by subscribe is kept so that onCleared can stop this request.
        // The two method references turn the profile response or the Throwable into an ApiResponse
        // with no tag from the request.
        disposables.add(repository.getUserProfile(authorization, profileRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onUserProfileLoading)
                .subscribe(this::onUserProfileLoaded, this::onUserProfileFailed));
    }

    /**
     * The SwapCycleModel is sent as it is, and nothing from it is kept for the result. Only the
     * SwapCycleResponse payload type shows an observer that a value came from this call.
     */
    public void swapCycle(String authorization, SwapCycleModel swapCycleModel) {
        disposables.add(repository.swapCycle(authorization, swapCycleModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onSwapCycleLoading)
                .subscribe(this::onSwapCycleLoaded, this::onSwapCycleFailed));
    }

    /**
     * Only the token is needed, because the repository's getUserStatus takes no body. The failure
     * handler for this call is defined separately from the other error handlers, but it produces
     * the same kind of error value.
     */
    public void fetchSmartRideUserStatus(String authorization) {
        disposables.add(repository.getUserStatus(authorization)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onSmartRideUserStatusLoading)
                .subscribe(this::onSmartRideUserStatusLoaded, this::onSmartRideUserStatusFailed));
    }

    /**
     * This call takes no token argument. Both lambdas capture the request so that its wallet name
     * is read on the main thread when the answer or error arrives. The request must therefore not
     * be null. If the request's wallet name is changed before the result returns, the tag carries
     * the changed value.
     */
    public void updateWalletTransactionStatus(UpdateWalletTransactionStatusRequest request) {
        // Success delivers a DebitWalletMoneyResponse, the same payload class that debitWallet
        // produces, so the payload type alone does not tell the two apart. This call sets the
        // wallet-name tag, and debitWallet does not.
        disposables.add(repository.updateWalletTransaction(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onWalletTransactionLoading)
                .subscribe(response -> onWalletTransactionLoaded(request, response), throwable -> onWalletTransactionFailed(request, throwable)));
    }

    /**
     * Takes the token second, the reverse of the repository call and of most methods here. Despite
     * the name, it goes through repository.getBalance and delivers a
     * GetWalletBalanceResponse. Both outcomes are tagged with the wallet name from the request.
     */
    public void linkWallet(LinkWalletRequest linkWalletRequest, String authToken) {
        // The lambdas hold the request itself, so getWalletName is called when the result arrives
        // rather than when this method runs. A request changed in between therefore yields the
        // later name.
        disposables.add(repository.getBalance(authToken, linkWalletRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onLinkWalletLoading)
                .subscribe(response -> onLinkWalletLoaded(linkWalletRequest, response), throwable -> onLinkWalletFailed(linkWalletRequest, throwable)));
    }

    /**
     * The token and request go to the repository's updateConfirmAccessHours. Writing the success
     * case as a lambda that forwards the response behaves the same as a method reference would.
     */
    public void updateAccessHour(String authorizationToken, UpdateAccessHourRequest request) {
        disposables.add(repository.updateConfirmAccessHours(authorizationToken, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onUpdateAccessHourLoading)
                .subscribe(response -> onUpdateAccessHourLoaded(response), this::onUpdateAccessHourFailed));
    }

    /**
     * A successful profile update arrives as a SignInResponse, not as a profile type, so an
     * observer must test for that class to recognise this result.
     */
    public void updateProfile(String authorizationToken, UpdateProfileRequest updateProfileRequest) {
        disposables.add(repository.updateProfile(authorizationToken, updateProfileRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onUpdateProfileLoading)
                .subscribe(response -> onUpdateProfileLoaded(response), this::onUpdateProfileFailed));
    }

    /**
     * No token is passed; the PromocodeRequest is the whole input. The answer is a
     * GetPriceResponse, the same payload class getPrice yields, and both use the same literal tag.
     * An observer therefore cannot tell the two results apart from the ApiResponse alone.
     */
    public void applyPromoCode(PromocodeRequest promocodeRequest) {
        disposables.add(repository.applyPromoCode(promocodeRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onRedeemPromoCodeLoading)
                .subscribe(response -> onRedeemPromoCodeLoaded(response), this::onRedeemPromoCodeFailed));
    }

    /**
     * This call has its own loading, success and error handlers, separate from those of
     * applyPromoCode. It sends an ApplyPromoCodeRequest and expects a GetSmartBikePriceResponse.
     * Both promo calls still write to the same LiveData.
     */
    public void applyPromoCodeSmartPricing(ApplyPromoCodeRequest promocodeRequest) {
        disposables.add(repository.applyPromoCodeSmartPricing(promocodeRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onApplyPromoCodeLoading)
                .subscribe(response -> onApplyPromoCodeLoaded(response), this::onApplyPromoCodeFailed));
    }

    /**
     * The repository receives cityName ahead of modelName, the reverse of this method's own
     * parameter order. Keep both orders in step when changing either signature.
     */
    public void calculateModelPricing(long startTimeMillis, long endTimeMillis, String modelName, String cityName) {
        // The two longs go through unchanged, and no check that start comes before end happens
        // here. For example, start 2000 and end 1000 reach the repository exactly as given.
        disposables.add(repository.calculateModelPricing(startTimeMillis, endTimeMillis, cityName, modelName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onCalculatePricingLoading)
                .subscribe(response -> onCalculatePricingLoaded(response), this::onCalculatePricingFailed));
    }

    /**
     * The token and cancel request go to repository.cancelRide. The answer class is
     * CancelSmartBikeResponse, which is handled by its own loading, success and error handlers.
     */
    public void cancelRide(String authorizationToken, SmartCancelRideRequest cancelRideRequest) {
        disposables.add(repository.cancelRide(authorizationToken, cancelRideRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onCancelSmartRideLoading)
                .subscribe(response -> onCancelSmartRideLoaded(response), this::onCancelSmartRideFailed));
    }

    /**
     * No order between this call and createSubscription is enforced here. If both are started,
     * their loading, success and error values interleave on the shared LiveData in the order they
     * happen.
     */
    public void confirmSubscription(String authorizationToken, ConfirmSubscriptionRequest confirmSubscriptionRequest) {
        disposables.add(repository.confirmSubscription(authorizationToken, confirmSubscriptionRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onConfirmSubscriptionLoading)
                .subscribe(response -> onConfirmSubscriptionLoaded(response), this::onConfirmSubscriptionFailed));
    }

    /**
     * The token and CreateSubscriptionRequest are passed to the repository as they are. The result
     * is a CreateSubscriptionResponse, with no tag taken from the request.
     */
    public void createSubscription(String authorizationToken, CreateSubscriptionRequest subscriptionRequest) {
        disposables.add(repository.createSubscription(authorizationToken, subscriptionRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onCreateSubscriptionLoading)
                .subscribe(response -> onCreateSubscriptionLoaded(response), this::onCreateSubscriptionFailed));
    }

    /**
     * No token is passed, only the reschedule request, which goes to repository.doBikeExtension.
     * The answer is a ReserveRescheduleResponse, handled by the reschedule handlers.
     */
    public void doBikeExtension(ReserveRescheduleRequest rescheduleRequest) {
        disposables.add(repository.doBikeExtension(rescheduleRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onRescheduleLoading)
                .subscribe(response -> onRescheduleLoaded(response), this::onRescheduleFailed));
    }

    /**
     * Both lambdas capture the extend request, so success and failure are tagged with its
     * payment-via value, read when the outcome arrives. doBikeExtension, by contrast, attaches no
     * tag from its request.
     */
    public void extendCycle(String authToken, GetExtendCycleRequest getExtendCycleRequest) {
        disposables.add(repository.doCycleExtension(authToken, getExtendCycleRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onExtendCycleLoading)
                .subscribe(response -> onExtendCycleLoaded(getExtendCycleRequest, response), throwable -> onExtendCycleFailed(getExtendCycleRequest, throwable)));
    }

    /**
     * The token and BookingRequest go to repository.doMotorBikeBooking, and a BookingResponse
     * comes back. If booking is started twice, two loading values and then two results reach the
     * LiveData.
     */
    public void createBooking(String authToken, BookingRequest bookingRequest) {
        disposables.add(repository.doMotorBikeBooking(authToken, bookingRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onBookingLoading)
                .subscribe(response -> onBookingLoaded(response), this::onBookingFailed));
    }

    /**
     * No token parameter exists here; the request alone goes to debitWalletMoney. Unlike
     * updateWalletTransactionStatus, whose result has the same payload class, this call attaches
     * no wallet-name tag.
     */
    public void debitWallet(DebitWalletMoneyRequest debitWalletMoneyRequest) {
        disposables.add(repository.debitWalletMoney(debitWalletMoneyRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onDebitWalletLoading)
                .subscribe(response -> onDebitWalletLoaded(response), this::onDebitWalletFailed));
    }

    /**
     * Only the UPI request object is sent, through repository.doPaymentUPI. The answer is an
     * UPImakePaymentResponse, with no tag taken from the request.
     */
    public void makeUpiPayment(UPImakePaymentRequest upImakePaymentRequest) {
        disposables.add(repository.doPaymentUPI(upImakePaymentRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onUpiPaymentLoading)
                .subscribe(response -> onUpiPaymentLoaded(response), this::onUpiPaymentFailed));
    }

    /**
     * The token and ReserveBikeRequest go to repository.doReserveMotorBike. The result class is
     * ReserveBikeResponse, which differs from the ReserveSmartBikeResponse that reserveSmartBike
     * produces.
     */
    public void reserveBike(String authorizationToken, ReserveBikeRequest bikeRequest) {
        disposables.add(repository.doReserveMotorBike(authorizationToken, bikeRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onReserveBikeLoading)
                .subscribe(response -> onReserveBikeLoaded(response), this::onReserveBikeFailed));
    }

    /**
     * The token and EndRideRequest pass through unchanged to repository.endRide. The result is an
     * EndRideResponse, and any error fields it holds are copied into the success value.
     */
    public void endRide(String authorizationToken, EndRideRequest endRideRequest) {
        disposables.add(repository.endRide(authorizationToken, endRideRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onEndRideLoading)
                .subscribe(response -> onEndRideLoaded(response), this::onEndRideFailed));
    }

    /**
     * The token and parking request go to repository.findParking. The answer class is
     * GetNearParkingStationResponse, which is handled by the near-parking handlers.
     */
    public void getNearParkingStations(String authorizationToken, GetNearParkingStationRequest nearParkingStationRequest) {
        disposables.add(repository.findParking(authorizationToken, nearParkingStationRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onNearParkingLoading)
                .subscribe(response -> onNearParkingLoaded(response), this::onNearParkingFailed));
    }

    /**
     * The LinkWalletRequest goes to the repository method that generates an OTP, and a
     * LinkWalletResponse comes back. unlinkWallet yields the same payload class, but this path
     * sets no tag from the request while unlinkWallet sets the wallet name.
     */
    public void verifyWalletLink(LinkWalletRequest linkWalletRequest) {
        disposables.add(repository.generatePhonePeOtp(linkWalletRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onWalletLinkLoading)
                .subscribe(response -> onWalletLinkLoaded(response), this::onWalletLinkFailed));
    }

    /**
     * The asset id is passed as a plain string with no check. This call and fetchAssetInfo use
     * different repository methods and different payload classes, so they can run together and
     * still be told apart.
     */
    public void fetchAssetDetails(String authorization, String assetId) {
        disposables.add(repository.getAssetDetails(authorization, assetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onAssetDetailsLoading)
                .subscribe(this::onAssetDetailsLoaded, this::onAssetDetailsFailed));
    }

    /**
     * Uses the same token and asset id inputs as fetchAssetDetails, but reaches
     * repository.getAssetInfo and yields a GetAssetInfoResponse.
     */
    public void fetchAssetInfo(String authorization, String assetId) {
        disposables.add(repository.getAssetInfo(authorization, assetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onAssetInfoLoading)
                .subscribe(this::onAssetInfoLoaded, this::onAssetInfoFailed));
    }

    /**
     * This call needs no token; the CheckBikesRequest goes to repository.getAvailableBikes, and a
     * CheckBikesResponse comes back.
     */
    public void checkBikesAvailability(CheckBikesRequest checkBikesRequest) {
        disposables.add(repository.getAvailableBikes(checkBikesRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onCheckBikesLoading)
                .subscribe(this::onCheckBikesLoaded, this::onCheckBikesFailed));
    }

    /**
     * The token and GetPriceRequest go to repository.getBikePrice. The GetPriceResponse that
     * results is the same class the first promo-code call yields.
     */
    public void getPrice(String authorizationToken, GetPriceRequest getPriceRequest) {
        disposables.add(repository.getBikePrice(authorizationToken, getPriceRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onGetPriceLoading)
                .subscribe(this::onGetPriceLoaded, this::onGetPriceFailed));
    }

    /**
     * The token and station request go to repository.getBikeStation, and a BikeStationResponse
     * comes back.
     */
    public void getBikeStations(String authorizationToken, BikeStationRequest bikeStationRequest) {
        disposables.add(repository.getBikeStation(authorizationToken, bikeStationRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onGetBikeStationsLoading)
                .subscribe(this::onGetBikeStationsLoaded, this::onGetBikeStationsFailed));
    }

    /**
     * Only the registration number string identifies the bike, and it is passed without any check.
     * The result is a ReserveSmartBikeResponse.
     */
    public void reserveSmartBike(String authorizationToken, String registrationNumber) {
        disposables.add(repository.reserveSmartBike(authorizationToken, registrationNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onReserveSmartBikeLoading)
                .subscribe(this::onReserveSmartBikeLoaded, this::onReserveSmartBikeFailed));
    }

    /**
     * No token is passed here, only the slots request.
     */
    public void getDeliverySlots(GetDeliverySlotsRequest getDeliverySlotsRequest) {
        // This log is written on the calling thread before the pipeline is built, so it records
        // that the call was attempted, not what it returned.
        AppUtils.printLog("delivery","delivery1");
        // The delivery-slots answer arrives as a GetDeliverSlotsResponse, a class name without the
        // "y" found in the request class name.
        disposables.add(repository.getDeliverySlots(getDeliverySlotsRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onDeliverySlotsLoading)
                .subscribe(this::onDeliverySlotsLoaded, this::onDeliverySlotsFailed));
    }

    /**
     * The coordinates and the date range are passed to the repository unchanged. No range or null
     * check happens here.
     */
    public void getNearbyVehicles(String token, double latitude, double longitude,
                                  long fromDate, long toDate) {
        // The five values go through in the order token, latitude, longitude, from, to. Swapping
        // the two doubles or the two longs would still compile, so callers must keep that order.
        disposables.add(repository.getNearbyVehicles(token, latitude, longitude, fromDate, toDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onNearbyVehiclesLoading)
                .subscribe(this::onNearbyVehiclesLoaded, this::onNearbyVehiclesFailed));
    }

    /**
     * The city name goes straight to the repository; there is no request object.
     */
    public void getPaymentMethods(String authorizationToken, String cityName) {
        // The answer class is GetPaymentMethodsResponse. As elsewhere, its error message and code
        // are copied into the success value without being inspected.
        disposables.add(repository.getPaymentMethods(authorizationToken, cityName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onPaymentMethodsLoading)
                .subscribe(this::onPaymentMethodsLoaded, this::onPaymentMethodsFailed));
    }

    /**
     * Goes through repository.linkWallet with the token first. Like linkWallet, this method takes
     * the token as its second parameter. Both outcomes are tagged with the wallet name, read from
     * the captured request when the result arrives.
     */
    public void unlinkWallet(LinkWalletRequest unlinkWalletRequest, String authToken) {
        disposables.add(repository.linkWallet(authToken, unlinkWalletRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onUnlinkWalletLoading)
                .subscribe(response -> onUnlinkWalletLoaded(unlinkWalletRequest, response), throwable -> onUnlinkWalletFailed(unlinkWalletRequest, throwable)));

    }

    /**
     * Only a user id is passed, with no token, to repository.getReportIssueList. The result is a
     * ReportIssueResponse; submitIssue is the separate call that sends a SubmitAnIssueModel.
     */
    public void reportIssue(String userId) {
        disposables.add(repository.getReportIssueList(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onReportIssueLoading)
                .subscribe(this::onReportIssueLoaded, this::onReportIssueFailed));
    }

    /**
     * A logout result only sets a value. Nothing here disposes other subscriptions, so any request
     * still running can set the LiveData after the logout result has arrived.
     */
    public void logout(String authorizationToken, LogoutRequest logoutRequest) {
        disposables.add(repository.logout(authorizationToken, logoutRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onLogoutLoading)
                .subscribe(this::onLogoutLoaded, this::onLogoutFailed));
    }

    /**
     * The request alone goes to repository.getReturnSlots, with no token, and a
     * GetReturnSlotsResponse comes back.
     */
    public void getReturnSlots(GetReturnSlotsRequest getReturnSlotsRequest) {
        disposables.add(repository.getReturnSlots(getReturnSlotsRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onReturnSlotsLoading)
                .subscribe(this::onReturnSlotsLoaded, this::onReturnSlotsFailed));
    }

    /**
     * The token is the second parameter here but the first argument to repository.payOutstanding.
     * Both outcomes carry the request's payment-via value as the tag, read when the outcome
     * arrives.
     */
    public void payOutstandingAmount(SmartRidePayOutstandingAmountRequest payOutstandingAmountRequest, String authorizationToken) {
        disposables.add(repository.payOutstanding(authorizationToken, payOutstandingAmountRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onPayOutstandingLoading)
                .subscribe(response -> onPayOutstandingLoaded(payOutstandingAmountRequest, response), throwable -> onPayOutstandingFailed(payOutstandingAmountRequest, throwable)));
    }

    /**
     * This call reads reviews through repository.getReviews and yields a GetRatingResponse.
     * submitRating has its own handlers and a different payload class.
     */
    public void getRating(String authorizationToken, GetRatingRequest ratingRequest) {
        disposables.add(repository.getReviews(authorizationToken, ratingRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onRatingLoading)
                .subscribe(this::onRatingLoaded, this::onRatingFailed));
    }

    /**
     * The token and request go to repository.requestAccessAndStartRide. The result is a
     * CheckAndStartRideResponse, which is distinct from the SmartStartRideResponse of
     * startSmartRide.
     */
    public void checkAndStartRide(String authorizationToken, CheckAndStartRideRequest startRideRequest) {
        disposables.add(repository.requestAccessAndStartRide(authorizationToken, startRideRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onCheckAndStartRideLoading)
                .subscribe(this::onCheckAndStartRideLoaded, this::onCheckAndStartRideFailed));
    }

    /**
     * The ride is identified only by its order id string.
     */
    public void getSmartRideDetails(String authorizationToken, String orderId) {
        // The token and order id pass to repository.getRideDetails, and a SmartRideDetailsResponse
        // comes back.
        disposables.add(repository.getRideDetails(authorizationToken, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onSmartRideDetailsLoading)
                .subscribe(this::onSmartRideDetailsLoaded, this::onSmartRideDetailsFailed));
    }

    /**
     * The token and lock/unlock request go to repository.saveLockUnlock. A SaveLockUnlockResponse
     * comes back with no tag from the request.
     */
    public void saveLockUnlock(String authorizationToken, SaveLockUnlockRequest lockUnlockRequest) {
        disposables.add(repository.saveLockUnlock(authorizationToken, lockUnlockRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onSaveLockUnlockLoading)
                .subscribe(this::onSaveLockUnlockLoaded, this::onSaveLockUnlockFailed));
    }

    /**
     * The city, model and parking are all passed as strings, in that order.
     */
    public void getRidePlans(String authorizationToken, String cityName, String modelName, String parkingId) {
        // The result class is SmartRideGetRidePlansResponse, handled by the ride-plans handlers.
        disposables.add(repository.getRidePlans(authorizationToken, cityName, modelName, parkingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onRidePlansLoading)
                .subscribe(this::onRidePlansLoaded, this::onRidePlansFailed));
    }

    /**
     * Sends the rating through repository.sendRating. The success payload is a RatingResponse, not
     * the GetRatingResponse that getRating yields.
     */
    public void submitRating(String authorizationToken, RatingRequest ratingRequest) {
        disposables.add(repository.sendRating(authorizationToken, ratingRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onSubmitRatingLoading)
                .subscribe(this::onSubmitRatingLoaded, this::onSubmitRatingFailed));
    }

    /**
     * Takes the same request class as getSubscriptionDetails, but calls repository.getSecretKey.
     * Its success handler is the only one that reads no error fields from the response.
     */
    public void getSecretKey(String authorizationToken, GetSubscriptionDetailsRequest subscriptionDetailsRequest) {
        disposables.add(repository.getSecretKey(authorizationToken, subscriptionDetailsRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onSecretKeyLoading)
                .subscribe(this::onSecretKeyLoaded, this::onSecretKeyFailed));
    }

    /**
     * This call and resumeSmartRide take a SmartStartRideRequest and yield a
     * SmartStartRideResponse with no tag from the request. This one reaches
     * repository.startSmartRide and the other reaches repository.startRide. An observer therefore
     * sees the same payload type from both.
     */
    public void startSmartRide(String authorizationToken, SmartStartRideRequest startRideRequest) {
        disposables.add(repository.startSmartRide(authorizationToken, startRideRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onStartSmartRideLoading)
                .subscribe(this::onStartSmartRideLoaded, this::onStartSmartRideFailed));
    }

    /**
     * Takes no arguments at all, so anything the repository's getShortRideHistory needs must
     * already be held by the repository.
     */
    public void getSmartRideHistory() {
        disposables.add(repository.getShortRideHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onSmartRideHistoryLoading)
                .subscribe(this::onSmartRideHistoryLoaded, this::onSmartRideHistoryFailed));
    }

    /**
     * Has separate loading, success and error handlers from startSmartRide, but they set identical
     * kinds of values. Only the repository method called differs between the two paths.
     */
    public void resumeSmartRide(String authorizationToken, SmartStartRideRequest startRideRequest) {
        disposables.add(repository.startRide(authorizationToken, startRideRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onResumeSmartRideLoading)
                .subscribe(this::onResumeSmartRideLoaded, this::onResumeSmartRideFailed));
    }

    /**
     * The token and request go to repository.getSubscriptionDetails. The result is a
     * SubscriptionDetailsResponse, whose error message and code are copied into the success value.
     */
    public void getSubscriptionDetails(String authorizationToken, GetSubscriptionDetailsRequest subscriptionDetailsRequest) {
        disposables.add(repository.getSubscriptionDetails(authorizationToken, subscriptionDetailsRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onSubscriptionDetailsLoading)
                .subscribe(this::onSubscriptionDetailsLoaded, this::onSubscriptionDetailsFailed));
    }

    /**
     * The token and SubmitAnIssueModel go to repository.submitAnIssue, and a SubmitAnIssueResponse
     * comes back.
     */
    public void submitIssue(String authorizationToken, SubmitAnIssueModel submitAnIssueModel) {
        disposables.add(repository.submitAnIssue(authorizationToken, submitAnIssueModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onSubmitIssueLoading)
                .subscribe(this::onSubmitIssueLoaded, this::onSubmitIssueFailed));
    }


    // Observers

    private void onAssetInfoLoaded(GetAssetInfoResponse getAssetInfoResponse) throws Exception {
        // Success handlers follow this pattern. RxJava 2 never emits null, so the response can be
        // dereferenced directly. Its own error message and error code are copied into the success
        // value, so a delivered response always becomes a success whatever those fields hold, and
        // any check on them is left to the observer. The handlers declare throws Exception because
        // RxJava 2's Consumer.accept does, which lets method references fit.
        responseLiveData.setValue(ApiResponse.success(getAssetInfoResponse, getAssetInfoResponse.getErrorMessage(), getAssetInfoResponse.getErrorCode(), ""));
    }

    private void onSmartRideUserStatusFailed(Throwable throwable) throws Exception {
        // Error handlers wrap the Throwable itself. No exception type is mapped or filtered here,
        // so timeouts, HTTP errors and parsing failures all reach the observer the same way.
        responseLiveData.setValue(ApiResponse.error(throwable, ""));
    }

    private void onAssetInfoFailed(Throwable throwable) throws Exception {
        responseLiveData.setValue(ApiResponse.error(throwable, ""));
    }

    private void onLinkWalletLoading(Disposable disposable) throws Exception {
        // The Disposable argument is ignored. This handler's only effect is to publish loading at
        // subscribe time, before any IO work has begun.
        responseLiveData.setValue(ApiResponse.loading());
    }

    private void onCheckBikesLoaded(CheckBikesResponse checkBikesResponse) throws Exception {
        responseLiveData.setValue(ApiResponse.success(checkBikesResponse, checkBikesResponse.getErrorMessage(), checkBikesResponse.getErrorCode(), ""));
    }

    private void onLinkWalletLoaded(LinkWalletRequest linkWalletRequest, GetWalletBalanceResponse walletBalanceResponse) throws Exception {
        // The wallet name comes from the request, not the response, so it is present even when the
        // response's own fields are empty.
        responseLiveData.setValue(ApiResponse.success(walletBalanceResponse, walletBalanceResponse.getErrorMessage(), walletBalanceResponse.getErrorCode(), linkWalletRequest.getWalletName()));
    }

    private void onRedeemPromoCodeLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(ApiResponse.loading());
    }

    private void onCheckBikesFailed(Throwable throwable) throws Exception {
        responseLiveData.setValue(ApiResponse.error(throwable, ""));
    }

    private void onLinkWalletFailed(LinkWalletRequest linkWalletRequest, Throwable throwable) throws Exception {
        // On failure the tag is still set from the request, so an observer can tell which wallet
        // failed even though the payload is only a Throwable.
        responseLiveData.setValue(ApiResponse.error(throwable, linkWalletRequest.getWalletName()));
    }

    private void onRedeemPromoCodeLoaded(GetPriceResponse getPriceResponse) throws Exception {
        // The success payload is a GetPriceResponse, the same class onGetPriceLoaded delivers, and
        // both use the same literal tag.
        responseLiveData.setValue(ApiResponse.success(getPriceResponse, getPriceResponse.getErrorMessage(), getPriceResponse.getErrorCode(), ""));
    }

    private void onCheckBikesLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(ApiResponse.loading());
    }

    private void onUnlinkWalletLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(ApiResponse.loading());
    }

    private void onRedeemPromoCodeFailed(Throwable throwable) throws Exception {
        responseLiveData.setValue(ApiResponse.error(throwable, ""));
    }

    private void onGetPriceLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(ApiResponse.loading());
    }

    private void onUnlinkWalletLoaded(LinkWalletRequest linkWalletRequest, LinkWalletResponse linkWalletResponse) throws Exception {
        // Pairs the LinkWalletResponse with the wallet name of the request that unlinkWallet
        // captured. This tag is what separates it from onWalletLinkLoaded, which sends the same
        // class.
        responseLiveData.setValue(ApiResponse.success(linkWalletResponse, linkWalletResponse.getErrorMessage(), linkWalletResponse.getErrorCode(), linkWalletRequest.getWalletName()));
    }

    private void onApplyPromoCodeLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(ApiResponse.loading());
    }

    private void onGetPriceLoaded(GetPriceResponse getPriceResponse) throws Exception {
        responseLiveData.setValue(ApiResponse.success(getPriceResponse, getPriceResponse.getErrorMessage(), getPriceResponse.getErrorCode(), ""));
    }

    private void onUnlinkWalletFailed(LinkWalletRequest linkWalletRequest, Throwable throwable) throws Exception {
        // Like the other wallet failure handlers, it reads the wallet name from the captured
        // request, so the request must not be null when the error arrives.
        responseLiveData.setValue(ApiResponse.error(throwable, linkWalletRequest.getWalletName()));
    }

    private void onApplyPromoCodeLoaded(GetSmartBikePriceResponse getSmartBikePriceResponse) throws Exception {
        // Payload class GetSmartBikePriceResponse. This handler is separate from
        // onRedeemPromoCodeLoaded, so the two promo paths deliver different payload types.
        responseLiveData.setValue(ApiResponse.success(getSmartBikePriceResponse, getSmartBikePriceResponse.getErrorMessage(), getSmartBikePriceResponse.getErrorCode(), ""));
    }

    private void onGetPriceFailed(Throwable throwable) throws Exception {
        responseLiveData.setValue(ApiResponse.error(throwable, ""));
    }

    private void onLogoutLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(ApiResponse.loading());
    }

    private void onApplyPromoCodeFailed(Throwable throwable) throws Exception {
        responseLiveData.setValue(ApiResponse.error(throwable, ""));
    }

    private void onGetBikeStationsLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(ApiResponse.loading());
    }

    private void onLogoutLoaded(LogoutResponse logoutResponse) throws Exception {
        // The logout result is delivered like any other success, and this handler clears no other
        // state.
        responseLiveData.setValue(ApiResponse.success(logoutResponse, logoutResponse.getErrorMessage(), logoutResponse.getErrorCode(), ""));
    }

    private void onCalculatePricingLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(ApiResponse.loading());
    }

    private void onGetBikeStationsLoaded(BikeStationResponse bikeStationResponse) throws Exception {
        responseLiveData.setValue(ApiResponse.success(bikeStationResponse, bikeStationResponse.getErrorMessage(), bikeStationResponse.getErrorCode(), ""));
    }

    private void onLogoutFailed(Throwable throwable) throws Exception {
        responseLiveData.setValue(ApiResponse.error(throwable, ""));
    }

    private void onCalculatePricingLoaded(SmartRideCalculateModelPricingResponse calculateModelPricingResponse) throws Exception {
        // The pricing response's error message and code are copied into the success value. The
        // handler does not check the start and end values that were sent.
        responseLiveData.setValue(ApiResponse.success(calculateModelPricingResponse, calculateModelPricingResponse.getErrorMessage(), calculateModelPricingResponse.getErrorCode(), ""));
    }

    private void onGetBikeStationsFailed(Throwable throwable) throws Exception {
        responseLiveData.setValue(ApiResponse.error(throwable, ""));
    }

    private void onPayOutstandingLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(ApiResponse.loading());
    }

    private void onCalculatePricingFailed(Throwable throwable) throws Exception {
        responseLiveData.setValue(ApiResponse.error(throwable, ""));
    }

    private void onReserveSmartBikeLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(ApiResponse.loading());
    }

    private void onPayOutstandingLoaded(SmartRidePayOutstandingAmountRequest request, SmartRidePayOutstandingAmountResponse smartRidePayOutstandingAmountResponse) throws Exception {
        // Tags the success with the payment-via value, for example whatever string the request
        // held when payOutstandingAmount was called, read again now.
        responseLiveData.setValue(ApiResponse.success(smartRidePayOutstandingAmountResponse, smartRidePayOutstandingAmountResponse.getErrorMessage(), smartRidePayOutstandingAmountResponse.getErrorCode(), request.getPaymentVia()));
    }

    private void onCancelSmartRideLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(ApiResponse.loading());
    }

    private void onReserveSmartBikeLoaded(ReserveSmartBikeResponse reserveSmartBikeResponse) throws Exception {
        responseLiveData.setValue(ApiResponse.success(reserveSmartBikeResponse, reserveSmartBikeResponse.getErrorMessage(), reserveSmartBikeResponse.getErrorCode(), ""));
    }

    private void onPayOutstandingFailed(SmartRidePayOutstandingAmountRequest request, Throwable throwable) throws Exception {
        // Takes the tag from the same getter as the success handler, so both outcomes of one call
        // carry the same payment-via value unless the request changed in between.
        responseLiveData.setValue(ApiResponse.error(throwable, request.getPaymentVia()));
    }

    private void onCancelSmartRideLoaded(CancelSmartBikeResponse cancelSmartBikeResponse) throws Exception {
        // The payload class is CancelSmartBikeResponse, distinct from every other success payload
        // here.
        responseLiveData.setValue(ApiResponse.success(cancelSmartBikeResponse, cancelSmartBikeResponse.getErrorMessage(), cancelSmartBikeResponse.getErrorCode(), ""));
    }

    private void onReserveSmartBikeFailed(Throwable throwable) throws Exception {
        responseLiveData.setValue(ApiResponse.error(throwable, ""));
    }

    private void onCheckAndStartRideLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(ApiResponse.loading());
    }

    private void onCancelSmartRideFailed(Throwable throwable) throws Exception {
        responseLiveData.setValue(ApiResponse.error(throwable, ""));
    }

    private void onDeliverySlotsLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(ApiResponse.loading());
    }

    private void onCheckAndStartRideLoaded(CheckAndStartRideResponse checkAndStartRideResponse) throws Exception {
        responseLiveData.setValue(ApiResponse.success(checkAndStartRideResponse, checkAndStartRideResponse.getErrorMessage(), checkAndStartRideResponse.getErrorCode(), ""));
    }

    private void onConfirmSubscriptionLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(ApiResponse.loading());
    }

    private void onDeliverySlotsLoaded(GetDeliverSlotsResponse getDeliverySlotsResponse) throws Exception {
        // The parameter name includes the "y" that the GetDeliverSlotsResponse class name lacks;
        // it holds the delivery-slots answer.
        responseLiveData.setValue(ApiResponse.success(getDeliverySlotsResponse, getDeliverySlotsResponse.getErrorMessage(), getDeliverySlotsResponse.getErrorCode(), ""));
    }

    private void onCheckAndStartRideFailed(Throwable throwable) throws Exception {
        responseLiveData.setValue(ApiResponse.error(throwable, ""));
    }

    private void onConfirmSubscriptionLoaded(ConfirmSubscriptionResponse confirmSubscriptionResponse) throws Exception {
        responseLiveData.setValue(ApiResponse.success(confirmSubscriptionResponse, confirmSubscriptionResponse.getErrorMessage(), confirmSubscriptionResponse.getErrorCode(), ""));
    }

    private void onDeliverySlotsFailed(Throwable throwable) throws Exception {
        responseLiveData.setValue(ApiResponse.error(throwable, ""));
    }

    private void onSaveLockUnlockLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(ApiResponse.loading());
    }

    private void onConfirmSubscriptionFailed(Throwable throwable) throws Exception {
        responseLiveData.setValue(ApiResponse.error(throwable, ""));
    }

    private void onNearbyVehiclesLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(ApiResponse.loading());
    }

    private void onSaveLockUnlockLoaded(SaveLockUnlockResponse saveLockUnlockResponse) throws Exception {
        // Copies the lock/unlock response's error message and code without inspecting them.
        responseLiveData.setValue(ApiResponse.success(saveLockUnlockResponse, saveLockUnlockResponse.getErrorMessage(), saveLockUnlockResponse.getErrorCode(), ""));
    }

    private void onCreateSubscriptionLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(ApiResponse.loading());
    }

    private void onNearbyVehiclesLoaded(GetNearByVehicleResponse getNearByVehicleResponse) throws Exception {
        responseLiveData.setValue(ApiResponse.success(getNearByVehicleResponse, getNearByVehicleResponse.getErrorMessage(), getNearByVehicleResponse.getErrorCode(), ""));
    }

    private void onSaveLockUnlockFailed(Throwable throwable) throws Exception {
        responseLiveData.setValue(ApiResponse.error(throwable, ""));
    }

    private void onCreateSubscriptionLoaded(CreateSubscriptionResponse createSubscriptionResponse) throws Exception {
        responseLiveData.setValue(ApiResponse.success(createSubscriptionResponse, createSubscriptionResponse.getErrorMessage(), createSubscriptionResponse.getErrorCode(), ""));
    }

    private void onNearbyVehiclesFailed(Throwable throwable) throws Exception {
        responseLiveData.setValue(ApiResponse.error(throwable, ""));
    }

    private void onSubmitRatingLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(ApiResponse.loading());
    }

    private void onCreateSubscriptionFailed(Throwable throwable) throws Exception {
        responseLiveData.setValue(ApiResponse.error(throwable, ""));
    }

    private void onPaymentMethodsLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(ApiResponse.loading());
    }

    private void onSubmitRatingLoaded(RatingResponse ratingResponse) throws Exception {
        responseLiveData.setValue(ApiResponse.success(ratingResponse, ratingResponse.getErrorMessage(), ratingResponse.getErrorCode(), ""));
    }

    private void onRescheduleLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(ApiResponse.loading());
    }

    private void onPaymentMethodsLoaded(GetPaymentMethodsResponse getPaymentMethodsResponse) throws Exception {
        responseLiveData.setValue(ApiResponse.success(getPaymentMethodsResponse, getPaymentMethodsResponse.getErrorMessage(), getPaymentMethodsResponse.getErrorCode(), ""));
    }

    private void onSubmitRatingFailed(Throwable throwable) throws Exception {
        responseLiveData.setValue(ApiResponse.error(throwable, ""));
    }

    private void onRescheduleLoaded(ReserveRescheduleResponse rescheduleResponse) throws Exception {
        responseLiveData.setValue(ApiResponse.success(rescheduleResponse, rescheduleResponse.getErrorMessage(), rescheduleResponse.getErrorCode(), ""));
    }

    private void onPaymentMethodsFailed(Throwable throwable) throws Exception {
        responseLiveData.setValue(ApiResponse.error(throwable, ""));
    }

    private void onStartSmartRideLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(ApiResponse.loading());
    }

    private void onRescheduleFailed(Throwable throwable) throws Exception {
        responseLiveData.setValue(ApiResponse.error(throwable, ""));
    }

    private void onReportIssueLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(ApiResponse.loading());
    }

    private void onStartSmartRideLoaded(SmartStartRideResponse smartStartRideResponse) throws Exception {
        responseLiveData.setValue(ApiResponse.success(smartStartRideResponse, smartStartRideResponse.getErrorMessage(), smartStartRideResponse.getErrorCode(), ""));
    }

    private void onExtendCycleLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(ApiResponse.loading());
    }

    private void onReportIssueLoaded(ReportIssueResponse reportIssueResponse) throws Exception {
        responseLiveData.setValue(ApiResponse.success(reportIssueResponse, reportIssueResponse.getErrorMessage(), reportIssueResponse.getErrorCode(), ""));
    }

    private void onStartSmartRideFailed(Throwable throwable) throws Exception {
        responseLiveData.setValue(ApiResponse.error(throwable, ""));
    }

    private void onExtendCycleLoaded(GetExtendCycleRequest getExtendCycleRequest, GetExtendCycleResponse getExtendCycleResponse) throws Exception {
        // Uses the payment-via value of the captured extend request as the tag, just as
        // payOutstandingAmount does with its own request.
        responseLiveData.setValue(ApiResponse.success(getExtendCycleResponse, getExtendCycleResponse.getErrorMessage(), getExtendCycleResponse.getErrorCode(), getExtendCycleRequest.getPaymentVia()));
    }

    private void onReportIssueFailed(Throwable throwable) throws Exception {
        responseLiveData.setValue(ApiResponse.error(throwable, ""));
    }

    private void onResumeSmartRideLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(ApiResponse.loading());
    }

    private void onExtendCycleFailed(GetExtendCycleRequest getExtendCycleRequest, Throwable throwable) throws Exception {
        // The error value carries the payment-via tag as well, so an observer can match a failure
        // to its payment method.
        responseLiveData.setValue(ApiResponse.error(throwable, getExtendCycleRequest.getPaymentVia()));
    }

    private void onReturnSlotsLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(ApiResponse.loading());
    }

    private void onResumeSmartRideLoaded(SmartStartRideResponse smartStartRideResponse) throws Exception {
        // Delivers the same payload class and the same literal tag as onStartSmartRideLoaded, so a
        // resume result and a start result look alike to an observer.
        responseLiveData.setValue(ApiResponse.success(smartStartRideResponse, smartStartRideResponse.getErrorMessage(), smartStartRideResponse.getErrorCode(), ""));
    }

    private void onBookingLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(ApiResponse.loading());
    }

    private void onReturnSlotsLoaded(GetReturnSlotsResponse getReturnSlotsResponse) throws Exception {
        responseLiveData.setValue(ApiResponse.success(getReturnSlotsResponse, getReturnSlotsResponse.getErrorMessage(), getReturnSlotsResponse.getErrorCode(), ""));
    }

    private void onResumeSmartRideFailed(Throwable throwable) throws Exception {
        responseLiveData.setValue(ApiResponse.error(throwable, ""));
    }

    private void onBookingLoaded(BookingResponse bookingResponse) throws Exception {
        responseLiveData.setValue(ApiResponse.success(bookingResponse, bookingResponse.getErrorMessage(), bookingResponse.getErrorCode(), ""));
    }

    private void onReturnSlotsFailed(Throwable throwable) throws Exception {
        responseLiveData.setValue(ApiResponse.error(throwable, ""));
    }

    private void onSubmitIssueLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(ApiResponse.loading());
    }

    private void onBookingFailed(Throwable throwable) throws Exception {
        responseLiveData.setValue(ApiResponse.error(throwable, ""));
    }

    private void onRatingLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(ApiResponse.loading());
    }

    private void onSubmitIssueLoaded(SubmitAnIssueResponse submitAnIssueResponse) throws Exception {
        responseLiveData.setValue(ApiResponse.success(submitAnIssueResponse, submitAnIssueResponse.getErrorMessage(), submitAnIssueResponse.getErrorCode(), ""));
    }

    private void onDebitWalletLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(ApiResponse.loading());
    }

    private void onRatingLoaded(GetRatingResponse getRatingResponse) throws Exception {
        responseLiveData.setValue(ApiResponse.success(getRatingResponse, getRatingResponse.getErrorMessage(), getRatingResponse.getErrorCode(), ""));
    }

    private void onSubmitIssueFailed(Throwable throwable) throws Exception {
        responseLiveData.setValue(ApiResponse.error(throwable, ""));
    }

    private void onDebitWalletLoaded(DebitWalletMoneyResponse debitWalletMoneyResponse) throws Exception {
        responseLiveData.setValue(ApiResponse.success(debitWalletMoneyResponse, debitWalletMoneyResponse.getErrorMessage(), debitWalletMoneyResponse.getErrorCode(), ""));
    }

    private void onRatingFailed(Throwable throwable) throws Exception {
        responseLiveData.setValue(ApiResponse.error(throwable, ""));
    }

    private void onSwapCycleLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(ApiResponse.loading());
    }

    private void onDebitWalletFailed(Throwable throwable) throws Exception {
        responseLiveData.setValue(ApiResponse.error(throwable, ""));
    }

    private void onSmartRideDetailsLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(ApiResponse.loading());
    }

    private void onSwapCycleLoaded(SwapCycleResponse swapCycleResponse) throws Exception {
        responseLiveData.setValue(ApiResponse.success(swapCycleResponse, swapCycleResponse.getErrorMessage(), swapCycleResponse.getErrorCode(), ""));
    }

    private void onUpiPaymentLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(ApiResponse.loading());
    }

    private void onSmartRideDetailsLoaded(SmartRideDetailsResponse smartRideDetailsResponse) throws Exception {
        responseLiveData.setValue(ApiResponse.success(smartRideDetailsResponse, smartRideDetailsResponse.getErrorMessage(), smartRideDetailsResponse.getErrorCode(), ""));
    }

    private void onSwapCycleFailed(Throwable throwable) throws Exception {
        responseLiveData.setValue(ApiResponse.error(throwable, ""));
    }

    private void onUpiPaymentLoaded(UPImakePaymentResponse upImakePaymentResponse) throws Exception {
        responseLiveData.setValue(ApiResponse.success(upImakePaymentResponse, upImakePaymentResponse.getErrorMessage(), upImakePaymentResponse.getErrorCode(), ""));
    }

    private void onSmartRideDetailsFailed(Throwable throwable) throws Exception {
        responseLiveData.setValue(ApiResponse.error(throwable, ""));
    }

    private void onWalletTransactionLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(ApiResponse.loading());
    }

    private void onUpiPaymentFailed(Throwable throwable) throws Exception {
        responseLiveData.setValue(ApiResponse.error(throwable, ""));
    }

    private void onRidePlansLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(ApiResponse.loading());
    }

    private void onWalletTransactionLoaded(UpdateWalletTransactionStatusRequest request, DebitWalletMoneyResponse debitWalletMoneyResponse) throws Exception {
        // The payload class matches onDebitWalletLoaded, but this handler adds the request's
        // wallet name as the tag.
        responseLiveData.setValue(ApiResponse.success(debitWalletMoneyResponse, debitWalletMoneyResponse.getErrorMessage(), debitWalletMoneyResponse.getErrorCode(), request.getWalletName()));
    }

    private void onReserveBikeLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(ApiResponse.loading());
    }

    private void onRidePlansLoaded(SmartRideGetRidePlansResponse getRidePlansResponse) throws Exception {
        responseLiveData.setValue(ApiResponse.success(getRidePlansResponse, getRidePlansResponse.getErrorMessage(), getRidePlansResponse.getErrorCode(), ""));
    }

    private void onWalletTransactionFailed(UpdateWalletTransactionStatusRequest request, Throwable throwable) throws Exception {
        // The wallet name is taken from the request captured in updateWalletTransactionStatus.
        responseLiveData.setValue(ApiResponse.error(throwable, request.getWalletName()));
    }

    private void onReserveBikeLoaded(ReserveBikeResponse reserveBikeResponse) throws Exception {
        responseLiveData.setValue(ApiResponse.success(reserveBikeResponse, reserveBikeResponse.getErrorMessage(), reserveBikeResponse.getErrorCode(), ""));
    }

    private void onRidePlansFailed(Throwable throwable) throws Exception {
        responseLiveData.setValue(ApiResponse.error(throwable, ""));
    }

    private void onUpdateAccessHourLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(ApiResponse.loading());
    }

    private void onReserveBikeFailed(Throwable throwable) throws Exception {
        responseLiveData.setValue(ApiResponse.error(throwable, ""));
    }

    private void onSecretKeyLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(ApiResponse.loading());
    }

    private void onUpdateAccessHourLoaded(UpdateAccessHourResponse hourResponse) throws Exception {
        responseLiveData.setValue(ApiResponse.success(hourResponse, hourResponse.getErrorMessage(), hourResponse.getErrorCode(), ""));
    }

    private void onEndRideLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(ApiResponse.loading());
    }

    private void onSecretKeyLoaded(SecretkeyResponse secretkeyResponse) throws Exception {
        // Unlike the other success handlers, this one reads no error message or code from the
        // response and passes fixed literal values in their place.
        responseLiveData.setValue(ApiResponse.success(secretkeyResponse, "", 0, ""));
    }

    private void onUpdateAccessHourFailed(Throwable throwable) throws Exception {
        responseLiveData.setValue(ApiResponse.error(throwable, ""));
    }

    private void onEndRideLoaded(EndRideResponse endRideResponse) throws Exception {
        responseLiveData.setValue(ApiResponse.success(endRideResponse, endRideResponse.getErrorMessage(), endRideResponse.getErrorCode(), ""));
    }

    private void onSecretKeyFailed(Throwable throwable) throws Exception {
        responseLiveData.setValue(ApiResponse.error(throwable, ""));
    }

    private void onUpdateProfileLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(ApiResponse.loading());
    }

    private void onEndRideFailed(Throwable throwable) throws Exception {
        responseLiveData.setValue(ApiResponse.error(throwable, ""));
    }

    private void onSmartRideHistoryLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(ApiResponse.loading());
    }

    private void onUpdateProfileLoaded(SignInResponse signInResponse) throws Exception {
        // A profile update delivers a SignInResponse as its payload, so any observer checking for
        // this result must test for that class.
        responseLiveData.setValue(ApiResponse.success(signInResponse, signInResponse.getErrorMessage(), signInResponse.getErrorCode(), ""));
    }

    private void onNearParkingLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(ApiResponse.loading());
    }

    private void onSmartRideHistoryLoaded(SmartRideHistoryResponse smartRideHistoryResponse) throws Exception {
        responseLiveData.setValue(ApiResponse.success(smartRideHistoryResponse, smartRideHistoryResponse.getErrorMessage(), smartRideHistoryResponse.getErrorCode(), ""));
    }

    private void onUpdateProfileFailed(Throwable throwable) throws Exception {
        responseLiveData.setValue(ApiResponse.error(throwable, ""));
    }

    private void onNearParkingLoaded(GetNearParkingStationResponse nearParkingStationResponse) throws Exception {
        responseLiveData.setValue(ApiResponse.success(nearParkingStationResponse, nearParkingStationResponse.getErrorMessage(), nearParkingStationResponse.getErrorCode(), ""));
    }

    private void onSmartRideHistoryFailed(Throwable throwable) throws Exception {
        responseLiveData.setValue(ApiResponse.error(throwable, ""));
    }

    private void onNearParkingFailed(Throwable throwable) throws Exception {
        responseLiveData.setValue(ApiResponse.error(throwable, ""));
    }

    private void onSubscriptionDetailsLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(ApiResponse.loading());
    }

    private void onWalletLinkLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(ApiResponse.loading());
    }

    private void onSubscriptionDetailsLoaded(SubscriptionDetailsResponse subscriptionDetailsResponse) throws Exception {
        responseLiveData.setValue(ApiResponse.success(subscriptionDetailsResponse, subscriptionDetailsResponse.getErrorMessage(), subscriptionDetailsResponse.getErrorCode(), ""));
    }

    private void onWalletLinkLoaded(LinkWalletResponse linkWalletResponse) throws Exception {
        // Sends the same payload class as onUnlinkWalletLoaded, but with no wallet-name tag.
        responseLiveData.setValue(ApiResponse.success(linkWalletResponse, linkWalletResponse.getErrorMessage(), linkWalletResponse.getErrorCode(), ""));
    }

    private void onSubscriptionDetailsFailed(Throwable throwable) throws Exception {
        responseLiveData.setValue(ApiResponse.error(throwable, ""));
    }

    private void onWalletLinkFailed(Throwable throwable) throws Exception {
        responseLiveData.setValue(ApiResponse.error(throwable, ""));
    }

    private void onUserProfileLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(ApiResponse.loading());
    }

    private void onAssetDetailsLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(ApiResponse.loading());
    }

    private void onUserProfileLoaded(GetUserProfileResponse getUserProfileResponse) throws Exception {
        // The user-profile response's error message and code are copied into the success value.
        responseLiveData.setValue(ApiResponse.success(getUserProfileResponse, getUserProfileResponse.getErrorMessage(), getUserProfileResponse.getErrorCode(), ""));
    }

    private void onAssetDetailsLoaded(GetAssetDetailsResponse getAssetDetailsResponse) throws Exception {
        responseLiveData.setValue(ApiResponse.success(getAssetDetailsResponse, getAssetDetailsResponse.getErrorMessage(), getAssetDetailsResponse.getErrorCode(), ""));
    }

    private void onUserProfileFailed(Throwable throwable) throws Exception {
        responseLiveData.setValue(ApiResponse.error(throwable, ""));
    }

    private void onAssetDetailsFailed(Throwable throwable) throws Exception {
        responseLiveData.setValue(ApiResponse.error(throwable, ""));
    }

    private void onSmartRideUserStatusLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(ApiResponse.loading());
    }

    private void onAssetInfoLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(ApiResponse.loading());
    }

    private void onSmartRideUserStatusLoaded(SmartRideGetUserStatusResponse smartRideGetUserStatusResponse) throws Exception {
        // The user-status response's error message and code are copied into the success value. Its
        // loading and failure handlers appear earlier in this class.
        responseLiveData.setValue(ApiResponse.success(smartRideGetUserStatusResponse, smartRideGetUserStatusResponse.getErrorMessage(), smartRideGetUserStatusResponse.getErrorCode(), ""));
    }

    /**
     * Called once when the ViewModel's owner is finished with it.
     */
    @Override
    public void onCleared() {
        // clear disposes every stored subscription and leaves the container usable. Requests still
        // in flight stop delivering, so no handler sets the LiveData after this point.
        disposables.clear();
    }

    /**
     * Returns the same public field, so callers can both observe the LiveData and set values on
     * it.
     */
    public MutableLiveData<ApiResponse> getResponseLiveData() {
        return responseLiveData;
    }
}
