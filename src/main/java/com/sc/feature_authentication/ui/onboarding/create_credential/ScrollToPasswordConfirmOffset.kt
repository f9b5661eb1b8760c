/*
 * Animates the scroll position over 500 ms to 80 pixels past the offset in pswConfirmOffset, read
 * once per call, so an offset of 120 scrolls to 200.
 */
package com.sc.feature_authentication.ui.onboarding.create_credential

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState

internal suspend fun ScrollState.scrollToPasswordConfirmOffset(
    pswConfirmOffset: MutableState<Int>
) {
    animateScrollTo(pswConfirmOffset.value + 80, tween(durationMillis = 500))
}
