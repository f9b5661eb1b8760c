/*
 * Connects Compose text fields to TMX keyboard tracking. getActivity finds the Activity that the
 * profiler calls need, and rememberLifecycleEvent turns lifecycle events into Compose state.
 * tmxTextField uses that state to register the field on each resume, and uses focus changes to set
 * or clear the field as the current keyboard target.
 */
package com.tortazo.threatmetrix.android.compose

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.tortazo.threatmetrix.TMXProfiling

/**
 * Unwraps the Activity behind a Context.
 *
 * @return The associated Activity, or null if not found.
 */
fun Context.getActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.getActivity()
    else -> null
}

/**
 * Tracks the latest lifecycle event of a LifecycleOwner.
 *
 * @param lifecycleOwner The owner to track.
 * @return The latest lifecycle event, ON_ANY until the first one arrives.
 */
@Composable
fun rememberLifecycleEvent(lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current): Lifecycle.Event {
    // The state is remembered across recompositions, so the last event survives even when the
    // owner argument changes.
    var state by remember { mutableStateOf(Lifecycle.Event.ON_ANY) }

    // Observe the owner's lifecycle while in composition and stop observing when disposed.
    DisposableEffect(lifecycleOwner) {
        // Adding an observer replays events up to the owner's current state, so an already resumed
        // owner yields ON_RESUME at once. Each write recomposes the readers of this state.
        val observer = LifecycleEventObserver { _, event -> state = event }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose, or when the owner changes, stops a lifecycle that
        // outlives this composable from writing to its state.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    return state
}

/**
 * A Modifier extension to register a text field with TMX for device profiling.
 *
 * The text field is registered as a TMX keyboard target whenever the lifecycle reaches ON_RESUME,
 * and its focus state sets or clears the current keyboard target.
 *
 * @param id The custom unique identifier for the text field.
 * @param masked Whether the field is a password field.
 * @param activity The Activity hosting the text field.
 * @return A Modifier that integrates the TMX profiling logic.
 */
@Composable
fun Modifier.tmxTextField(id: String, masked: Boolean, activity: Activity): Modifier {
    // This matches the name TMXTextField.onValueChange builds for the same id and flag, so "card"
    // with false becomes "text#card".
    val displayName = TMXTextField.getDisplayName(id, masked)

    val lifecycleEvent = rememberLifecycleEvent()

    // Keyed on the event, so the effect restarts on every lifecycle change; a pause followed by a
    // resume registers the field again.
    LaunchedEffect(lifecycleEvent) {
        if (lifecycleEvent == Lifecycle.Event.ON_RESUME) {
            TMXProfiling.getInstance().jetpackComposeSupport.registerKeyboardTarget(displayName, masked, activity)
        }
    }

    return this.then(
        Modifier.onFocusChanged { focusState ->
            if (focusState.isFocused) {
                // Gaining focus makes this field the current keyboard target, and losing focus
                // clears this name.
                TMXProfiling.getInstance().jetpackComposeSupport.setCurrentKeyboardTarget(displayName, null, activity)
            } else {
                TMXProfiling.getInstance().jetpackComposeSupport.clearCurrentKeyboardTarget(displayName, null, activity)
            }
        }
    )
}
