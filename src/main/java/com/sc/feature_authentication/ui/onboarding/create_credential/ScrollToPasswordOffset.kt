/*
 * Animates the scroll position over 500 ms to 80 pixels past the offset stored in pswOffset, so an
 * offset of 300 scrolls to 380.
 */
package com.sc.feature_authentication.ui.onboarding.create_credential

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState

internal suspend fun ScrollState.scrollToPasswordOffset(
    pswOffset: MutableState<Int>
) {
    animateScrollTo(pswOffset.value + 80, tween(durationMillis = 500))
}
