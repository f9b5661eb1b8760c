/*
 * Animates the scroll position to the stored mobile offset over 500 milliseconds, suspending until
 * the animation ends.
 */
package com.sc.feature_authentication.ui.onboarding.contact

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState

private suspend fun scrollToMobileOffset(scrollState: ScrollState, mobileOffset: MutableState<Int>) {
    scrollState.animateScrollTo(mobileOffset.value, animationSpec = tween(500))
}
