package com.allebex.worldtour.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.allebex.worldtour.Activity.New.Home_Activity;
import com.allebex.worldtour.R;
import com.allebex.worldtour.Utils.PreferenceHelper;

/**
 * Turns each incoming FCM message into a system notification that opens Home_Activity.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static final String TAG = "MyFirebaseMessagingService";

    /**
     * These hold the latest message's info id and title for sendnotification. They are overwritten
     * before each call.
     */
    String info_id="",name="";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        //Displaying data in log
        super.onMessageReceived(remoteMessage);
        Log.d("From", remoteMessage.getFrom());

        //Checking if the message is a data message
        if (remoteMessage.getData().size() > 0) {
            Log.d("Message Data", remoteMessage.getData().toString());
            // The language id goes into a static field on Home_Activity and is persisted under
            // "langid" when the payload has one; without it the saved language stays.
            Home_Activity.lang_id=remoteMessage.getData().get("lang_id");
             info_id=remoteMessage.getData().get("info_id");
             name=remoteMessage.getData().get("title");
            if (Home_Activity.lang_id != null) {
                PreferenceHelper.putString("langid", Home_Activity.lang_id);
            }
            sendnotification(remoteMessage.getData().get("body"));

        }
        // A message with both a data and a notification payload passes both checks and is posted
        // twice. Both posts use id 0, so the second replaces the first.
        if (remoteMessage.getNotification() != null) {
            Log.d("Message Body", "" + remoteMessage.getNotification().getBody());
            // This still reads the data map. When there is no data payload the map is empty, so
            // these values are null and the saved language stays.
            Home_Activity.lang_id=remoteMessage.getData().get("lang_id");
             info_id=remoteMessage.getData().get("info_id");
             name=remoteMessage.getData().get("title");
            if (Home_Activity.lang_id != null) {
                PreferenceHelper.putString("langid", Home_Activity.lang_id);
            }
            sendnotification(remoteMessage.getNotification().getBody());

        }

    }

    private void sendnotification(String body) {

        Intent intent = new Intent(this, Home_Activity.class);
        intent.putExtra("info_id", info_id);
        intent.putExtra("name", name);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_ONE_SHOT lets the intent be sent once. Request code 0 is shared by every
        // notification, so FLAG_UPDATE_CURRENT puts this message's extras in it.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder;
        NotificationManager manager;
        // This is the same channel id as AppNotification, so both services post to one channel.
        String channel_id = "my_channel_01";
        // a message without a title names the channel after the app
        CharSequence channel_name = TextUtils.isEmpty(name) ? getString(R.string.app_name) : name;
        NotificationChannel channel = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = new NotificationChannel(channel_id, channel_name, NotificationManager.IMPORTANCE_HIGH);
        }
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Vibration pattern: wait 500 ms, vibrate 1000 ms, wait 500 ms, vibrate 1000 ms. The light
        // cycles 3000 ms on and 3000 ms off.
        builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("You have new notification")
                .setContentText(body)
                .setChannelId(channel_id)
                .setVibrate(new long[]{500, 1000, 500, 1000})
                .setLights(Color.RED, 3000, 3000)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(channel);
        }
        // Id 0 means each new message replaces the notification shown before it.
        manager.notify(0, builder.build());

    }
}
