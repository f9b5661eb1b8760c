/*
 * Supplies the ViewModelStoreOwner for composables, preferring one injected through
 * localModelStoreOwner and otherwise walking the Context chain reached from LocalContext. Read
 * current inside a composable to get it, and wrap content in a provider of localModelStoreOwner to
 * override the lookup.
 */
package com.sc.core_config.composeutils

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Resolves the [ViewModelStoreOwner] for the current composition.
 *
 * **Logic:**
 * 1. It first checks if a [ViewModelStoreOwner] has been explicitly provided by a parent Composable.
 * 2. If not found, it checks the current [android.content.Context], traversing up the
 *    [ContextWrapper] hierarchy to find the underlying hosting [ViewModelStoreOwner].
 */
object LocalActivityModelStoreOwner {
    /**
     * The CompositionLocal used to manually provide a [ViewModelStoreOwner].
     *
     * Defaults to `null` to signal that no override has been provided and fallback logic
     * should be used.
     */
    val localModelStoreOwner = staticCompositionLocalOf<ViewModelStoreOwner?> { null }

    /**
     * Returns the current [ViewModelStoreOwner], or `null` if none can be found.
     */
    val current: ViewModelStoreOwner?
        @Composable
        get() {
            // An explicitly provided owner always wins; the Context walk runs only when the
            // provided value is null.
            var owner = localModelStoreOwner.current
            if (owner == null) {
                val context = LocalContext.current
                var activity: ViewModelStoreOwner? = null
                var ctx: Context = context
                // Only wrappers are inspected, so the walk ends at the first non-wrapper base
                // context; a chain with no owner leaves activity null and the getter returns null.
                while (ctx is ContextWrapper) {
                    if (ctx is ViewModelStoreOwner) {
                        activity = ctx
                        break
                    }
                    // Each pass unwraps one layer, so a wrapper around the hosting owner is
                    // matched on the second pass.
                    ctx = ctx.baseContext
                }
                owner = activity
            }
            return owner
        }
}
