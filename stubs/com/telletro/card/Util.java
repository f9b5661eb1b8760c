/*
 * Stand-in for the card-capture SDK's camera scanner (a card.io-derived camera and native edge/card
 * detector that no registry serves). The capture screens ask it whether the device can scan, whether
 * the manifest declares the configuration changes the scanner needs, and for centred rectangles.
 */
package com.telletro.card;

import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.graphics.Rect;

public final class Util {
    private Util() {
    }

    public static boolean hardwareSupported() {
        return true;
    }

    /** Names the missing orientation/keyboardHidden config change, or null when declared. */
    public static String manifestHasConfigChange(ResolveInfo resolveInfo, Class<?> activityClass) {
        if (resolveInfo == null || resolveInfo.activityInfo == null) {
            return null;
        }
        int changes = resolveInfo.activityInfo.configChanges;
        if ((changes & ActivityInfo.CONFIG_ORIENTATION) == 0) {
            return activityClass.getName() + " does not handle configChanges orientation";
        }
        if ((changes & ActivityInfo.CONFIG_KEYBOARD_HIDDEN) == 0) {
            return activityClass.getName() + " does not handle configChanges keyboardHidden";
        }
        return null;
    }

    public static void logNativeMemoryStats() {
    }

    public static Rect rectGivenCenter(Point center, int width, int height) {
        return new Rect(center.x - width / 2, center.y - height / 2, center.x + width / 2, center.y + height / 2);
    }
}
