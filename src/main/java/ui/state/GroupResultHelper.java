/*
 * Calls z with hash and then with p on the composer, and returns the result of f0.
 */
package ui.state;

import androidx.compose.runtime.ComposerImpl;

public final class GroupResultHelper {
    public static Object groupResult(ComposerImpl composer, int hash, int p) {
        composer.z(hash);
        composer.z(p);
        return composer.f0();
    }
}
