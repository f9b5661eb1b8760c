/*
 * Stores one character's shapes, size and font family and style, and hashes on the character and
 * font only.
 */
package app.lottie;

import androidx.annotation.RestrictTo;

import app.format2.HashCombiner;

import java.util.ArrayList;
import java.util.List;

import com.airbnb.lottie.model.content.ShapeGroup;

@RestrictTo({RestrictTo.Scope.LIBRARY})
public final class Glyph {
    public final char character;
    public final String fontFamily;
    public final String fontStyle;
    public final List<ShapeGroup> shapes;
    public final double size;

    public Glyph(ArrayList shapes, char character, double size, String fontFamily, String fontStyle) {
        this.shapes = shapes;
        this.character = character;
        this.size = size;
        this.fontFamily = fontFamily;
        this.fontStyle = fontStyle;
    }

    @Override
    public final int hashCode() {
        char c = this.character;
        // The character's code times 31 seeds the combination with fontStyle, so 'A' (65)
        // contributes 2015.
        int combined = HashCombiner.INSTANCE.combine(this.fontStyle, c * 31, 31);
        // Size and shapes are left out of the hash; a null fontFamily throws NullPointerException
        // here.
        return this.fontFamily.hashCode() + combined;
    }
}
