/*
 * Holds shared composable lambdas for the home-page guide overlay: one shows BottomContent, the
 * other draws nothing.
 */
package com.sc.ui_components.overlay

import androidx.compose.runtime.Composable

internal object ComposableSingletons {
    internal object GuideOverlayOfHomePageKt {
        internal val guideOverlayContent: @Composable (() -> Unit) = @Composable { BottomContent() }
        internal val emptyContent: @Composable (() -> Unit) = @Composable { }
    }
}
