/*
 * Whether the device has a network, as the telravan shell's screens ask before a request: 0 when
 * none is connected, TYPE_WIFI (1) or TYPE_MOBILE (2) for the active one. Declared nowhere in the
 * tree; written from its callers (TimelineFragment, ScheduleMeetFragment2), which test "> 0".
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtil {

    public static final int TYPE_NOT_CONNECTED = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;

    private NetworkUtil() {
    }

    public static int getConnectivityStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager == null ? null : manager.getActiveNetworkInfo();
        if (activeNetwork == null || !activeNetwork.isConnected()) {
            return TYPE_NOT_CONNECTED;
        }
        return activeNetwork.getType() == ConnectivityManager.TYPE_WIFI ? TYPE_WIFI : TYPE_MOBILE;
    }
}
