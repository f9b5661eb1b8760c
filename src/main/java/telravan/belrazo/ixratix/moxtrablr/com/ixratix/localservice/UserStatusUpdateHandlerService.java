/*
 * Keeps the signed-in user's availability status sent while the app is in use: started with the
 * boolean extra "service_action", true after sign-in (MEPLoginInteractorImpl.finishLogin) and on
 * every screen's resume (BaseActivity), false when the SDK starts afresh (MEPAppConfig). True sets
 * an inexact repeating alarm that hands the signed-in user's current status (UserManager) to
 * UserStatusUpdateService; false cancels it. Declared nowhere in the tree; written from its callers
 * and their names ("setAlarmForStatus").
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.UserManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Users;

public class UserStatusUpdateHandlerService extends IntentService {

    public UserStatusUpdateHandlerService() {
        super("UserStatusUpdateHandlerService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        boolean start = intent != null && intent.getBooleanExtra("service_action", false);
        Intent update = new Intent(this, UserStatusUpdateService.class);
        Users user = new UserManager().getUser();
        if (user != null) {
            update.putExtra("user_status", user.getAvail_status_name());
            update.putExtra("user_remarks", user.getStatus_remarks());
        }
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, update,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.cancel(pendingIntent);
        if (start) {
            alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
                    SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_FIFTEEN_MINUTES,
                    AlarmManager.INTERVAL_FIFTEEN_MINUTES, pendingIntent);
        }
    }
}
