/*
 * The contact profile's e-mail and phone taps: a new message to the address in the user's mail
 * app, and the number in the dialer. Declared nowhere in the tree; written from its caller
 * (ContactProfileFragment). The number is put in the dialer rather than called outright, which
 * needs no phone permission.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class AndroidUtils {

    public static void sendEmail(Context context, String address) {
        if (context == null || TextUtils.isEmpty(address)) {
            return;
        }
        start(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address)));
    }

    public static void callPhone(Context context, String number) {
        if (context == null || TextUtils.isEmpty(number)) {
            return;
        }
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    private static void start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app on the device handles it: nothing to open.
        }
    }
}
