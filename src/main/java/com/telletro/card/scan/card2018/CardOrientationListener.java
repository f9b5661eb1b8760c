/*
 * The 2018 card-scan screen's orientation listener (the SDK's class; the tree lacked it): hands
 * each device orientation the sensor reports to the screen's doOrientationChange.
 */
package com.telletro.card.scan.card2018;

import android.view.OrientationEventListener;

public class CardOrientationListener extends OrientationEventListener {
    private final Card2018CardIOActivity activity;

    public CardOrientationListener(Card2018CardIOActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        activity.doOrientationChange(orientation);
    }
}
