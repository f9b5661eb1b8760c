/*
 * On any broadcast it receives, this rebroadcasts a TIMEOUTACTION intent, sets result code 2 with
 * no data on the host activity and finishes it. The host must be a BaseCaptureActivity, or the
 * cast throws ClassCastException.
 */
package com.telletro.ekyc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ekyc.ui.ActivityCallbacks;

public final class TimeoutReceiver extends BroadcastReceiver {

    public static final int defaultCode = 0;
    public ActivityCallbacks host;

    public TimeoutReceiver(ActivityCallbacks host) {
        this.host = host;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        BaseCaptureActivity callback = (BaseCaptureActivity) host;

        Intent previewIntent = new Intent();
        previewIntent.setAction("TIMEOUTACTION");
        callback.sendBroadcast(previewIntent);
        callback.setResult(2, null);
        callback.finish();
    }
}
