/*
 * Sets up the cancel button of the SMS authorization dialog with a localized label; a click runs
 * the parent's denyButtonAction, or does nothing when that action is null.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.dialog.NegativeButton
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

internal class AuthorizationSmsNegativeButton(
    private val parent: AuthorizationSmsDialogInit
) : (NegativeButton) -> Unit {

    override fun invoke(button: NegativeButton) {
        with(button) {
            text = parent.component.textResourcesProvider.getText(ApplicationTextResourcesKey.OperationAuthorizationCancelContent)
            onClickListener = { _, _ -> parent.denyButtonAction?.invoke() }
        }
    }
}
