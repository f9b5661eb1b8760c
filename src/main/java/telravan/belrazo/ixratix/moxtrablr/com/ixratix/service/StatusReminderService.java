/*
 * Turns an incoming broadcast's extras into a reminder notification for the meet screen.
 * onHandleIntent, run on the IntentService worker thread, passes the extras as text to
 * showNotification. That method picks a PendingIntent to MEPMeetActivity depending on whether a
 * unique id is stored, then configures the p_2 builder field with the title, the big-text style,
 * sound and that PendingIntent. The wake lock taken by the starting WakefulBroadcastReceiver is
 * released after every intent, whether or not a notification was built.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.o_2;
import androidx.core.app.p_2;
import androidx.legacy.content.WakefulBroadcastReceiver;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMeetActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;

public class StatusReminderService extends IntentService {

    public NotificationManager notificationManager;
    public p_2 builder;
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
        builder = new p_2(
                this, null);

        builder.t.icon = R.drawable.notification_icon;
        // The title is the app's label, looked up through the label resource id in
        // ApplicationInfo.
        builder.d(getString(getApplicationInfo().labelRes));
        o_2 bigStyle = new o_2();
        bigStyle.d(message);
        builder.h(bigStyle);
        builder.c(MEPAppConfig
                .getContext().getResources()
                .getString(R.string.GEN_MESG_CNT7));
        builder.e(Notification.FLAG_AUTO_CANCEL, true);
        builder.t.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
        // The OR-assignment adds FLAG_SHOW_LIGHTS while keeping any flags already set.
        builder.t.flags |= Notification.FLAG_SHOW_LIGHTS;

        builder.g(RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        Uri notification = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder.g(notification);
        builder.g = pendingIntent;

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
