/*
 * Gives view models one place to reach the remote API: each method returns the Observable from the
 * matching ApiCallInterface call, leaving scheduling, subscription and error handling to the
 * caller. Most methods pass a request object or a few values straight through. Two do more:
 * debitWalletMoney chooses between two payment endpoints by wallet name, and reserveSmartBike
 * builds its own request from a registration number. The single ApiCallInterface is supplied at
 * construction and shared by all calls; no other state is kept.
 */
package moblie.bikerenterz.mvvm;

import io.reactivex.Observable;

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
import moblie.bikerenterz.model.ReserveSmartBikeRequest;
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

public class Repository {

    /**
     * Every method calls through this without a null check, so construction must receive a live
     * instance.
     */
    public ApiCallInterface apiCallInterface;

    /**
     * Receives its ApiCallInterface from the dependency graph; DaggerAppComponent keeps one
     * Repository, so all view models share this instance.
     */
    public Repository(ApiCallInterface apiCallInterface) {
        this.apiCallInterface = apiCallInterface;
    }

    /**
     * Takes the same id as getAssetInfo below but calls a different endpoint with a different
     * response type; pick by which model the screen needs.
     */
    public Observable<GetAssetDetailsResponse> getAssetDetails(String authorization, String assetId) {
        return apiCallInterface.getAssetDetails(assetId);
    }

    public Observable<GetAssetInfoResponse> getAssetInfo(String authorization, String assetId) {
        return apiCallInterface.getAssetInfo(assetId);
    }

    public Observable<LogoutResponse> logout(String authorization, LogoutRequest logoutRequest) {
        return apiCallInterface.logout(logoutRequest);
    }

    /**
     * Forwards under the interface name requestAccessAndStartRide; compare startRide and
     * startSmartRide, which take a different request type.
     */
    public Observable<CheckAndStartRideResponse> requestAccessAndStartRide(String authorization, CheckAndStartRideRequest requestAccess) {
        return apiCallInterface.requestAccessAndStartRide(requestAccess);
    }

    /**
     * Shares its LinkWalletRequest type with linkWallet and getBalance.
     */
    public Observable<LinkWalletResponse> generatePhonePeOtp(LinkWalletRequest linkWalletRequest) {
        return apiCallInterface.generatePhonePeOtp(linkWalletRequest);
    }

    public Observable<DebitWalletMoneyResponse> debitWalletMoney(DebitWalletMoneyRequest debitWalletMoneyRequest) {
        // Matching ignores case, so any capitalisation of the literal goes to doPaymentPhonePe and
        // every other name goes to doPayment; both return the same response type. getWalletName()
        // must be non-null, since equalsIgnoreCase is called on it.
        if (debitWalletMoneyRequest.getWalletName().equalsIgnoreCase("phonepe")) {
            return apiCallInterface.doPaymentPhonePe(debitWalletMoneyRequest);
        }
        return apiCallInterface.doPayment(debitWalletMoneyRequest);
    }

    public Observable<SmartRideCalculateModelPricingResponse> calculateModelPricing(long startTimeMillis, long endTimeMillis, String cityName, String modelName) {
        // Arguments reach the interface as start, end, modelName, cityName, so the last two are
        // swapped relative to this signature; keep both orders in mind when changing either side.
        return apiCallInterface.calculateModelPricing(startTimeMillis, endTimeMillis, modelName, cityName);
    }

    /**
     * Settles an outstanding amount with its own request model, independent of debitWalletMoney
     * and doPaymentUPI.
     */
    public Observable<SmartRidePayOutstandingAmountResponse> payOutstanding(String authorization, SmartRidePayOutstandingAmountRequest payOutstandingAmount) {
        return apiCallInterface.payOutstanding(payOutstandingAmount);
    }

    /**
     * The answer type is SignInResponse, not the GetUserProfileResponse that getUserProfile
     * returns.
     */
    public Observable<SignInResponse> updateProfile(String authorization, UpdateProfileRequest request) {
        return apiCallInterface.updateProfile(request);
    }

    public Observable<GetUserProfileResponse> getUserProfile(String authorization, GetUserProfileRequest request) {
        return apiCallInterface.getUserProfile(request);
    }

    public Observable<SaveLockUnlockResponse> saveLockUnlock(String authorization, SaveLockUnlockRequest request) {
        return apiCallInterface.saveLockUnlock(request);
    }

    /**
     * Creating and confirming a subscription are separate calls with their own request types; this
     * method does not call confirmSubscription itself.
     */
    public Observable<CreateSubscriptionResponse> createSubscription(String authorization, CreateSubscriptionRequest request) {
        return apiCallInterface.createSubscription(request);
    }

    public Observable<UpdateAccessHourResponse> updateConfirmAccessHours(String authorization, UpdateAccessHourRequest request) {
        return apiCallInterface.updateConfirmAccessHours(request);
    }

    public Observable<DebitWalletMoneyResponse> updateWalletTransaction(UpdateWalletTransactionStatusRequest updateWalletTransactionStatusRequest) {
        // Forwards to upDateWalletTransaction and yields the same DebitWalletMoneyResponse type as
        // debitWalletMoney, so one result handler can serve both.
        return apiCallInterface.upDateWalletTransaction(updateWalletTransactionStatusRequest);
    }

    /**
     * There are two promo paths. This one takes a PromocodeRequest and returns a GetPriceResponse,
     * the same type as getBikePrice. applyPromoCodeSmartPricing below takes an
     * ApplyPromoCodeRequest and returns a GetSmartBikePriceResponse.
     */
    public Observable<GetPriceResponse> applyPromoCode(PromocodeRequest promocodeRequest) {
        return apiCallInterface.applyPromoCode(promocodeRequest);
    }

    public Observable<GetSmartBikePriceResponse> applyPromoCodeSmartPricing(ApplyPromoCodeRequest promocodeRequest) {
        return apiCallInterface.applyPromoCodeSmartPricing(promocodeRequest);
    }

    /**
     * Sending a rating and reading reviews use separate request types; getReviews below takes a
     * GetRatingRequest.
     */
    public Observable<RatingResponse> sendRating(String authorization, RatingRequest ratingRequest) {
        return apiCallInterface.sendRating(ratingRequest);
    }

    /**
     * The interface method is named getReviewsRequest; the name differs only here.
     */
    public Observable<GetRatingResponse> getReviews(String authorization, GetRatingRequest request) {
        return apiCallInterface.getReviewsRequest(request);
    }

    public Observable<LinkWalletResponse> linkWallet(String authorization, LinkWalletRequest linkWalletRequest) {
        return apiCallInterface.linkWallet(linkWalletRequest);
    }

    /**
     * Uses the wallet-link request type to query the balance, via the interface's
     * getBalanceResponse.
     */
    public Observable<GetWalletBalanceResponse> getBalance(String authorization, LinkWalletRequest linkWalletRequest) {
        return apiCallInterface.getBalanceResponse(linkWalletRequest);
    }

    public Observable<GetPaymentMethodsResponse> getPaymentMethods(String authorization, String cityName) {
        return apiCallInterface.getPaymentMethods(cityName);
    }

    /**
     * The station search request goes out exactly as the caller built it; no location defaults are
     * added here.
     */
    public Observable<GetNearParkingStationResponse> findParking(String authorization, GetNearParkingStationRequest getNearParkingStationRequest) {
        return apiCallInterface.findParking(getNearParkingStationRequest);
    }

    public Observable<GetPriceResponse> getBikePrice(String authorization, GetPriceRequest getPriceRequest) {
        return apiCallInterface.getBikePrice(getPriceRequest);
    }

    /**
     * Shares GetSubscriptionDetailsRequest with getSubscriptionDetails but yields a
     * SecretkeyResponse.
     */
    public Observable<SecretkeyResponse> getSecretKey(String authorization, GetSubscriptionDetailsRequest subscriptionDetails) {
        return apiCallInterface.getSecretKey(subscriptionDetails);
    }

    /**
     * The coordinates and the from and to values pass through unchanged, in the same order as this
     * signature.
     */
    public Observable<GetNearByVehicleResponse> getNearbyVehicles(String authorization, double latitude, double longitude, long fromDate, long toDate) {
        return apiCallInterface.getNearbyVehicles(latitude, longitude, fromDate, toDate);
    }

    /**
     * startRide and startSmartRide take and return the same types but call different interface
     * methods; pick by endpoint, not by type.
     */
    public Observable<SmartStartRideResponse> startRide(String authorization, SmartStartRideRequest startRideRequest) {
        return apiCallInterface.startRide(startRideRequest);
    }

    public Observable<EndRideResponse> endRide(String authorization, EndRideRequest endRideRequest) {
        return apiCallInterface.endRide(endRideRequest);
    }

    /**
     * Unlike most methods here it has no authorization parameter; the CheckBikesRequest is
     * forwarded unchanged.
     */
    public Observable<CheckBikesResponse> getAvailableBikes(CheckBikesRequest checkBikesRequest) {
        return apiCallInterface.getAvailableBikes(checkBikesRequest);
    }

    /**
     * Compare findParking, which returns a GetNearParkingStationResponse from its own request
     * type.
     */
    public Observable<BikeStationResponse> getBikeStation(String authorization, BikeStationRequest bikeStationRequest) {
        return apiCallInterface.getBikeStation(bikeStationRequest);
    }

    /**
     * Forwards no arguments; getReportIssueList and getUserStatus also call their interface
     * methods with none.
     */
    public Observable<SmartRideHistoryResponse> getShortRideHistory() {
        return apiCallInterface.getShortRideHistory();
    }

    /**
     * Booking and reserving are distinct calls: this one sends a BookingRequest and returns a
     * BookingResponse, while doReserveMotorBike takes a ReserveBikeRequest.
     */
    public Observable<BookingResponse> doMotorBikeBooking(String authorization, BookingRequest bookingRequest) {
        return apiCallInterface.doMotorBikeBooking(bookingRequest);
    }

    public Observable<SmartRideDetailsResponse> getRideDetails(String authorization, String rideId) {
        return apiCallInterface.getRideDetails(rideId);
    }

    /**
     * Compare doBikeExtension below, which takes a ReserveRescheduleRequest and returns a
     * different response type.
     */
    public Observable<GetExtendCycleResponse> doCycleExtension(String authorization, GetExtendCycleRequest extendCycleRequest) {
        return apiCallInterface.doCycleExtension(extendCycleRequest);
    }

    public Observable<SubscriptionDetailsResponse> getSubscriptionDetails(String authorization, GetSubscriptionDetailsRequest subscriptionDetails) {
        return apiCallInterface.getSubscriptionDetails(subscriptionDetails);
    }

    /**
     * Returns a ReserveBikeResponse, unlike reserveSmartBike and getCancellationCharge, which both
     * yield ReserveSmartBikeResponse.
     */
    public Observable<ReserveBikeResponse> doReserveMotorBike(String authorization, ReserveBikeRequest bookingRequest) {
        return apiCallInterface.doReserveMotorBike(bookingRequest);
    }

    /**
     * Looks up by orderId alone and yields a ReserveSmartBikeResponse.
     */
    public Observable<ReserveSmartBikeResponse> getCancellationCharge(String authorization, String orderId) {
        return apiCallInterface.getCancellationCharge(orderId);
    }

    /**
     * Holds the cycle with this registration number for the rider; the answer gives the start OTP.
     */
    public Observable<ReserveSmartBikeResponse> reserveSmartBike(String authorization, String registrationNumber) {
        // A new request is built on each call, and only its registration number is set before it
        // is sent.
        ReserveSmartBikeRequest reserveSmartBikeRequest = new ReserveSmartBikeRequest();
        reserveSmartBikeRequest.setRegistrationNumber(registrationNumber);
        return apiCallInterface.reserveSmartBike(reserveSmartBikeRequest);
    }

    /**
     * UPI payment takes its own request type and does not go through the wallet routing in
     * debitWalletMoney.
     */
    public Observable<UPImakePaymentResponse> doPaymentUPI(UPImakePaymentRequest upiPaymentRequest) {
        return apiCallInterface.doPaymentUPI(upiPaymentRequest);
    }

    /**
     * Forwards to the interface method spelled doBikeExtention, as it stands.
     */
    public Observable<ReserveRescheduleResponse> doBikeExtension(ReserveRescheduleRequest rescheduleRequest) {
        return apiCallInterface.doBikeExtention(rescheduleRequest);
    }

    public Observable<SubmitAnIssueResponse> submitAnIssue(String authorization, SubmitAnIssueModel request) {
        return apiCallInterface.submitAnIssue(request);
    }

    public Observable<ReportIssueResponse> getReportIssueList(String authorization) {
        return apiCallInterface.getReportIssueList();
    }

    /**
     * Takes a SwapCycleModel; like submitAnIssue, its input type is named Model rather than
     * Request.
     */
    public Observable<SwapCycleResponse> swapCycle(String auth, SwapCycleModel swapCycleModel) {
        return apiCallInterface.swapCycle(swapCycleModel);
    }

    public Observable<SmartStartRideResponse> startSmartRide(String auth, SmartStartRideRequest startRideRequest) {
        return apiCallInterface.startSmartRide(startRideRequest);
    }

    /**
     * Delivery and return slots use separate request types, response types and endpoints.
     */
    public Observable<GetDeliverSlotsResponse> getDeliverySlots(GetDeliverySlotsRequest deliverSlotRequest) {
        return apiCallInterface.getDeliverySlots(deliverSlotRequest);
    }

    public Observable<GetReturnSlotsResponse> getReturnSlots(GetReturnSlotsRequest returnSlotsRequest) {
        return apiCallInterface.getReturnSlots(returnSlotsRequest);
    }

    /**
     * Cancels with a SmartCancelRideRequest and yields a CancelSmartBikeResponse;
     * getCancellationCharge above uses only an order id.
     */
    public Observable<CancelSmartBikeResponse> cancelRide(String auth, SmartCancelRideRequest cancelRideRequest) {
        return apiCallInterface.cancelRide(cancelRideRequest);
    }

    public Observable<ConfirmSubscriptionResponse> confirmSubscription(String auth, ConfirmSubscriptionRequest confirmSubscription) {
        return apiCallInterface.confirmSubscription(confirmSubscription);
    }

    public Observable<SmartRideGetUserStatusResponse> getUserStatus(String auth) {
        return apiCallInterface.getUserStatus();
    }

    /**
     * cityName, modelName and parkingId pass through in the same order as declared.
     */
    public Observable<SmartRideGetRidePlansResponse> getRidePlans(String auth, String cityName, String modelName, String parkingId) {
        return apiCallInterface.getRidePlans(cityName, modelName, parkingId);
    }
}
