/*
 * Watches an activity's content view for the soft keyboard: the global-layout listener
 * app.feedback.KeyboardVisibilityListener compares the visible frame with the root height and
 * keeps the last state in keyboardVisible, reporting each change to callback on the UI thread.
 */
package feedback

import android.app.Activity
import android.view.View

class KeyboardVisibilityListener(activity: Activity, callback: (Boolean) -> Unit) {
    @JvmField
    val view: View = activity.findViewById<View>(android.R.id.content)!!

    @JvmField
    var keyboardVisible = false

    init {
        view.viewTreeObserver.addOnGlobalLayoutListener(app.feedback.KeyboardVisibilityListener(this, activity, callback))
    }
}
