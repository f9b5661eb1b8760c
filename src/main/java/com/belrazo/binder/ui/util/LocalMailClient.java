/*
 * Hands a message to the device's mail app (the desktop agent screen mails its download link this
 * way). Declared nowhere in the tree; written from its caller, as LocalSMSClient beside it: the
 * recipients (none: the user picks them there), subject and text go on a mailto: intent.
 */
package com.belrazo.binder.ui.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belrazo.util.Log;

public final class LocalMailClient {
    private static final String TAG = "LocalMailClient";

    private LocalMailClient() {
    }

    public static void send(Context context, String[] recipients, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        if (recipients != null) {
            intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "send: no mail app");
        }
    }
}
