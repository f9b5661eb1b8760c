/*
 * Click listener that passes a tap on to the cancel listener held by the LivenessCustomViewInfo it
 * was built with.
 */
package com.telletro.ekyc;

import android.view.View;

import com.telletro.callback.LivenessCustomViewInfo;

public final class LivenessCancelClickListener implements View.OnClickListener {

    public final LivenessCustomViewInfo info;

    public LivenessCancelClickListener(LivenessCustomViewInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        info.getOnLivenessCancelListener().onCancel();
    }
}
