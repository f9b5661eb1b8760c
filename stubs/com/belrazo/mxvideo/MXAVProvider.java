/*
 * Stands in for the meeting engine's video module (libmxvideo), which the tree lacks. No video
 * engine is present: creating it fails (createInst answers false, so the video provider reports
 * its join failure through the join callback), and there is no instance to get or release.
 */
package com.belrazo.mxvideo;

import android.content.Context;

public final class MXAVProvider {

    private MXAVProvider() {
    }

    public static boolean createInst(Context context, IAVProviderSink sink) {
        return false;
    }

    public static IAVProvider getInst() {
        return null;
    }

    public static void releaseInst() {
    }
}
