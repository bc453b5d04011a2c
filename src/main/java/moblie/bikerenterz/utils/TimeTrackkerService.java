/*
 * Runs a sticky background service that counts down a reservation window. Each second it formats
 * the remaining time, broadcasts it through the SmartCallbackMethods singleton and rebuilds a
 * foreground notification showing the OTP and that time. When the countdown ends, it requests a
 * cancellation charge and then cancels the ride, and each request is sent only when the network is
 * available. The results arrive on this object's listener callbacks, which chain into each other
 * and end in stopSelf. onTimerTick, reached through the singleton, also cancels the timer and
 * stops the service. onStartCommand must set the fields, because every later step reads them.
 */
package moblie.bikerenterz.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import java.util.concurrent.TimeUnit;

import moblie.bikerenterz.R;
import moblie.bikerenterz.SplashActivityNew;
import moblie.bikerenterz.model.ReserveSmartBikeResponse;
import moblie.bikerenterz.services.SmartBikeCancellationChargeService;
import moblie.bikerenterz.services.SmartCancelRideService;
import moblie.bikerenterz.smart_commute.smartListener.SmartCallbackMethods;

public class TimeTrackkerService extends Service implements SmartCallbackMethods.onTimerCounterListener, SmartBikeCancellationChargeService.GetCancellationChargeListener, SmartCancelRideService.CancelRideListener {
    /**
     * Countdown length in milliseconds, read from the "time" extra and passed directly to
     * CountDownTimer.
     */
    public long rideTime;
    public String otp = "", orderId = "", mqttId = "";
    /**
     * Last formatted remaining time shown in the notification; it stays empty until the first
     * tick.
     */
    public String timeLeftText = "";
    /**
     * At most one timer runs at a time: startCountDown cancels the previous one, and onTimerTick
     * and onDestroy cancel the current one.
     */
    public CountDownTimer countDownTimer = null;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();

    }

    /**
     * Used both by the notification builder and by the channel created on Oreo and later, so both
     * ids must match.
     */
    public String channelId = "moblie.bikerenterz";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Registered again on every start so that timer events sent through the singleton reach
        // this running instance.
        SmartCallbackMethods.getInstance().setTimerCounterListener(this);
        // A sticky restart can deliver a null intent; in that case no countdown starts and the
        // fields are left as they are.
        if (intent != null) {
            rideTime = intent.getIntExtra("time", 0);
            otp = intent.getStringExtra("OTP");
            orderId = intent.getStringExtra("orderID");
            mqttId = intent.getStringExtra("mqttId");
            AppUtils.printLog("TimeTrackerStatus", "time: " + rideTime);
            startCountDown(rideTime);
        }
        // START_STICKY asks the system to recreate the service after it is killed, which is why
        // the null-intent case above is handled.
        return Service.START_STICKY;
    }

    @Override
    public void onCancellationChargeSuccess(ReserveSmartBikeResponse responseModel) {
        // A null response is treated like success and still cancels the ride, while a non-zero
        // error code leaves the ride as it is.
        if (responseModel != null) {
            if (responseModel.getErrorCode() == 0) {
                cancelRide();
            }
        } else {
            cancelRide();
        }

    }

    @Override
    public void onCancellationChargeFailure(Throwable throwable) {
        cancelRide();
    }


    public void cancelRide() {
        // Without a network, no request is sent and no callback follows, so the service keeps
        // running.
        if (AppUtils.isNetworkAvailable(this)) {
            new SmartCancelRideService(this, this).cancelRide(orderId);
        }
    }

    @Override
    public void onCancelRideSuccess(ReserveSmartBikeResponse responseModel) {
        // An error code of 0 dispatches the timer-counter event; a null response or a failure
        // stops the service directly.
        if (responseModel != null) {
            if (responseModel.getErrorCode() == 0) {
                SmartCallbackMethods.getInstance().dispatchTimerCounter();
            }
        } else {
            stopService();
        }
    }

    @Override
    public void onCancelRideFailure(Throwable throwable) {
        stopService();
    }


    public void stopService() {
        stopSelf();
    }

    @Override
    public void onTimerTick() {
        // The timer check means a call that arrives before any countdown started leaves the
        // service running.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            stopService();
        }
    }


    public void chargeCancellation() {
        if (AppUtils.isNetworkAvailable(this)) {
            new SmartBikeCancellationChargeService(this, this).requestCancellationCharge(orderId);
        }
    }

    public void startCountDown(long remTime) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // Counts down remTime milliseconds with a tick about every 1000 ms; each tick drives both
        // the broadcast and the notification.
        countDownTimer = new CountDownTimer(remTime, 1000) {

            public void onTick(long millisUntilFinished) {
                // Shows the whole minutes and the leftover seconds. For example, with 125000 ms,
                // toMinutes gives 2 and toSeconds gives 125; subtracting 120 leaves 5, so the text
                // is "02:05 min".
                timeLeftText = String.format("%02d:%02d min", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                AppUtils.printLog("TimeStatus", "onTick " + timeLeftText);
                SmartCallbackMethods.getInstance().dispatchTimerStart(timeLeftText);
                refreshNotification(TimeTrackkerService.this);
            }

            public void onFinish() {
                AppUtils.printLog("TimeStatus", "onFinish ");
                // Expiry starts the chain: charge, then cancel, then stop.
                chargeCancellation();
            }

        }.start();
    }

    public final void showForegroundNotification() {
        Intent intent = new Intent(this, SplashActivityNew.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Tapping the notification opens SplashActivityNew and clears any activities above it in
        // the task.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.notification_small)
                .setTicker("Timer")
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setPriority(NotificationCompat.PRIORITY_HIGH).setSound(null).setContentIntent(pendingIntent);
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification_layout);//Our layout here
        remoteViews.setTextViewText(R.id.title, "To start ride use OTP : " + otp);
        remoteViews.setTextViewText(R.id.text, "Start ride before : " + timeLeftText);
        mBuilder.setContent(remoteViews);
        Notification notification = mBuilder.build();
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Notifications";
            String description = "onn";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = null;

            // Creating a channel whose id already exists keeps a single channel, so repeating this
            // on every tick does not add more.
            mChannel = new NotificationChannel(channelId, name, importance);

            mChannel.setDescription(description);
            mChannel.setSound(null, null);
            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(mChannel);
        }

        // Reusing id 1 on every call replaces the current foreground notification instead of
        // posting a new one.
        startForeground(1, notification); // Override the current notification
    }


    public static void refreshNotification(TimeTrackkerService timeTrackkerService) {
        timeTrackkerService.showForegroundNotification();
    }

    @Override
    public void onDestroy() {
        // Cancelling here stops ticks that would otherwise keep rebuilding the notification after
        // the service is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
        AppUtils.printLog("TimeTrackerStatus", "onDestroy");
    }

}
