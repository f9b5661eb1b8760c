/*
 * Two suspend helpers give ScrollState.animateScrollTo the current value of a stored MutableState
 * offset, username or password, together with a 500 ms tween spec. Both must run inside a
 * coroutine, and each reads the offset only once per call.
 */
package com.sc.feature_authentication.ui.onboarding.login

import androidx.compose.foundation.ScrollState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

// Animates the scroll to the stored username field offset
internal suspend fun scrollToUsernameOffset(
    scrollState: ScrollState,
    usernameOffset: MutableState<Int>
) {
    scrollState.animateScrollTo(usernameOffset.value, tween(500))
}

// Animates the scroll to the stored password field offset
internal suspend fun scrollToPswOffset(
    scrollState: ScrollState,
    pswOffset: MutableState<Int>
) {
    scrollState.animateScrollTo(pswOffset.value, tween(500))
}
