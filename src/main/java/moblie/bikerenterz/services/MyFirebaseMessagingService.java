package moblie.bikerenterz.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import moblie.bikerenterz.R;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.views.PolicyActivity;

/**
 * Keeps the push token that the sign-in and station requests send, and shows each push message as
 * a notification whose tap opens the message's page (PolicyActivity's NOTIFICATION page).
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public String channelId = "moblie.bikerenterz.push";

    @Override
    public void onNewToken(String token) {
        ManageSharedPreferences.getInstance().saveText(this, token, ManageSharedPreferences.gcmToken);
    }

    /**
     * The message's data gives the "title", the "message" text and the page's "url". The page reads
     * the title and the URL back from "orderId" as "title,url".
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        String title = data.get("title");
        Intent intent = new Intent(this, PolicyActivity.class);
        intent.putExtra("PolicyType", PolicyActivity.PolicyType.NOTIFICATION);
        intent.putExtra("orderId", title + "," + data.get("url"));
        intent.putExtra("NotificationActivity", "yes");
        intent.putExtra("NotificationTitle", title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Each message gets its own request code and id, so an earlier notification keeps its page.
        int id = (int) System.currentTimeMillis();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(channelId, "Messages", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.notification_small)
                .setContentTitle(title)
                .setContentText(data.get("message"))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        notificationManager.notify(id, mBuilder.build());
    }
}
