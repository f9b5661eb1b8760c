/*
 * Ties a fragment result listener to the lifetime of the calling composable.
 */
package com.sc.ui_components.compose

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.fragment.app.setFragmentResultListener
import eqwhbtf.an_2

@Composable
fun rememberFragmentResultListener(
    requestKey: String,
    onFragmentResult: (String, Bundle) -> Unit
) {
    // Keeps the first requestKey across recompositions and restored state, so a later different
    // requestKey does not restart the effect.
    val key = rememberSaveable { requestKey }
    // Lets the listener call the newest lambda without registering it again.
    val currentListener = rememberUpdatedState(onFragmentResult)
    val fragment = checkNotNull(LocalFragment.current) { an_2.a(19640) }
    DisposableEffect(key) {
        fragment.setFragmentResultListener(key) { resultKey, result ->
            currentListener.value(resultKey, result)
        }
        // Clears on parentFragmentManager, the same manager the ktx setFragmentResultListener
        // registers with, so leaving the composition stops delivery.
        onDispose {
            fragment.parentFragmentManager.clearFragmentResultListener(key)
        }
    }
}
