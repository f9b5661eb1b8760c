/*
 * Triggers a text-handle-move haptic pulse on the wrapped view each time performHapticFeedback is
 * called.
 */
package haptic

import android.view.HapticFeedbackConstants
import android.view.View

/**
 * Haptic feedback performed through the given view.
 */
class HapticViewFeedback(
    val view: View
) : HapticFeedback {
    override fun performHapticFeedback() {
        view.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
    }
}
