/*
 * Composable that routes system back presses to a lambda for as long as it stays in composition.
 * One callback object is created, registered on the dispatcher, and removed when the effect is
 * disposed. It is enabled from the start, so it takes every back press while registered.
 */
package com.sc.ui_utils

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState

@Composable
fun BackPressHandler(
    backDispatcher: OnBackPressedDispatcher? =
        LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher,
    onBackPressed: () -> Unit
) {
    // Lets the callback that is created once still call the newest onBackPressed passed in a later
    // recomposition.
    val currentOnBackPressed by rememberUpdatedState(newValue = onBackPressed)

    // The same instance must survive recompositions so that remove() in onDispose takes away
    // exactly the callback that was added.
    val backCallback = remember {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                currentOnBackPressed()
            }
        }
    }

    // When the dispatcher changes, the old registration is disposed and the callback is added to
    // the new dispatcher. A null dispatcher registers nothing.
    DisposableEffect(key1 = backDispatcher) {
        backDispatcher?.addCallback(backCallback)

        onDispose {
            backCallback.remove()
        }
    }
}
