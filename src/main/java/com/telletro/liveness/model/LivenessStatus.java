/*
 * The steps of the blink check that LivenessActivity reports (the capture SDK's enum; the tree
 * lacked it).
 */
package com.telletro.liveness.model;

public enum LivenessStatus {
    AWAIT, EYES_OUTSIDE_THE_CIRCLES, EYES_INSIDE_THE_CIRCLES, BLINKED_ONCE, WAITING_FOR_BLINK_AGAIN,
    BLINKED_TWICE, BLINKED_ONCE_AND_COUNTDOWN_1_SEC, BLINKED_ONCE_AND_COUNTDOWN_2_SECS,
    BLINKED_ONCE_AND_COUNTDOWN_3_SECS, BLINKED_EARLIER, BLINKED_SLOWER
}
