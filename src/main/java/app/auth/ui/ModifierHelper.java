/*
 * Adds a background in the given white resource colour, resolved through the composer, to a
 * Compose modifier, then calls z with the caller's id.
 */
package app.auth.ui;

import androidx.compose.runtime.ComposerImpl;

import modifiers.Backgrounds;
import app.theme.ThemeColor;

public final class ModifierHelper {
    public static androidx.compose.ui.b_2 applyModifier(ThemeColor.ResourceColor.WhiteRes whiteRes,
            ComposerImpl composer, androidx.compose.ui.b_2 modifier, int id) {
        androidx.compose.ui.b_2 result = Backgrounds.background(modifier, whiteRes.composeColor(composer));
        composer.z(id);
        return result;
    }
}
