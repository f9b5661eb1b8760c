/*
 * Checks whether the active network is fast enough and shows a long toast message when it is not.
 * onHandleIntent calls isBandwidthAvailable, which gets the active NetworkInfo from
 * ConnectivityManager and classifies its type and subtype with isFastNetwork. The three static
 * helpers can also be used without starting the service. The service returns nothing to its
 * caller, and the toast is its only effect.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;

public class BandwidthService extends IntentService {

    public BandwidthService() {
        super("BandwidthService");
    }
    @Override
    public void onHandleIntent(Intent intent) {

        if (!isBandwidthAvailable(MEPAppConfig.getContext())) {
            Toast.makeText(
                    MEPAppConfig.getContext(),
                    MEPAppConfig.getContext().getResources()
                            .getString(R.string.GEN_MESG_CNT6),
                    Toast.LENGTH_LONG).show();
        }
    }
    /**
     * No network gives a null NetworkInfo, and a network that is still connecting fails
     * isConnected, so both count as slow before the type is checked.
     */
    public static boolean isBandwidthAvailable(Context context) {

        NetworkInfo info = getActiveNetworkInfo2(context);
        return info != null && info.isConnected()
                && isFastNetwork(info.getType(), info.getSubtype());
    }

    public static NetworkInfo getActiveNetworkInfo2(final Context context) {
        final ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network.
        return cm.getActiveNetworkInfo();
    }
    // Wi-Fi always counts as fast; on mobile only the subtypes returning true do.
    public static boolean isFastNetwork(int type, int subType) {

        // Example: TYPE_MOBILE with NETWORK_TYPE_EDGE returns false and TYPE_MOBILE with
        // NETWORK_TYPE_LTE returns true. Any other type, such as Bluetooth or Ethernet, reaches
        // the outer default and returns false.
        switch (type) {
            case ConnectivityManager.TYPE_WIFI:
                return true;

            case ConnectivityManager.TYPE_MOBILE:
                // Every inner case returns, so control never falls through to the outer default;
                // subtypes not listed here, along with NETWORK_TYPE_UNKNOWN, count as slow.
                switch (subType) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        return false;
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        return false;
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        return false;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        return true;
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        return true;
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        return false;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        return true;
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        return true;
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        return true;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        return true;
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        return true;
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        return true;
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        return true;
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return false;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return true;
                    // Unknown
                    case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    default:
                        return false;
                }
            default:
                return false;
        }
    }

}
