/*
 * Turns an incoming broadcast's extras into a reminder notification for the meet screen.
 * onHandleIntent, run on the IntentService worker thread, passes the extras as text to
 * showNotification. That method picks a PendingIntent to MEPMeetActivity depending on whether a
 * unique id is stored, then configures the notification builder field with the title, the
 * big-text style, sound and that PendingIntent, and posts the notification. The wake lock taken
 * by the starting WakefulBroadcastReceiver is released after every intent, whether or not a
 * notification was built.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.legacy.content.WakefulBroadcastReceiver;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMeetActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;

public class StatusReminderService extends IntentService {

    public NotificationManager notificationManager;
    public NotificationCompat.Builder builder;
    public PendingIntent pendingIntent = null;
    public Intent intent = null;

    public StatusReminderService() {
        super("StatusReminderService");
    }

    public final void showNotification(String message, Intent receivedIntent) {

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // With a stored unique id the activity is opened with status=statuschange in its extras;
        // without one it is brought forward with CLEAR_TOP and SINGLE_TOP instead and gets no
        // extras.
        if (PreferenceManager.getUniqueId(MEPAppConfig.getContext()) != null) {
            intent = new Intent(MEPAppConfig.getContext(), MEPMeetActivity.class);
            Bundle arguments = new Bundle();
            arguments.putString("status", "statuschange");
            intent.putExtras(arguments);
            // Both branches use request code 0, and extras take no part in PendingIntent matching,
            // so FLAG_UPDATE_CURRENT makes a newer intent's extras replace those of one already
            // pending; FLAG_IMMUTABLE sets the mutability that recent Android versions require.
            pendingIntent = PendingIntent.getActivity(MEPAppConfig.getContext(),
                    0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        } else {
            intent = new Intent(MEPAppConfig.getContext(), MEPMeetActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            pendingIntent = PendingIntent.getActivity(MEPAppConfig.getContext(),
                    0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("status_reminder",
                    getString(getApplicationInfo().labelRes), NotificationManager.IMPORTANCE_DEFAULT));
        }
        builder = new NotificationCompat.Builder(
                this, "status_reminder");

        builder.setSmallIcon(R.drawable.notification_icon);
        // The title is the app's label, looked up through the label resource id in
        // ApplicationInfo.
        builder.setContentTitle(getString(getApplicationInfo().labelRes));
        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
        bigStyle.bigText(message);
        builder.setStyle(bigStyle);
        builder.setContentText(MEPAppConfig
                .getContext().getResources()
                .getString(R.string.GEN_MESG_CNT7));
        builder.setAutoCancel(true);
        // With DEFAULT_LIGHTS the builder also adds FLAG_SHOW_LIGHTS, keeping any flags already set.
        builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);

        builder.setSound(RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        Uri notification = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder.setSound(notification);
        builder.setContentIntent(pendingIntent);
        notificationManager.notify(0, builder.build());

    }



    @Override
    public void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();

        // Intents with null or empty extras, such as a bare start intent, build nothing; otherwise
        // the message is Bundle.toString of the extras prefixed with Received:.
        if (extras != null && !extras.isEmpty()) {
            showNotification("Received: " + extras.toString(), intent);
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        WakefulBroadcastReceiver.completeWakefulIntent(intent);
    }

}
