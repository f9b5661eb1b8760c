/*
 * Looks up the display string for a user status code in the table from StatusManager, returning an
 * empty string for null or unknown codes.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

import android.content.Context;

import java.util.Hashtable;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.StatusManager;

public class UserStatusUtil {

    public static String getUserStatusDisplayString( Context context, String userStatus ) {
        String retValue = "";
        if (userStatus == null) {
            return retValue;
        }
        // A new StatusManager is built for every lookup.
        Hashtable<String, String> statuses = new StatusManager().getStatuses();
        if (statuses.containsKey(userStatus)) {
            retValue = statuses.get(userStatus);
        }
        return retValue;
    }
}
