/*
 * Describes a font by family, name and style, fixed at construction, with a typeface attached
 * later.
 */
package app.lottie;

import android.graphics.Typeface;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY})
public final class FontData {
    public final String family;
    public final String name;
    // The only mutable field; it is null until something assigns it.
    @Nullable
    public Typeface typeface;
    public final String style;

    public FontData(String family, String name, String style) {
        this.family = family;
        this.name = name;
        this.style = style;
    }
}
