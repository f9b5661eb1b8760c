/*
 * Gives Compose code a ViewInterpolNestedScrollConnection built for the Android View hosting the
 * composition.
 */
package com.sc.ui_utils.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import com.sc.ui_utils.ViewInterpolNestedScrollConnection

/**
 * Creates and remembers a [ViewInterpolNestedScrollConnection] for the current [LocalView].
 *
 * @return A [ViewInterpolNestedScrollConnection] bound to the current view, recreated when the view changes.
 */
@Composable
fun rememberViewInterpolNestedScrollConnection(
): ViewInterpolNestedScrollConnection {
    val view = LocalView.current
    // Keying remember on view keeps one instance across recompositions and builds a new one only
    // when LocalView yields a different View.
    return remember(view){
        ViewInterpolNestedScrollConnection(view)
    }
}
