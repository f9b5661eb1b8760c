/*
 * A host that draws its own liveness view (the capture SDK's interface; the tree lacked it):
 * LivenessActivity hands it its root view once, then each liveness and device-position change.
 * BaseCaptureActivity implements it.
 */
package com.telletro.liveness.callback;

import android.content.Context;
import android.view.ViewGroup;

import com.telletro.callback.LivenessCustomViewInfo;
import com.telletro.liveness.model.DevicePositionStatus;
import com.telletro.liveness.model.LivenessStatus;

public interface LivenessCustomViewCallback {

    void onLivenessCustomView(Context context, ViewGroup layout, LivenessCustomViewInfo info);

    void onLivenessStatusUpdate(ViewGroup layout, LivenessStatus status, DevicePositionStatus posStatus);
}
