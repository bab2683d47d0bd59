/*
 * Tests the messaging and notification services directly, with no test server. Data messages
 * become notifications that open the home screen with the place's extras and also store the
 * message's language. Plain notification messages only post their text. The token refresh is
 * logged, and AppNotification repeats a logging tick on the main looper and can post its own
 * notification. Notifications are read back from the shadow notification manager.
 */
package com.allebex.worldtour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.allebex.worldtour.Activity.New.Home_Activity;
import com.allebex.worldtour.Utils.PreferenceHelper;
import com.allebex.worldtour.services.AppNotification;
import com.allebex.worldtour.services.MyFirebaseInstanceIDService;
import com.allebex.worldtour.services.MyFirebaseMessagingService;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * No server is needed, so this class uses the runner directly instead of the server base class.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    private static NotificationManager manager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static List<Notification> notifications() {
        return shadowOf(manager()).getAllNotifications();
    }

    /**
     * A notification's content intent is a PendingIntent, and the shadow returns the Intent
     * wrapped inside it.
     */
    private static Intent opens(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void dataMessageBecomesANotificationThatOpensTheHomeWithThePlace() {
        Map<String, String> data = new HashMap<>();
        data.put("lang_id", "gu");
        data.put("info_id", "13");
        data.put("title", "Miramar Beach");
        data.put("body", "A new beach is listed");
        // A message with data and no notification body is handled as a data message.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage("sender", data, null));

        Notification notification = notifications().get(0);
        assertEquals("A new beach is listed", shadowOf(notification).getContentText());
        Intent intent = opens(notification);
        assertEquals(Home_Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("13", intent.getStringExtra("info_id"));
        assertEquals("Miramar Beach", intent.getStringExtra("name"));
        assertEquals("gu", PreferenceHelper.getString("langid", ""));
        // The message's lang_id is written to preferences and to the static lang_id, so later
        // requests use it.
        assertEquals("gu", Home_Activity.lang_id);

        // After a second data message for place 14, the notification at index 0 opens place 14.
        data.put("info_id", "14");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage("sender", data, null));
        assertEquals("14", opens(notifications().get(0)).getStringExtra("info_id"));
    }

    @Test
    public void notificationMessagePostsItsBodyAndKeepsTheLanguage() {
        PreferenceHelper.putString("langid", "hi");
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage("sender", new HashMap<>(), "Hello travellers"));
        assertEquals(1, notifications().size());
        assertEquals("Hello travellers", shadowOf(notifications().get(0)).getContentText());
        assertEquals("hi", PreferenceHelper.getString("langid", ""));
        // The notification is posted on the my_channel_01 channel, named World Tour.
        assertEquals("World Tour", manager().getNotificationChannel("my_channel_01").getName());
    }

    @Test
    public void tokenRefreshLogsTheToken() {
        Robolectric.setupService(MyFirebaseInstanceIDService.class).onTokenRefresh();
        // The logged message equals the token that FirebaseInstanceId reports.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), ShadowLog.getLogsForTag("new token").get(0).msg);
    }

    @Test
    public void appNotificationTicksOnItsHandlerAndPostsNewDataNotification() {
        // startCommand runs after create, which starts the repeating work on the main looper.
        AppNotification service = Robolectric.buildService(AppNotification.class).create().startCommand(0, 1).get();
        // One second in, a single tick has been logged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, ShadowLog.getLogsForTag("notification").size());
        // Five more minutes bring exactly one more tick, so the repeat interval is longer than one
        // second and at most five minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals(2, ShadowLog.getLogsForTag("notification").size());

        // funnotification posts the new data added notification, which opens the home screen.
        service.funnotification();
        Notification notification = notifications().get(0);
        assertEquals("new data added", shadowOf(notification).getContentText());
        assertTrue(opens(notification).getComponent().getClassName().endsWith("Home_Activity"));
    }
}
