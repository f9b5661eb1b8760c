/*
 * The arguments of a screen that takes one int extra (invite type, target view, action id, ...).
 * The callers imported it from five packages under five method names; they now name this one.
 */
package bundles;

import android.os.Bundle;

public final class BundleBuilder {
    private BundleBuilder() {
    }

    public static Bundle create(String key, int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }
}
