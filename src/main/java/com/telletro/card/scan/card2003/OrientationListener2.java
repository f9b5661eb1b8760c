/*
 * The 2003 card-scan screen's orientation listener (the SDK's class; the tree lacked it): hands
 * each device orientation the sensor reports to the screen's doOrientationChange.
 */
package com.telletro.card.scan.card2003;

import android.view.OrientationEventListener;

public class OrientationListener2 extends OrientationEventListener {
    private final Card2003CardIOActivity activity;

    public OrientationListener2(Card2003CardIOActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        activity.doOrientationChange(orientation);
    }
}
