/*
 * Sets up the accept button of the SMS authorization dialog with a localized label and a click
 * handler that sends the entered text to the parent's acceptButtonAction.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.dialog.PositiveButton
import com.zennotor.vcc.android.dialogs.material.dialog.form.DemoFormDialog
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

internal class AuthorizationSmsPositiveButton(
    private val parent: AuthorizationSmsDialogInit
) : (PositiveButton) -> Unit {

    override fun invoke(button: PositiveButton) {
        with(button) {
            text = parent.component.textResourcesProvider.getText(ApplicationTextResourcesKey.OperationAuthorizationAcceptContent)
            onClickListener = { dialog, _ ->

                (dialog as? DemoFormDialog)?.let {
                    parent.acceptButtonAction(it.getTextFromInput(parent.inputAuthorizationId))
                }

            }
        }
    }
}
