/*
 * Process-wide static holder for a mutable app name, a Handler and two int counters.
 */
package com.belrazo.export;

import android.os.Handler;

public abstract class AppConstants {

    public static String appName = "belrazo";

    private static Handler handler = new Handler();
    private static int counter = 0;
    public static int count = 0;
}
