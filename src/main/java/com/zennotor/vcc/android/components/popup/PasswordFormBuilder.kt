/*
 * Builds a password-entry form dialog by filling a DialogFormBuilder with a localized title, a
 * fixed prompt, one masked password field and accept and finish buttons. It works like the login
 * form, but with a password field in place of the text field. On accept, the text typed under
 * passwordFieldId is read back from the dialog and handed to the caller's action.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.dialog.negativeButton
import com.zennotor.vcc.android.dialogs.material.builder.dialog.positiveButton
import com.zennotor.vcc.android.dialogs.material.builder.form.DialogFormBuilder
import com.zennotor.vcc.android.dialogs.material.dialog.form.DemoFormDialog
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

internal class PasswordFormBuilder(
    private val component: DemoNewPopupRenderingComponent,
    private val passwordFieldId: String,
    private val acceptButtonAction: (Array<String>) -> Unit,
    private val denyButtonAction: (() -> Unit)?,
) : (DialogFormBuilder) -> Unit {
    override fun invoke(builder: DialogFormBuilder) {
        builder.titleText = component.textResourcesProvider.getText(ApplicationTextResourcesKey.AuthenticationLoginText)
        builder.messageText = "Please enter your password"

        builder.formItems {
            password {
                id = passwordFieldId
                label =
                    component.textResourcesProvider.getText(ApplicationTextResourcesKey.ClientAuthenticationPasswordWatermark)
                // Shows an icon on the password input, which the form component presumably uses to
                // reveal the typed characters.
                showPasswordIcon = true
            }
        }

        builder.positiveButton {
            text = component.textResourcesProvider.getText(ApplicationTextResourcesKey.AuthenticationAcceptContent)
            onClickListener = { dialog, _ ->
                (dialog as? DemoFormDialog)?.let {
                    // The callback receives an array whose only element is the password read under
                    // the same id that declared the field.
                    acceptButtonAction(arrayOf(it.getTextFromInput(passwordFieldId)))
                }
            }
        }

        builder.negativeButton {
            text = component.textResourcesProvider.getText(ApplicationTextResourcesKey.AuthenticationPanelFinishContent)
            // The deny action is optional; without one, the finish button still appears but its
            // click does nothing here.
            onClickListener = { _, _ -> denyButtonAction?.invoke() }
        }
    }
}
