/*
 * Declares the backend's HTTP endpoints for Retrofit, which builds the implementation at runtime
 * from these annotations. Each method maps one request to one response model, and its relative
 * path is resolved against the base URL of the Retrofit instance it is created from. A method only
 * returns a Call, so nothing is sent until the caller runs execute or enqueue on it. Most
 * endpoints share the name getResponse, and the compiler picks the overload, and so the endpoint,
 * by the argument types. A new endpoint whose parameter types match an existing getResponse
 * therefore needs a name of its own.
 */
package moblie.bikerenterz;

import androidx.annotation.Keep;

import moblie.bikerenterz.model.AddMoneyToWalletRequest;
import moblie.bikerenterz.model.AddMoneyToWalletResponse;
import moblie.bikerenterz.model.BikeStationRequest;
import moblie.bikerenterz.model.BikeStationResponse;
import moblie.bikerenterz.model.BookingHistoryRequest;
import moblie.bikerenterz.model.BookingHistoryResponse;
import moblie.bikerenterz.model.BookingRequest;
import moblie.bikerenterz.model.BookingResponse;
import moblie.bikerenterz.model.CancelBookingRequest;
import moblie.bikerenterz.model.CancelBookingResponse;
import moblie.bikerenterz.model.CheckBikesRequest;
import moblie.bikerenterz.model.CheckBikesResponse;
import moblie.bikerenterz.model.CheckRescheduleBookingRequest;
import moblie.bikerenterz.model.CheckRescheduleBookingResponse;
import moblie.bikerenterz.model.CheckUPIPayementStatusResponse;
import moblie.bikerenterz.model.CommonResponse;
import moblie.bikerenterz.model.DebitWalletMoneyRequest;
import moblie.bikerenterz.model.DebitWalletMoneyResponse;
import moblie.bikerenterz.model.EndRideRequest;
import moblie.bikerenterz.model.EndRideResponse;
import moblie.bikerenterz.model.ForgotPasswordRequest;
import moblie.bikerenterz.model.ForgotPasswordResponse;
import moblie.bikerenterz.model.GenerateOTPRequest;
import moblie.bikerenterz.model.GenerateOTPResponse;
import moblie.bikerenterz.model.GenerateOtpRequestPhonePe;
import moblie.bikerenterz.model.GenerateOtpResponsePhonePe;
import moblie.bikerenterz.model.GetAssetDetailsResponse;
import moblie.bikerenterz.model.GetBikeModelsRequest;
import moblie.bikerenterz.model.GetBikeModelsResponse;
import moblie.bikerenterz.model.GetBikesLocationRequest;
import moblie.bikerenterz.model.GetBikesLocationResponse;
import moblie.bikerenterz.model.GetBookingDetailsWithIdRequest;
import moblie.bikerenterz.model.GetBookingDetailsWithIdResponse;
import moblie.bikerenterz.model.GetCancellationChargeRequst;
import moblie.bikerenterz.model.GetCancellationResponse;
import moblie.bikerenterz.model.GetCityRequest;
import moblie.bikerenterz.model.GetCityResponse;
import moblie.bikerenterz.model.GetDeliverSlotsResponse;
import moblie.bikerenterz.model.GetDeliverySlotsRequest;
import moblie.bikerenterz.model.GetExtendCycleRequest;
import moblie.bikerenterz.model.GetExtendCycleResponse;
import moblie.bikerenterz.model.GetExtendPriceCycleRequest;
import moblie.bikerenterz.model.GetExtendPriceCycleResponse;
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
import moblie.bikerenterz.model.GetUpiUrlFromAddLogRequest;
import moblie.bikerenterz.model.GetUpiUrlFromAddLogResponse;
import moblie.bikerenterz.model.GetUserProfileRequest;
import moblie.bikerenterz.model.GetUserProfileResponse;
import moblie.bikerenterz.model.GetWalletBalanceResponse;
import moblie.bikerenterz.model.GlobalConstantResponse;
import moblie.bikerenterz.model.GlobalConstantsRequest;
import moblie.bikerenterz.model.LinkWalletRequest;
import moblie.bikerenterz.model.LinkWalletResponse;
import moblie.bikerenterz.model.LogoutRequest;
import moblie.bikerenterz.model.LogoutResponse;
import moblie.bikerenterz.model.ParkingStationsResponse;
import moblie.bikerenterz.model.PromocodeRequest;
import moblie.bikerenterz.model.PromocodeResponse;
import moblie.bikerenterz.model.RatingRequest;
import moblie.bikerenterz.model.RatingResponse;
import moblie.bikerenterz.model.ReleaseBikeRequest;
import moblie.bikerenterz.model.ReleaseBikeResponse;
import moblie.bikerenterz.model.ReserveBikeRequest;
import moblie.bikerenterz.model.ReserveBikeResponse;
import moblie.bikerenterz.model.ReserveRescheduleRequest;
import moblie.bikerenterz.model.ReserveRescheduleResponse;
import moblie.bikerenterz.model.ReserveSmartBikeRequest;
import moblie.bikerenterz.model.ReserveSmartBikeResponse;
import moblie.bikerenterz.model.ResetPasswordRequest;
import moblie.bikerenterz.model.ResetPasswordResponse;
import moblie.bikerenterz.model.SaveLocationInfoRequest;
import moblie.bikerenterz.model.SaveLockUnlockRequest;
import moblie.bikerenterz.model.ShareRidePriceRequest;
import moblie.bikerenterz.model.ShareRidePriceResponse;
import moblie.bikerenterz.model.ShareRideRequest;
import moblie.bikerenterz.model.ShareRideResponse;
import moblie.bikerenterz.model.SignInRequest;
import moblie.bikerenterz.model.SignInResponse;
import moblie.bikerenterz.model.SignUpRequest;
import moblie.bikerenterz.model.SignUpResponse;
import moblie.bikerenterz.model.SmartCancelRideRequest;
import moblie.bikerenterz.model.SmartRideDetailsResponse;
import moblie.bikerenterz.model.SmartRideGetRidePlansResponse;
import moblie.bikerenterz.model.SmartRideGetUserStatusResponse;
import moblie.bikerenterz.model.SmartRideHistoryResponse;
import moblie.bikerenterz.model.SmartRidePayOutstandingAmountRequest;
import moblie.bikerenterz.model.SmartRidePayOutstandingAmountResponse;
import moblie.bikerenterz.model.SmartStartRideRequest;
import moblie.bikerenterz.model.SmartStartRideResponse;
import moblie.bikerenterz.model.SmartUpdateRideRequest;
import moblie.bikerenterz.model.SmartUpdateRideResponse;
import moblie.bikerenterz.model.StartRideRequest;
import moblie.bikerenterz.model.StartRideResponse;
import moblie.bikerenterz.model.UPImakePaymentRequest;
import moblie.bikerenterz.model.UPImakePaymentResponse;
import moblie.bikerenterz.model.UpdatePasswordRequest;
import moblie.bikerenterz.model.UpdatePasswordResponse;
import moblie.bikerenterz.model.UpdateProfileRequest;
import moblie.bikerenterz.model.UpdateWalletTransactionStatusRequest;
import moblie.bikerenterz.model.ValidateOTPForgotPwd;
import moblie.bikerenterz.model.ValidateOTPRequest;
import moblie.bikerenterz.model.ValidateOTPResponse;
import moblie.bikerenterz.model.WalletVerifyOTPRequest;
import moblie.bikerenterz.model.WalletVerifyOTPResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The shrinker must keep this interface and its annotations, because Retrofit reads them by
 * reflection at runtime; a minified build could otherwise strip or rename what the generated proxy
 * depends on.
 */
@Keep
public interface IServiceApis {
    /**
     * The query key, not the Java parameter name, is what gets sent. The first pair goes out as
     * userlat (lowercase) and userLng, the second as pickupLat and pickupLng. Keep the argument
     * order when calling.
     */
    @GET("asset/getNearbyVehicles/?")
    Call<GetNearByVehicleResponse> getResponse(@Query("userlat") double userLat, @Query("userLng") double userLng, @Query("pickupLat") double pickupLat, @Query("pickupLng") double pickupLng);

    /**
     * The body overloads are told apart only by the request class: a GetBikeModelsRequest posts to
     * fetchBikeModels and a BikeStationRequest to fetchBikeStationsForLocation, so passing the
     * wrong model still compiles but reaches another endpoint.
     */
    @POST("common/fetchBikeModels")
    Call<GetBikeModelsResponse> getResponse(@Body GetBikeModelsRequest requset);

    @POST("common/fetchBikeStationsForLocation")
    Call<BikeStationResponse> getResponse(@Body BikeStationRequest requset);

    /**
     * Login and the profile update below both reply with a SignInResponse, so the same reply
     * handling can read either one.
     */
    @POST("login/doLogin")
    Call<SignInResponse> getResponse(@Body SignInRequest requset);

    @POST("login/updateProfile")
    Call<SignInResponse> getResponse(@Body UpdateProfileRequest requset);

    @POST("login/doRegister")
    Call<SignUpResponse> getResponse(@Body SignUpRequest requset);

    @POST("login/doLogout")
    Call<LogoutResponse> getResponse(@Body LogoutRequest requset);

    @GET("user/rideHistory")
    Call<SmartRideHistoryResponse> getRideHistory();

    @GET("booking/getUserStatus")
    Call<SmartRideGetUserStatusResponse> getUserStatusResponse();

    /**
     * Two doubles select this overload, sent as latitude and longitude; four doubles select the
     * nearby-vehicles query above, and the order within each pair is not checked by the compiler.
     */
    @GET("asset/getParkingStations/")
    Call<ParkingStationsResponse> getResponse(@Query("latitude") double latitude, @Query("longitude") double longitude);

    @POST("login/forgotPassword")
    Call<ForgotPasswordResponse> getResponse(@Body ForgotPasswordRequest body);

    @POST("login/resetPassword")
    Call<ResetPasswordResponse> getResponse(@Body ResetPasswordRequest body);

    /**
     * Both this method and the next post to doOTPVerification. Only the body class,
     * ValidateOTPRequest or ValidateOTPForgotPwd, decides what is sent, and both replies parse as
     * ValidateOTPResponse.
     */
    @POST("login/doOTPVerification")
    Call<ValidateOTPResponse> getResponse(@Body ValidateOTPRequest requset);

    @POST("login/doOTPVerification")
    Call<ValidateOTPResponse> getResponseForgotPassword(@Body ValidateOTPForgotPwd requset);

    @POST("login/doOTPGeneration")
    Call<GenerateOTPResponse> getResponse(@Body GenerateOTPRequest requset);

    @POST("login/updatePassword")
    Call<UpdatePasswordResponse> getResponse(@Body UpdatePasswordRequest body);

    /**
     * Replies with ReserveSmartBikeResponse, the same type as blockAndBook and the
     * cancellation-charges query. A caller that dispatches on the reply's type cannot tell these
     * three apart.
     */
    @POST("booking/cancelRide")
    Call<ReserveSmartBikeResponse> getResponse(@Body SmartCancelRideRequest body);

    @POST("booking/updateRide")
    Call<SmartUpdateRideResponse> getResponse(@Body SmartUpdateRideRequest body);

    /**
     * This is the only getResponse taking a single String, so any such call becomes a GET of the
     * cancellation charges with the argument sent as orderId.
     */
    @GET("booking/getCancellationCharges/?")
    Call<ReserveSmartBikeResponse> getResponse(@Query("orderId") String bookingId);

    @POST("booking/blockAndBook")
    Call<ReserveSmartBikeResponse> getResponse(@Body ReserveSmartBikeRequest requset);

    /**
     * booking/startRide with a SmartStartRideRequest is a different endpoint from ride/start
     * below. The method name and the request class, not the purpose, decide which one is called.
     */
    @POST("booking/startRide")
    Call<SmartStartRideResponse> startRide(@Body SmartStartRideRequest body);

    @POST("ride/start")
    Call<StartRideResponse> getResponse(@Body StartRideRequest requset);

    @GET("booking/getRideDetails/?")
    Call<SmartRideDetailsResponse> getRideResponse(@Query("orderId") String orderdId);

    @GET("pricing/getRidePlans?")
    Call<SmartRideGetRidePlansResponse> getRidePlans(@Query("cityName") String cityName, @Query("modelName") String modelName, @Query("parkingId") String parkingId);

    /**
     * basePrice is sent as a decimal number, and the coupon goes under the key promocode, whatever
     * the Java parameter is called.
     */
    @GET("pricing/getPromocodeDiscounts/?")
    Call<GetSmartBikePriceResponse> getPromoCode(@Query("cityName") String city_name, @Query("modelName") String model_name, @Query("basePrice") double basePrice, @Query("promocode") String coupon_code);

    /**
     * The six-argument overload takes city and model, then the pickup and the drop coordinates in
     * that order. All four coordinates are doubles, so swapping pickup and drop still compiles.
     */
    @GET("pricing/getEstimatedPrice/?")
    Call<GetSmartBikePriceResponse> getResponse(@Query("cityName") String city_name, @Query("modelName") String model_name, @Query("pickupLat") double pickup_lat, @Query("pickupLng") double pickup_lng, @Query("dropLat") double drop_lat, @Query("dropLng") double drop_lng);

    @POST("booking/payOutstandingAmount")
    Call<SmartRidePayOutstandingAmountResponse> payOutStandingAmountFull();

    @POST("booking/payOutstandingAmount")
    Call<SmartRidePayOutstandingAmountResponse> payOutStandingAmount(@Body SmartRidePayOutstandingAmountRequest body);

    /**
     * Both this call and saveLockUnlock reply with the shared CommonResponse, which carries no
     * data specific to either call.
     */
    @POST("asset/saveLocationInfo")
    Call<CommonResponse> saveLocationInfo(@Body SaveLocationInfoRequest body);

    @POST("booking/saveRideLockUnlockDetails")
    Call<CommonResponse> saveLockUnlock(@Body SaveLockUnlockRequest body);

    @POST("booking/addCustomerReview")
    Call<RatingResponse> getResponse(@Body RatingRequest requset);

    @POST("booking/doBooking")
    Call<BookingResponse> getResponse(@Body BookingRequest requset);

    @POST("booking/doCheckBikesAvailableNew")
    Call<CheckBikesResponse> getResponse(@Body CheckBikesRequest requset);

    @POST("booking/doGetBikesForLocation")
    Call<GetBikesLocationResponse> getResponse(@Body GetBikesLocationRequest requset);

    @POST("booking/getbookingDetails")
    Call<GetBookingDetailsWithIdResponse> getResponse(@Body GetBookingDetailsWithIdRequest requset);

    @POST("bikeStation/getCity")
    Call<GetCityResponse> getResponse(@Body GetCityRequest requset);

    @POST("booking/doCheckSlots")
    Call<GetDeliverSlotsResponse> getResponse(@Body GetDeliverySlotsRequest requset);

    @POST("booking/doCheckReturnSlots")
    Call<GetReturnSlotsResponse> getResponse(@Body GetReturnSlotsRequest requset);

    @POST("parking/getParkingsByLocation")
    Call<GetNearParkingStationResponse> getResponse(@Body GetNearParkingStationRequest requset);

    @POST("booking/fetchBookingHistory")
    Call<BookingHistoryResponse> getResponse(@Body BookingHistoryRequest requset);

    @POST("booking/cancelBooking")
    Call<CancelBookingResponse> getResponse(@Body CancelBookingRequest requset);

    @POST("booking/getBookingForReview")
    Call<GetRatingResponse> getResponse(@Body GetRatingRequest requset);

    @POST("common/getUserProfile")
    Call<GetUserProfileResponse> getResponse(@Body GetUserProfileRequest requset);

    @POST("booking/endRide")
    Call<EndRideResponse> getResponse(@Body EndRideRequest requset);

    @POST("pricing/applyPromoCode")
    Call<PromocodeResponse> getResponse(@Body PromocodeRequest requset);

    @POST("pricing/getPrice")
    Call<GetPriceResponse> getResponse(@Body GetPriceRequest requset);

    @POST("booking/releaseBike")
    Call<ReleaseBikeResponse> getResponse(@Body ReleaseBikeRequest requset);

    @POST("booking/doReserveBike")
    Call<ReserveBikeResponse> getResponse(@Body ReserveBikeRequest requset);

    @POST("booking/reserveRescheduleBooking")
    Call<ReserveRescheduleResponse> getResponse(@Body ReserveRescheduleRequest requset);

    @POST("booking/checkRescheduleBooking")
    Call<CheckRescheduleBookingResponse> getResponse(@Body CheckRescheduleBookingRequest requset);

    /**
     * The singular getCancellationCharge is posted with a request body. It is a different endpoint
     * from the GET of booking/getCancellationCharges/, which takes only an orderId.
     */
    @POST("booking/getCancellationCharge")
    Call<GetCancellationResponse> getResponse(@Body GetCancellationChargeRequst requset);

    /**
     * Looks up an asset by the registration number sent in the query.
     */
    @GET("asset/getAssetDetails?")
    Call<GetAssetDetailsResponse> getAssetDetailsResponse(@Query("registrationNumber") String bikeRegNumber);

    @POST("walletController/linkWallet")
    Call<LinkWalletResponse> getResponse(@Body LinkWalletRequest requset);

    /**
     * Takes the same LinkWalletRequest as linkWallet, so it needs its own method name; a second
     * getResponse with that parameter type would not compile.
     */
    @POST("walletController/getWalletBalance")
    Call<GetWalletBalanceResponse> getBalanceResponse(@Body LinkWalletRequest requset);

    @POST("walletController/debitMoney")
    Call<DebitWalletMoneyResponse> getResponse(@Body DebitWalletMoneyRequest requset);

    /**
     * Uses the same request type as debitMoney but posts to addDebitMoney. The method name, not
     * the argument, picks the endpoint.
     */
    @POST("walletController/addDebitMoney")
    Call<DebitWalletMoneyResponse> getResponsePhonePe(@Body DebitWalletMoneyRequest requset);

    /**
     * The status update's reply parses as DebitWalletMoneyResponse, like the debit calls above.
     */
    @POST("walletController/updateWalletTransactionsStatus")
    Call<DebitWalletMoneyResponse> getResponse(@Body UpdateWalletTransactionStatusRequest body);

    @POST("walletController/addMoney")
    Call<AddMoneyToWalletResponse> getResponse(@Body AddMoneyToWalletRequest requset);

    /**
     * The payloadtype header is added to this request only. No other endpoint here declares a
     * header of its own.
     */
    @POST("walletController/generateOTP")
    @Headers({"payloadtype: json"})
    Call<GenerateOtpResponsePhonePe> getResponse(@Body GenerateOtpRequestPhonePe requset);

    @POST("walletController/verifyOTP")
    Call<WalletVerifyOTPResponse> getResponse(@Body WalletVerifyOTPRequest requset);

    @POST("upipayments/makePayment")
    Call<UPImakePaymentResponse> getResponse(@Body UPImakePaymentRequest requset);

    @POST("booking/extendRide")
    Call<GetExtendCycleResponse> extendBookingCycle(@Body GetExtendCycleRequest requset);

    @POST("pricing/getExtensionPrice")
    Call<GetExtendPriceCycleResponse> getExtensionPrice(@Body GetExtendPriceCycleRequest requset);

    /**
     * Both the auth token and the booking id travel in the URL's query string, not in a body or a
     * header.
     */
    @GET("upipayments/checkPaymentStatus?")
    Call<CheckUPIPayementStatusResponse> getCheckUPIStatusResponse(@Query("authToken") String authToken, @Query("bookingId") String bookingId);

    /**
     * The reply lists the payment methods enabled for one city, which is sent by name.
     */
    @GET("pricing/getPaymentMethods?")
    Call<GetPaymentMethodsResponse> getPaymentMethods(@Query("cityName") String city_name);

    @POST("common/getGlobalConstants")
    Call<GlobalConstantResponse> getGlobalResponse(@Body GlobalConstantsRequest requset);

    /**
     * Only the GetUpiUrlFromAddLogRequest body class selects this overload, which posts the log to
     * the delivery service path.
     */
    @POST("delivery/addLogForTransactionTable")
    Call<GetUpiUrlFromAddLogResponse> getResponse(@Body GetUpiUrlFromAddLogRequest requset);

    /**
     * Sharing a ride and pricing it have their own method names, so they never take part in
     * getResponse overload resolution.
     */
    @POST("booking/shareRide")
    Call<ShareRideResponse> shareRide(@Body ShareRideRequest requset);

    /**
     * Returns the price of sharing the ride, asked for before shareRide is called.
     */
    @POST("pricing/getSharePrice")
    Call<ShareRidePriceResponse> getShareRidePrice(@Body ShareRidePriceRequest requset);
}
