/*
 * Launches a coroutine in the receiver scope that scrolls the given scroll state to the position
 * stored in the mutable state.
 */
package com.sc.feature_profile.ui.profile.settings_configuration

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

fun CoroutineScope.QuickActionScrollEffect(
    scrollState: ScrollState,
    scrollToPosition: MutableState<Float>,
) {
    // scrollTo suspends, so it must run inside the launched coroutine; a stored 12.6 becomes a
    // scroll offset of 13.
    launch { scrollState.scrollTo(scrollToPosition.value.roundToInt()) }
}
