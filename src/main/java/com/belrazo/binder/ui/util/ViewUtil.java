/*
 * Sizes of the chat's views. Declared nowhere in the tree; written from its callers (the audio
 * message rows): an audio message's progress bar is wider the longer the clip, one dp a second
 * from 60 dp up to 180 dp (the limits are named nowhere; these keep a row inside a phone's width).
 */
package com.belrazo.binder.ui.util;

import android.content.res.Resources;
import android.util.TypedValue;

public final class ViewUtil {

    private static final int MIN_AUDIO_WIDTH_DP = 60;
    private static final int MAX_AUDIO_WIDTH_DP = 180;

    private ViewUtil() {
    }

    /** The progress bar width in pixels for a clip of the given length in milliseconds. */
    public static int getPbAudioProgressWidth(long durationMillis) {
        long dp = MIN_AUDIO_WIDTH_DP + Math.max(0L, durationMillis) / 1000L;
        dp = Math.min(dp, MAX_AUDIO_WIDTH_DP);
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics());
    }
}
