/*
 * Stand-in for the Wintone/Kernal passport-reader OCR SDK's developer-code holder
 * (com.kernal.passportreader, a native OCR engine that no registry serves): IntegrateHKIDApi hands it
 * the licence code before each capture; it only keeps the code.
 */
package com.kernal.passportreader.sdk.utils;

public final class Devcode {

    private static String devcode;

    private Devcode() {
    }

    public static void setDevcode(String code) {
        devcode = code;
    }

    public static String getDevcode() {
        return devcode;
    }
}
