/*
 * Holds one process-wide set of listener slots, one per app event such as promo codes, credit
 * updates, QR code results and ride start, so code can raise an event without a reference to the
 * screen that handles it. A handler is registered by a setter or by assigning the public field
 * directly. Each dispatch method forwards its arguments to whatever is in the slot at that moment
 * and does nothing when the slot is null. A slot holds one listener, so registering another
 * replaces the previous one, and every callback runs synchronously on the dispatching thread.
 */
package moblie.bikerenterz.smart_commute.smartListener;

import moblie.bikerenterz.model.GetPriceResponse;
import moblie.bikerenterz.model.ParkingStations;

public class SmartCallbackMethods {

    /**
     * Slots are public, and some, such as loginStatusListener and timerStartListener, have no
     * setter here, so they are set by assigning the field.
     */
    public promoCodeListener promoCodeListener;
    public ExtensionListener extensionListener;
    public onTimerCounterListener timerCounterListener;
    public UpdateOutstandingListener updateOutstandingListener;
    public onTimerStartListener timerStartListener;

    public onLoginStatusListener loginStatusListener;
    /**
     * creditListener and profileUpdateListener are explicitly null at start, which is the same
     * default every other slot gets.
     */
    public creditListener creditListener = null;
    public updateProfile profileUpdateListener = null;

    public ReportIssueListener reportIssueListener;
    public ImageUploadListener imageUploadListener;



    //For promo Code
    public interface promoCodeListener {
        void onPromoCode(Object responseBody,String promoCode);
    }

    /**
     * The response goes out as an untyped Object, so the listener must know its concrete type;
     * with no listener the event is dropped, not queued.
     */
    public void dispatchPromoCode(Object responseBody,String promoCode) {
        if (promoCodeListener != null) {
            promoCodeListener.onPromoCode(responseBody,promoCode);
        }
    }

    public interface ExtensionListener {
        void onExtension();
    }
    public void dispatchExtension() {
        if (extensionListener != null) {
            extensionListener.onExtension();
        }
    }

    public interface ReportIssueListener {
        void onReportIssue(boolean isLowBattery , boolean isOtherIssue , int issueCount);
    }
    public void dispatchReportIssue(boolean isLowBattery , boolean isOtherIssue , int issueCount) {
        if (reportIssueListener != null) {
            reportIssueListener.onReportIssue(isLowBattery ,  isOtherIssue ,  issueCount);
        }
    }

    public interface OnQRCodeResultListener {
        void onQrCodeResult(String result);
    }

    public interface OnQRCodeWithReportIssueListener extends OnQRCodeResultListener {
        void onQrCodeReportIssue();
        void onQrCodeReportIssueSecondary();
    }

    public interface OnSmartRideStartedListener {
        void onSmartRideStarted(String rideId, boolean isSubscription);
    }

    /**
     * This shares the qrCodeResultListener slot with plain result listeners. The slot must hold an
     * OnQRCodeWithReportIssueListener, set through setQrCodeWithReportIssueListener, or the cast
     * below throws ClassCastException.
     */
    public void dispatchQrCodeReportIssue() {
        if (qrCodeResultListener != null) {
            OnQRCodeWithReportIssueListener listener = (OnQRCodeWithReportIssueListener) qrCodeResultListener;
            if (listener != null) {
                listener.onQrCodeReportIssue();
            }
        }
    }

    public void dispatchQrCodeReportIssueSecondary() {
        if (qrCodeResultListener != null) {
            OnQRCodeWithReportIssueListener listener = (OnQRCodeWithReportIssueListener) qrCodeResultListener;
            if (listener != null) {
                listener.onQrCodeReportIssueSecondary();
            }
        }
    }

    public interface ImageUploadListener {
        void onImageUpload(int postionImage, Enum state);
    }
    public void dispatchImageUpload(int postionImage, Enum state) {
        if (imageUploadListener != null) {
            imageUploadListener.onImageUpload(postionImage,state);
        }
    }


    //login status listener
    public interface onLoginStatusListener {
        void onLoginStatus(boolean status);
    }
    public void dispatchLoginStatus(boolean status) {
        if (loginStatusListener != null) {
            loginStatusListener.onLoginStatus(status);
        }
    }



    //credit update listener
    public interface creditListener {
        void onCreditUpdate(GetPriceResponse responseBody,boolean isLoader);
    }
    /**
     * isLoader is passed through untouched alongside the response; this class never inspects
     * either value.
     */
    public void dispatchCredit(GetPriceResponse responseBody,boolean isLoader) {
        if (creditListener != null) {
            creditListener.onCreditUpdate(responseBody,isLoader);
        }
    }

    //profile update listener
    public interface updateProfile {
        void onProfileUpdate(boolean isFilled);
    }
    public void dispatchProfileUpdate(boolean isFilled) {
        if (profileUpdateListener != null) {
            profileUpdateListener.onProfileUpdate(isFilled);
        }
    }

    /**
     * Private so the only instance is the one created by SmartCallbackHelper.
     */
    private SmartCallbackMethods() {

    }

    public static class SmartCallbackHelper {
        /**
         * Created when SmartCallbackHelper is first initialised, which the JVM does once under its
         * class-initialisation lock, giving a single lazily built shared instance.
         */
        public static final SmartCallbackMethods instance = new SmartCallbackMethods();
        public static SmartCallbackMethods getInstance() {
            return instance;
        }
    }

    /**
     * Both getInstance methods return the same object, so listeners set through either are seen by
     * every dispatcher.
     */
    public static SmartCallbackMethods getInstance() {
        return SmartCallbackHelper.getInstance();
    }

    public void setExtensionListener(ExtensionListener listener) {
        this.extensionListener = listener;
    }

    public void setImageUploadListener(ImageUploadListener listener) {
        this.imageUploadListener = listener;
    }

    public void setReportIssueListener(ReportIssueListener listener) {
        this.reportIssueListener = listener;
    }

    public interface onStationSelectionListener {
        void onStationSelected(ParkingStations stationDetails);
    }
    public void dispatchStationSelection(ParkingStations stationDetails) {
        if (stationSelectionListener != null) {
            stationSelectionListener.onStationSelected(stationDetails);
        }
    }
    /**
     * Despite its general name, this only fills the station-selection slot read by
     * dispatchStationSelection.
     */
    public void setCallback(onStationSelectionListener listener) {
        this.stationSelectionListener = listener;
    }

    public interface onTimerCounterListener {
        void onTimerTick();
    }

    public void setTimerCounterListener(onTimerCounterListener listener) {
        this.timerCounterListener = listener;
    }
    public void dispatchTimerCounter() {
        if (timerCounterListener != null) {
            timerCounterListener.onTimerTick();
        }
    }

    public interface onTimerStartListener {

        void onTimerStart(String timeLeft);
    }
    /**
     * timeLeft is forwarded exactly as the caller formatted it; no parsing happens here.
     */
    public void dispatchTimerStart(String timeLeft) {
        if (timerStartListener != null) {
            timerStartListener.onTimerStart(timeLeft);
        }
    }

    public void setCreditListener(creditListener listener) {
        this.creditListener = listener;
    }
    public interface UpdateOutstandingListener {
        void onOutstanding();
    }
    public void dispatchOutstanding() {
        if (updateOutstandingListener != null) {
            updateOutstandingListener.onOutstanding();
        }
    }

    public void setUpdateOutstandingListener(UpdateOutstandingListener listener) {
        this.updateOutstandingListener = listener;
    }


    public void setPromoCodeListener(promoCodeListener listener) {
        this.promoCodeListener = listener;
    }



    /**
     * Both QR setters write qrCodeResultListener, so the last call wins. A listener set through
     * setQrCodeResultListener is usable only by dispatchQrCodeResult.
     */
    public onStationSelectionListener stationSelectionListener;
    public OnQRCodeResultListener qrCodeResultListener;
    public OnSmartRideStartedListener smartRideStartedListener;


    public void setSmartRideStartedListener(OnSmartRideStartedListener listener) {
        this.smartRideStartedListener = listener;
    }

    public void setQrCodeResultListener(OnQRCodeResultListener listener) {
        this.qrCodeResultListener = listener;
    }

    /**
     * This stores the richer listener in the shared result slot, so it receives onQrCodeResult as
     * well as both report-issue callbacks.
     */
    public void setQrCodeWithReportIssueListener(OnQRCodeWithReportIssueListener listener) {
        this.qrCodeResultListener = listener;
    }
    public void dispatchSmartRideStarted(String rideId ,boolean isSubscription) {
        if (smartRideStartedListener != null) {
            smartRideStartedListener.onSmartRideStarted(rideId, isSubscription);
        }
    }
    public void dispatchQrCodeResult(String result) {
        if (qrCodeResultListener != null) {
            qrCodeResultListener.onQrCodeResult(result);
        }
    }


    /**
     * Setting null is allowed and simply silences dispatchProfileUpdate.
     */
    public void setProfileUpdateListener(updateProfile listener) {
        this.profileUpdateListener = listener;
    }

}
