/*
 * Declared nowhere in the tree; written from its caller (MEPLoginInteractorImpl.startLocalServices,
 * which starts it after sign-in). What it would count is named nowhere: it is a started service that
 * offers no binding.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class UnreadCountService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
