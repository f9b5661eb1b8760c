/*
 * Defines a two-callback contract for retrying or cancelling a screen action.
 */
package app.ui.callback

import com.sc.core_utils.NoCoverageGenerated

/**
 * Event listener for screen interactions.
 */
@NoCoverageGenerated
interface ScreenEventListener {
    fun onRetry()

    fun onCancel()
}
