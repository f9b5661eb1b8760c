/*
 * Stand-in for the identity-verification SDK's entry point (the ZLZFacade of the vendor's hummer
 * API), which the tree lacks and no registry serves. No scan can be made here: getMetaInfo has no
 * device meta to give (an empty text, which the callers treat as "cannot start"), and start
 * answers at once through the callback's onInterrupted.
 */
package com.ap.drabelio.hummer.api;

import android.content.Context;

import java.util.HashMap;

public class ZLZFacade {
    public static final String RET_CODE_UNAVAILABLE = "SDK_UNAVAILABLE";

    private static final ZLZFacade INSTANCE = new ZLZFacade();

    public ZLZFacade() {
    }

    public static ZLZFacade getInstance() {
        return INSTANCE;
    }

    public static String getMetaInfo(Context context) {
        return "";
    }

    public void start(ZLZRequest request, IZLZCallback callback) {
        ZLZResponse response = new ZLZResponse();
        response.retCode = RET_CODE_UNAVAILABLE;
        response.extInfo = new HashMap<>();
        callback.onInterrupted(response);
    }
}
