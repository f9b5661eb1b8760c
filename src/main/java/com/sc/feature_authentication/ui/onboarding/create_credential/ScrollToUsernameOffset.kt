/*
 * Animates the scroll position over 500 ms to the pixel offset held in usernameOffset, reading
 * that value once per call.
 */
package com.sc.feature_authentication.ui.onboarding.create_credential

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState

internal suspend fun ScrollState.scrollToUsernameOffset(
    usernameOffset: MutableState<Int>
) {
    animateScrollTo(usernameOffset.value, tween(durationMillis = 500))
}
