/*
 * Declared nowhere in the tree; written from its callers (MEPLoginInteractorImpl.setAlarmForStatus
 * and BaseActivity start it with the boolean extra "service_action"). What it would do with the
 * status is named nowhere: it is a started service that offers no binding.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class UserStatusUpdateHandlerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
