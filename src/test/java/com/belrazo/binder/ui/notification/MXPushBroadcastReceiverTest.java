/*
 * Push (the parts in the build): a push that reaches MXPushBroadcastReceiver is handed,
 * under a wake lock, to the app's push service (the one named on MXPushBaseIntentService, else
 * <package>.MXPushIntentService). NotificationStorage gives each chat key one notification id for
 * good (the first is 101, and a restarted app goes on above the highest stored) and keeps a
 * notification's last five messages, fewer when it is told how many are new.
 */
package com.belrazo.binder.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MXPushBroadcastReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        MXPushBaseIntentService.setPushIntentServiceClassName(null);
        NotificationStorage.lastNotificationId = -1;
        NotificationStorage.notificationIdsByKey = new HashMap();
        NotificationStorage.recentMessagesById = new HashMap();
    }

    @Test
    public void aPushIsHandedToTheAppsPushService() {
        new MXPushBroadcastReceiver().onReceive(app, new Intent(MXPushBaseIntentService.INTENT_FROM_BELRAZO_PUSH_MESSAGE));
        MXPushBaseIntentService.setPushIntentServiceClassName("com.example.ChatPushService");
        new MXPushBroadcastReceiver().onReceive(app, new Intent(MXPushBaseIntentService.INTENT_FROM_BELRAZO_PUSH_MESSAGE));

        Intent first = shadowOf(app).getNextStartedService();
        assertEquals(app.getPackageName() + ".MXPushIntentService", first.getComponent().getClassName());
        assertEquals(MXPushBaseIntentService.INTENT_FROM_BELRAZO_PUSH_MESSAGE, first.getAction());
        assertEquals("com.example.ChatPushService", shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void eachChatKeepsItsNotificationIdAndItsLastMessages() {
        int chat = NotificationStorage.getNotificationID(app, "chat-1");
        assertEquals(101, chat);
        assertEquals(102, NotificationStorage.getNotificationID(app, "chat-2"));
        tearDown(); // the app restarts: the ids come back from the stored ones
        assertEquals(101, NotificationStorage.getNotificationID(app, "chat-1"));
        assertEquals(103, NotificationStorage.getNotificationID(app, "chat-3"));

        List<String> messages = null;
        for (int i = 1; i <= 6; i++) messages = NotificationStorage.newMessageArrived(chat, "m" + i, 0);
        assertEquals(Arrays.asList("m2", "m3", "m4", "m5", "m6"), messages);
        assertEquals(Arrays.asList("m6", "m7"), NotificationStorage.newMessageArrived(chat, "m7", 2));
    }
}
