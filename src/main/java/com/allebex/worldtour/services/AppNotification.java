/*
 * Background service that keeps one repeating timer alive. Each start command cancels any earlier
 * loop, then schedules a Runnable that logs a line and re-posts itself on the same Handler.
 * onDestroy clears that Handler so no run outlives the service. funnotification separately builds
 * a high-importance notification that reopens Home_Activity.
 */
package com.allebex.worldtour.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.allebex.worldtour.Activity.New.Home_Activity;
import com.allebex.worldtour.R;

public class AppNotification extends Service {

    public String name = "";
    Handler handler;
    String lang_id;
    int size;



    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command builds a new Handler and loop, after cancelling the loop of the
        // start before it.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // A Handler built with no arguments binds to the calling thread's looper, which is the
        // main thread for onStartCommand, so the Runnable runs there.
        handler = new Handler();

        final Runnable r = new Runnable() {
            public void run() {
                Log.d("notification", "abcd");


                // repeat every five minutes
                handler.postDelayed(this, 5 * 60 * 1000);

            }
        };
        // The first run comes 1000 ms after the start command, and each later run comes 5 * 60 *
        // 1000 = 300000 ms after the one before.
        handler.postDelayed(r, 1000);

        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // onStartCommand again and restarts the loop.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }





    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    public void funnotification() {

        Intent intent1 = new Intent(getApplicationContext(), Home_Activity.class);
        // The two flags are separate bits, so adding them gives the same value as OR-ing them.
        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent1, 0);
        NotificationCompat.Builder builder;
        String channel_id = "my_channel_01";
        CharSequence channel_name = name;

        NotificationChannel channel = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = new NotificationChannel(channel_id, channel_name, NotificationManager.IMPORTANCE_HIGH);
        }
        builder = new NotificationCompat.Builder(getApplicationContext())
                .setSmallIcon(R.drawable.logo)
                .setContentText("new data added")
                .setChannelId(channel_id)
                .setContentTitle(name);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setColor(getResources().getColor(R.color.colorAccent));

        }
        builder.setContentIntent(pendingIntent);


        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later the channel must be registered before notify. Below O,
            // channel stays null and is never used.
            manager.createNotificationChannel(channel);
        }
        // Fixed id 1 makes each call replace the previous notification instead of adding a second
        // one.
        manager.notify(1, builder.build());

    }




}
