/*
 * Passes values back between navigation destinations through a back stack entry's
 * savedStateHandle. observeNavResult needs a live fragment view, since it reads
 * viewLifecycleOwner. On each ON_RESUME of the destination's entry it delivers any stored value
 * for key and then removes it.
 */
package com.sc.ui_utils.extensions

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController

inline fun <reified T> Fragment.observeNavResult(
        @IdRes destId: Int,
        key: String,
        crossinline callback: (T) -> Unit
) {
    // Despite its name, this holds the back stack entry for destId. If destId is not on the back
    // stack, the lookup throws and the function returns without attaching anything.
    val navController = try {
        findNavController().getBackStackEntry(destId)
    } catch (e: IllegalArgumentException) {
        e.printStackTrace()
        return
    }

    val observer = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_RESUME) {
                // The key is removed even when the stored value is null, so each result is
                // consumed once, with or without a callback.
                if (navController.savedStateHandle.contains(key)) {
                    navController.savedStateHandle.get<T>(key)?.let(callback)
                    navController.savedStateHandle.remove<T>(key)
                }
            }
        }
    }

    navController.lifecycle.addObserver(observer)
    viewLifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                navController.lifecycle.removeObserver(observer)
            }
        }
    })
}

fun <T> Fragment.setNavResult(key: String, value: T) {
    // The safe calls make this do nothing when there is no previous back stack entry.
    findNavController().previousBackStackEntry?.savedStateHandle?.set(key, value)
}

/**
 * The form that names its fragment and hands the callback the key with each result (the profile
 * hub's screen): the extension above with the key passed along.
 */
inline fun <reified T> observeNavResult(
        fragment: Fragment,
        @IdRes destinationId: Int,
        key: String,
        crossinline callback: (String, T) -> Unit
) = fragment.observeNavResult<T>(destinationId, key) { callback(key, it) }
