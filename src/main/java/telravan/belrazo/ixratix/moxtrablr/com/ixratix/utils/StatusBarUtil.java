/*
 * Makes the status bar's icons readable on the colour BaseActivity gives the bar: dark icons on a
 * light colour, light icons on a dark one. Declared nowhere in the tree; written from its caller.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

import android.app.Activity;
import android.view.View;

import androidx.core.graphics.ColorUtils;

public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    public static void setStatusBarTextColor(int statusBarColor, Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (ColorUtils.calculateLuminance(statusBarColor) > 0.5) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
