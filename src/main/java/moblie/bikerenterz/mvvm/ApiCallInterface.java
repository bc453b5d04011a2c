/*
 * Declares the backend's HTTP endpoints as Retrofit methods. Each method maps one relative path to
 * a request and an RxJava Observable of the parsed response type. BaseServiceModule turns this
 * interface into a live object through retrofit.create and hands it to Repository. Every call goes
 * through the OkHttp client that adds the stored Authorization header. A request is sent only when
 * the returned Observable is subscribed, and each new subscription sends it again. A non-2xx reply
 * reaches the subscriber as an error instead of a parsed body.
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
import moblie.bikerenterz.model.SignInRequest;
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

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiCallInterface {

 /**
  * This path has no service prefix, so it resolves directly under the base URL. Its SignInResponse
  * type is also what updateProfile returns.
  */
 @POST("login/doLogin")
 Observable<SignInResponse> login(@Body SignInRequest signInRequest);

 /**
  * Same path and request type as doReserveMotorBike, so both methods reach the same server action.
  */
 @POST("OnnBikesService/v1/rest/booking/doReserveBike")
 Observable<ReserveBikeResponse> bookBike(@Body ReserveBikeRequest reserveBikeRequest);

 /**
  * Delivery slots and return slots (getReturnSlots) are separate queries, each with its own
  * request and response models.
  */
 @POST("OnnBikesService/v1/rest/booking/doCheckSlots")
 Observable<GetDeliverSlotsResponse> getDeliverySlots(@Body GetDeliverySlotsRequest getDeliverySlotsRequest);

 @POST("OnnBikesService/v1/rest/booking/doCheckReturnSlots")
 Observable<GetReturnSlotsResponse> getReturnSlots(@Body GetReturnSlotsRequest getReturnSlotsRequest);

 /**
  * Returns GetPriceResponse, like getBikePrice, so a discounted quote parses into the same model
  * as a plain price.
  */
 @POST("OnnBikesService/v1/rest/pricing/applyPromoCode")
 Observable<GetPriceResponse> applyPromoCode(@Body PromocodeRequest promocodeRequest);

 /**
  * Confirms a motorbike booking on the doBooking path, which is different from the doReserveBike
  * path used for reserving.
  */
 @POST("OnnBikesService/v1/rest/booking/doBooking")
 Observable<BookingResponse> doMotorBikeBooking(@Body BookingRequest bookingRequest);


 @POST("OnnBikesService/v1/rest/booking/doReserveBike")
 Observable<ReserveBikeResponse> doReserveMotorBike(@Body ReserveBikeRequest bookingRequest);


 /**
  * doPayment, doPaymentPhonePe and upDateWalletTransaction all parse into
  * DebitWalletMoneyResponse, so one response handler fits all three.
  */
 @POST("WalletServices/v1/rest/walletController/debitMoney")
 Observable<DebitWalletMoneyResponse> doPayment(@Body DebitWalletMoneyRequest debitWalletMoneyRequest);

 /**
  * Posts the same DebitWalletMoneyRequest as doPayment, but to the addDebitMoney path.
  */
 @POST("WalletServices/v1/rest/walletController/addDebitMoney")
 Observable<DebitWalletMoneyResponse> doPaymentPhonePe(@Body DebitWalletMoneyRequest debitWalletMoneyRequest);

 /**
  * Sends a transaction status update to the wallet service and receives the debit response model
  * back.
  */
 @POST("WalletServices/v1/rest/walletController/updateWalletTransactionsStatus")
 Observable<DebitWalletMoneyResponse> upDateWalletTransaction(@Body UpdateWalletTransactionStatusRequest updateWalletTransactionStatusRequest);

 /**
  * Uses LinkWalletRequest as its body, the same request type that linkWallet and
  * generatePhonePeOtp post.
  */
 @POST("WalletServices/v1/rest/walletController/getWalletBalance")
 Observable<GetWalletBalanceResponse> getBalanceResponse(@Body LinkWalletRequest linkWalletRequest);


 /**
  * Linking and OTP generation both return LinkWalletResponse; only the path differs.
  */
 @POST("WalletServices/v1/rest/walletController/linkWallet")
 Observable<LinkWalletResponse> linkWallet(@Body LinkWalletRequest linkWalletRequest);

 @POST("WalletServices/v1/rest/walletController/generateOTP")
 Observable<LinkWalletResponse> generatePhonePeOtp(@Body LinkWalletRequest linkWalletRequest);


 @POST("OnnBikesService/v1/rest/booking/doCheckBikesAvailableNew")
 Observable<CheckBikesResponse> getAvailableBikes(@Body CheckBikesRequest checkBikesRequest);

 @POST("OnnBikesService/v1/rest/pricing/getPrice")
 Observable<GetPriceResponse> getBikePrice(@Body GetPriceRequest getPriceRequest);

 /**
  * Extends a motorbike booking through the reschedule path. Commute rides are extended separately
  * through doCycleExtension.
  */
 @POST("OnnBikesService/v1/rest/booking/reserveRescheduleBooking")
 Observable<ReserveRescheduleResponse> doBikeExtention(@Body ReserveRescheduleRequest reserveRescheduleRequest);

 /**
  * Submits a review. The booking to be reviewed is fetched separately through getReviewsRequest.
  */
 @POST("OnnBikesService/v1/rest/booking/addCustomerReview")
 Observable<RatingResponse> sendRating(@Body RatingRequest ratingRequest);

 /**
  * The Authorization header still comes from the client's interceptor, because this interface
  * declares no headers of its own.
  */
 @POST("OnnBikesService/v1/rest/login/doLogout")
 Observable<LogoutResponse> logout(@Body LogoutRequest logoutRequest);

 @POST("OnnBikesService/v1/rest/common/getUserProfile")
 Observable<GetUserProfileResponse> getUserProfile(@Body GetUserProfileRequest getUserProfileRequest);

 /**
  * Returns SignInResponse rather than the profile model that getUserProfile returns.
  */
 @POST("OnnBikesService/v1/rest/login/updateProfile")
 Observable<SignInResponse> updateProfile(@Body UpdateProfileRequest updateProfileRequest);

 /**
  * Sends the location in a JSON body, whereas getNearbyVehicles sends coordinates as query
  * parameters.
  */
 @POST("OnnBikesService/v1/rest/common/fetchBikeStationsForLocation")
 Observable<BikeStationResponse> getBikeStation(@Body BikeStationRequest bikeStationRequest);

 @POST("OnnBikesService/v1/rest/booking/getBookingForReview")
 Observable<GetRatingResponse> getReviewsRequest(@Body GetRatingRequest getRatingRequest);

 //UPI

 @POST("UPIPayments/v1/rest/upipayments/makePayment")
 Observable<UPImakePaymentResponse> doPaymentUPI(@Body UPImakePaymentRequest upiPaymentRequest);


 //smartCommute

 @POST("SmartCommute/v1/rest/booking/startRide")
 Observable<SmartStartRideResponse> startSmartRide(@Body SmartStartRideRequest smartStartRideRequest);

 /**
  * Sends coordinates and a time window as query parameters. Doubles and longs are written by their
  * toString form, in whatever unit the caller passes.
  */
 @GET("SmartCommute/v1/rest/asset/getNearbyVehicles")
 Observable<GetNearByVehicleResponse> getNearbyVehicles(@Query("pickupLat") double pickupLat, @Query("pickupLng") double pickupLng, @Query("startTime") long startTime, @Query("endTime") long endTime);

 /**
  * Retrofit leaves a null String query argument out of the URL entirely instead of sending it
  * empty.
  */
 @GET("SmartPricing/v1/rest/pricing/getRidePlans")
 Observable<SmartRideGetRidePlansResponse> getRidePlans(@Query("cityName") String cityName , @Query("modelName") String modelName,@Query("parkingId")String parkingId);

 @GET("SmartPricing/v1/rest/pricing/calculateModelPricing")
 Observable<SmartRideCalculateModelPricingResponse> calculateModelPricing(@Query("fromDate") long startTime, @Query("toDate") long endTime,@Query("modelName")String modelName,@Query("cityName")String cityName);

 @POST("SmartCommute/v1/rest/booking/payOutstandingAmount")
 Observable<SmartRidePayOutstandingAmountResponse> payOutstanding(@Body SmartRidePayOutstandingAmountRequest smartRidePayOutstandingAmountRequest);

 /**
  * Takes no arguments, so the server identifies the user only through the Authorization header.
  */
 @GET("SmartCommute/v1/rest/booking/getUserStatus")
 Observable<SmartRideGetUserStatusResponse> getUserStatus();

 /**
  * Same path, body and response type as startSmartRide just above it.
  */
 @POST("SmartCommute/v1/rest/booking/startRide")
 Observable<SmartStartRideResponse> startRide(@Body SmartStartRideRequest smartStartRideRequest);

 /**
  * Parking lookup sends its location in a JSON body, unlike the query-string vehicle lookup.
  */
 @POST("SmartCommute/v1/rest/parking/getParkingsByLocation")
 Observable<GetNearParkingStationResponse> findParking(@Body GetNearParkingStationRequest getNearParkingRequest);

 /**
  * The trailing slash is part of the path as sent, as it is for cancelRide and saveLockUnlock.
  */
 @POST("SmartCommute/v1/rest/booking/endRide/")
 Observable<EndRideResponse> endRide(@Body EndRideRequest endRideRequest);

 /**
  * This path lacks the SmartCommute prefix that getShortRideHistory uses. Both parse into
  * SmartRideHistoryResponse.
  */
 @GET("user/rideHistory")
 Observable<SmartRideHistoryResponse> getRideHistory();

 @GET("SmartCommute/v1/rest/user/rideHistory")
 Observable<SmartRideHistoryResponse> getShortRideHistory();

 /**
  * orderId is sent in the query string; the request has no body.
  */
 @GET("SmartCommute/v1/rest/booking/getRideDetails/?")
 Observable<SmartRideDetailsResponse> getRideDetails(@Query("orderId") String orderId);

 @GET("SmartCommute/v1/rest/pricing/getPaymentMethods?")
 Observable<GetPaymentMethodsResponse> getPaymentMethods(@Query("cityName") String cityName);

 /**
  * The cancellation charge itself is read through getCancellationCharge, not from this call's
  * response.
  */
 @POST("SmartCommute/v1/rest/booking/cancelRide/")
 Observable<CancelSmartBikeResponse> cancelRide(@Body SmartCancelRideRequest smartCancelRideRequest);

 /**
  * Parses into ReserveSmartBikeResponse, the same model that reserveSmartBike returns.
  */
 @GET("SmartCommute/v1/rest/booking/getCancellationCharges/?")
 Observable<ReserveSmartBikeResponse> getCancellationCharge(@Query("orderId") String orderId);

 @POST("SmartCommute/v1/rest/booking/blockAndBook")
 Observable<ReserveSmartBikeResponse> reserveSmartBike(@Body ReserveSmartBikeRequest reserveSmartBikeRequest);

 /**
  * Posts an issue report. The list of reasons comes from getReportIssueList on the swapReasons
  * path.
  */
 @POST("SmartCommute/v1/rest/booking/reportAnIssue")
 Observable<SubmitAnIssueResponse> submitAnIssue(@Body SubmitAnIssueModel submitAnIssueRequest);


 @GET("SmartCommute/v1/rest/booking/swapReasons")
 Observable<ReportIssueResponse> getReportIssueList();

 @POST("SmartCommute/v1/rest/booking/swapCycle")
 Observable<SwapCycleResponse> swapCycle(@Body SwapCycleModel swapCycleModel);

 @POST("SmartCommute/v1/rest/booking/extendRide")
 Observable<GetExtendCycleResponse> doCycleExtension(@Body GetExtendCycleRequest getExtendCycleRequest);

 /**
  * Records a ride's lock or unlock details.
  */
 @POST("SmartCommute/v1/rest/booking/saveRideLockUnlockDetails/")
 Observable<SaveLockUnlockResponse> saveLockUnlock(@Body SaveLockUnlockRequest saveLockUnlockRequest);

 /**
  * getAssetInfo and getAssetDetails both look up a vehicle by registration number, but use
  * different paths and response models.
  */
 @GET("SmartCommute/v1/rest/asset/getAssetInfo?")
 Observable<GetAssetInfoResponse> getAssetInfo(@Query("registrationNumber") String registrationNumber);

 @GET("SmartCommute/v1/rest/asset/getAssetDetails?")
 Observable<GetAssetDetailsResponse> getAssetDetails(@Query("registrationNumber") String registrationNumber);

 /**
  * The client supplies basePrice along with the code as query parameters.
  * applyPromoCodeSmartPricing returns the same model but posts a body to another service.
  */
 @GET("SmartCommute/v1/rest/pricing/getPromocodeDiscounts/?")
 Observable<GetSmartBikePriceResponse> applyPromoCodeEcycle(@Query("cityName") String cityName, @Query("modelName") String modelName, @Query("basePrice") double basePrice , @Query("promocode") String promocode );


 /**
  * getSubscriptionDetails and getSecretKey take the same request type, so one
  * GetSubscriptionDetailsRequest can serve both.
  */
 @POST("OnnSubscription/v1/rest/subscription/getSubscriptionDetails")
 Observable<SubscriptionDetailsResponse> getSubscriptionDetails(@Body GetSubscriptionDetailsRequest getSubscriptionDetailsRequest);

 @POST("OnnSubscription/v1/rest/subscription/getSubscriptionSecret")
 Observable<SecretkeyResponse> getSecretKey(@Body GetSubscriptionDetailsRequest getSubscriptionDetailsRequest);

 /**
  * A single call both checks access and starts the ride.
  */
 @POST("OnnSubscription/v1/rest/subscription/checkAndStartRide")
 Observable<CheckAndStartRideResponse> requestAccessAndStartRide(@Body CheckAndStartRideRequest checkAndStartRideRequest);

 /**
  * Confirming and creating a subscription (createSubscription) are separate calls with their own
  * request and response models.
  */
 @POST("OnnSubscription/v1/rest/subscription/confirmSubscription")
 Observable<ConfirmSubscriptionResponse> confirmSubscription(@Body ConfirmSubscriptionRequest confirmSubscriptionRequest);

 @POST("OnnSubscription/v1/rest/subscription/createSubscription")
 Observable<CreateSubscriptionResponse> createSubscription(@Body CreateSubscriptionRequest createSubscriptionRequest);

 @POST("OnnSubscription/v1/rest/subscription/updateAccessHour")
 Observable<UpdateAccessHourResponse> updateConfirmAccessHours(@Body UpdateAccessHourRequest updateAccessHourRequest);

 /**
  * Posts a promo request as a JSON body and parses the same price model as applyPromoCodeEcycle.
  */
 @POST("SmartPricing/v1/rest/pricing/applyPromoCode")
 Observable<GetSmartBikePriceResponse> applyPromoCodeSmartPricing(@Body ApplyPromoCodeRequest applyPromoCodeRequest);

}
