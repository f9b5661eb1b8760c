/*
 * Told by TimeoutEventReceiver when the capture's time runs out (the capture SDK's interface; the
 * tree lacked it): AbstractMainActivity, AbstractCardIOActivity and LivenessActivity end their
 * screen in onFinishActivity.
 */
package com.telletro.card.scan;

public interface TimerCallback {
    void onFinishActivity();
}
