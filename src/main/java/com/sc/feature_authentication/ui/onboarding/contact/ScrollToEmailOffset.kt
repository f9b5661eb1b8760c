/*
 * Animates scrolling over 500 milliseconds to 30 pixels past the stored email offset, suspending
 * until it ends.
 */
package com.sc.feature_authentication.ui.onboarding.contact

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState

private suspend fun scrollToEmailOffset(scrollState: ScrollState, emailOffset: MutableState<Int>) {
    scrollState.animateScrollTo(emailOffset.value + 30, animationSpec = tween(500))
}
