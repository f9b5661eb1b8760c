/*
 * Forwards every lifecycle event of the given owner to onEvent while the calling composable stays
 * in composition, and detaches that observer when the effect leaves composition or the owner
 * changes.
 */
package com.sc.feature_authentication.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

@Composable
fun ComposableLifeCycle(
    lifeCycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit
) {

    // Observes the owner's lifecycle while in composition and detaches the observer on dispose
    DisposableEffect(lifeCycleOwner) {
        val observer = LifecycleEventObserver { source, event ->
            onEvent.invoke(source, event)
        }
        lifeCycleOwner.lifecycle.addObserver(observer)
        // Returning this result lets Compose call removeObserver on dispose, so a replaced owner
        // never keeps the old observer attached.
        LifeCycleDisposable(lifeCycleOwner, observer)
    }

}
