/*
 * Hands a text to the device's messaging app (the meeting screen sends its meeting link this way):
 * the user picks the recipients there. Declared nowhere in the tree; written from its caller.
 */
package com.belrazo.binder.ui.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belrazo.util.Log;

public final class LocalSMSClient {
    private static final String TAG = "LocalSMSClient";

    private LocalSMSClient() {
    }

    public static void send(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", text);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "send: no messaging app");
        }
    }
}
