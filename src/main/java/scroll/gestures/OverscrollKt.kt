/*
 * Picks the overscroll handler for a composable. When LocalOverscrollConfiguration provides a
 * configuration, it remembers an Android edge-effect overscroll effect; when it is null, it
 * returns NoOverscroll.
 */
package scroll.gestures

import androidx.compose.foundation.AndroidEdgeEffectOverscrollEffect
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import overscroll.NoOverscroll
import overscroll.OverscrollHandler

@ExperimentalFoundationApi
@Composable
fun rememberOverscrollEffect(): OverscrollHandler {
    val context = LocalContext.current
    val overscrollConfig = LocalOverscrollConfiguration.current
    return if (overscrollConfig != null) {
            // Keyed on both the context and the configuration, so a new effect is built only when
            // either one changes, not on every recomposition.
            remember(context, overscrollConfig) {
                AndroidEdgeEffectOverscrollEffect(context, overscrollConfig)
            }
        } else {
            NoOverscroll
        }
}
