/*
 * Static factory for android.text.BoringLayout on API 33 and up, where the constructor accepts a
 * fallback-line-spacing flag.
 */
package text.boring;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@RequiresApi(33)
public final class BoringLayoutFactory {
    @NonNull
    public final static BoringLayout create(@NonNull CharSequence text, @NonNull TextPaint textPaint, @IntRange(from = 0) int width, @NonNull Layout.Alignment alignment, float spacingMult, float spacingAdd, @NonNull BoringLayout.Metrics metrics, boolean includePadding, boolean fallbackLineSpacing, @Nullable TextUtils.TruncateAt ellipsize, @IntRange(from = 0) int ellipsizedWidth) {
        // The constructor expects fallbackLineSpacing after ellipsize and ellipsizedWidth, so the
        // arguments are reordered here rather than passed straight through.
        return new BoringLayout(text, textPaint, width, alignment, spacingMult, spacingAdd, metrics, includePadding, ellipsize, ellipsizedWidth, fallbackLineSpacing);
    }
}
