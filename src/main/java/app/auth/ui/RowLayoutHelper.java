/*
 * Gets a row layout policy from RowKt.a, with a z call on composer using hash before it and
 * another using groupHash after it.
 */
package app.auth.ui;

import alignment.Alignments;

import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.b_2$f;
import androidx.compose.runtime.ComposerImpl;

import layout.LayoutPolicy;

public final class RowLayoutHelper {
    /**
     * The z calls go to composer, but the policy is built with c2, and the two may be different
     * objects.
     */
    public static LayoutPolicy rowLayout(ComposerImpl composer, int hash,
            b_2$f horizontalArrangement, Alignments.VerticalAlignment verticalAlignment, ComposerImpl c2,
            int groupHash) {
        composer.z(hash);
        LayoutPolicy layout = RowKt.a(horizontalArrangement, verticalAlignment, c2);
        composer.z(groupHash);
        return layout;
    }
}
