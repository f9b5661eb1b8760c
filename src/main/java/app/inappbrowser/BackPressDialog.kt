/*
 * A full-screen dialog with no title bar that passes back presses to a callback supplied by the
 * caller.
 */
package app.inappbrowser

import android.app.Dialog
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity

@StabilityInferred(parameters = 0)
class BackPressDialog(
    context: FragmentActivity,
    val onBackPressedCallback: () -> Unit
) : Dialog(context, android.R.style.Theme_NoTitleBar) {

    /**
     * Because super is not called, back no longer cancels the dialog, and the callback alone
     * decides what happens.
     */
    override fun onBackPressed() {
        onBackPressedCallback()
    }
}
