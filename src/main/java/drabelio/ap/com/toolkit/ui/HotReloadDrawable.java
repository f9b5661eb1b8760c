/*
 * The title bar's backgrounds (placeholder art: plain white, the lined one with a grey bottom line).
 */
package drabelio.ap.com.toolkit.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public final class HotReloadDrawable {
    public static Drawable titlebar_bg() {
        LayerDrawable background = new LayerDrawable(new Drawable[] {
            new ColorDrawable(Color.LTGRAY), new ColorDrawable(Color.WHITE)});
        background.setLayerInset(1, 0, 0, 0, 1);
        return background;
    }

    public static Drawable titlebar_bg_without_line() {
        return new ColorDrawable(Color.WHITE);
    }
}
