/*
 * Returns the current screen width in pixels from the context's resource display metrics.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

public class UtilsDevice {

    public static int getScreenWidth(@NonNull Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // The value is in raw pixels, not dp.
        int screenWidth = displayMetrics.widthPixels;
        return screenWidth;
    }
}
