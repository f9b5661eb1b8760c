/*
 * The capture SDK's per-device calibration (the SDK's class; the tree lacked it): the guide-frame
 * offset of each capture step (front, back and the 2003 card's three angles), the roll offset of
 * the flash capture and the 2018 card's background brightness. The tree holds no device table,
 * so every device has the neutral profile: no offsets, and the brightness IntegrateHKIDApi sets.
 */
package com.telletro.utils;

import android.content.Context;

public final class DeviceProfileHelper {
    public enum CType { front, back, degA, degB, degC }

    private static DeviceProfileHelper instance;

    private DeviceProfileHelper() {
    }

    public static DeviceProfileHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceProfileHelper();
        }
        return instance;
    }

    public float getFValue(CType type) {
        return 0f;
    }

    public float getTDValue() {
        return 0f;
    }

    public float getBackgroundBrightness2018Value() {
        return IntegrateHKIDApi.getBackgroundBrightness2018();
    }
}
