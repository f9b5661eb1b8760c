/*
 * Two suspend helpers give ScrollState.g the current value of a stored MutableState offset,
 * username or password, together with a tween spec built with 500. Both must run inside a
 * coroutine, and each reads the offset only once per call.
 */
package com.sc.feature_authentication.ui.onboarding.login

import androidx.compose.foundation.ScrollState
import animation.AnimationSpecs
import app.util.MutableState

// Animates the scroll to the stored username field offset
internal suspend fun scrollToUsernameOffset(
    scrollState: ScrollState,
    usernameOffset: MutableState<Int>
) {
    scrollState.g(usernameOffset.value, AnimationSpecs.tweenSpec(500, 0, null, 6))
}

// Animates the scroll to the stored password field offset
internal suspend fun scrollToPswOffset(
    scrollState: ScrollState,
    pswOffset: MutableState<Int>
) {
    scrollState.g(pswOffset.value, AnimationSpecs.tweenSpec(500, 0, null, 6))
}
