/*
 * On ON_DESTROY, removes the stored layout-change listener from the profile info view and writes a
 * debug log line; all other lifecycle events are ignored.
 */
package com.sc.feature_profile.ui.profile

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.sc.core_logger.Logger
import crypto.StringLookup
import app.profile.PeekHeightListener

class BottomSheetLifecycleObserver(
    val controller: ProfileController,
    listener: PeekHeightListener
) : LifecycleEventObserver {
    /**
     * Kept as a plain layout-change listener so the same instance can be removed later.
     */
    val layoutListener: View.OnLayoutChangeListener = listener

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            controller.binding.contentLayout.removeOnLayoutChangeListener(layoutListener)
            Logger.debug(StringLookup.get(30218))
        }
    }
}
