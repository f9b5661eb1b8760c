/*
 * Static helpers that hand text to other apps: one copies a link to the clipboard and confirms
 * with a toast, ignoring null or empty input, the other sends plain text through a system share
 * intent.
 */
package com.belrazo.export;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.util.ClipboardUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.util.Log;

public abstract class ShareHelper {
    private static final String LOG_TAG = "f";

    public static void copyLinkToClipboard(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        ClipboardUtil.copyToClipboard(ApplicationDelegate.getContext(), url);
        UIDevice.showLongToast(ApplicationDelegate.getContext(),
                R.string.This_share_link_has_been_copied_to_clipboard);
    }

    public static void shareText(String text) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        // NEW_TASK is needed because the activity is started from the application context rather
        // than from an activity; if no app accepts the intent, the failure is only logged.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            ApplicationDelegate.getContext().startActivity(shareIntent);
        } catch (ActivityNotFoundException e) {
            Log.e(LOG_TAG, "cannot share this text");
        }
    }
}
