/*
 * Shows a full-screen dialog and suspends the calling coroutine until the user presses one of its
 * two buttons, resuming with true for the cancel action and false for the later action. Any
 * fragment already under the same tag is dismissed first, so only one copy is on screen. Touching
 * outside the dialog does not dismiss it.
 */
package com.sc.ui_components.feature.enjoyfullbanking

import androidx.fragment.app.FragmentManager
import com.google.accompanist.insets.ProvideWindowInsets
import com.sc.ui.proton.theme.ProtonComposeTheme
import crypto.StringLookup
import dialog.FullScreenDialogFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class FullBankingDialog {

    companion object {
        // Continuation of the caller whose dialog is currently shown
        private var pending: Continuation<Boolean>? = null

        suspend operator fun invoke(manager: FragmentManager): Boolean = suspendCoroutine {
            // Close a dialog that is still shown under the same tag before showing a new one
            manager.findFragmentByTag(StringLookup.lookup(41556))?.let {
                (it as FullScreenDialogFragment).dismissNow()
                pending?.resume(false)
            }
            pending = it

            // Stays null until the dialog is built; the click lambdas read it only when clicked,
            // after it is set, so they dismiss the instance that is shown.
            var fragment: FullScreenDialogFragment? = null
            val dialog = FullScreenDialogFragment(
                dismissOnClickOutside = false
            ) {
                ProtonComposeTheme {
                    ProvideWindowInsets(false) {
                        EnjoyFullBankingDialog (
                            onAction = {
                                fragment?.dismissNow()
                                pending = null
                                it.resume(true)
                            },
                            notNowAction = {
                                fragment?.dismissNow()
                                pending = null
                                it.resume(false)
                            }
                        )
                    }
                }
            }
            fragment = dialog
            // Once shown, the caller stays suspended until a click lambda dismisses the fragment
            // and resumes the continuation.
            dialog.showDialog(manager)
        }
    }
}
