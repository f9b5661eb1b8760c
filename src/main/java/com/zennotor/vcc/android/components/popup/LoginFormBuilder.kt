/*
 * Fills a form dialog builder with a localized title, a fixed login prompt, one text field and
 * accept and finish buttons. The instance is a function applied to a DialogFormBuilder. The
 * loginFieldId given at construction ties the declared field to the value read back when accept is
 * tapped.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.dialog.negativeButton
import com.zennotor.vcc.android.dialogs.material.builder.dialog.positiveButton
import com.zennotor.vcc.android.dialogs.material.builder.form.DialogFormBuilder
import com.zennotor.vcc.android.dialogs.material.dialog.form.DemoFormDialog
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

internal class LoginFormBuilder(
    private val component: DemoNewPopupRenderingComponent,
    private val loginFieldId: String,
    private val acceptButtonAction: (Array<String>) -> Unit,
    private val denyButtonAction: (() -> Unit)?
) : (DialogFormBuilder) -> Unit {
    override fun invoke(builder: DialogFormBuilder) {
        builder.titleText = component.textResourcesProvider.getText(ApplicationTextResourcesKey.AuthenticationLoginText)
        builder.messageText = "Please enter your login"

        builder.formItems {
            text {
                // The same id is later passed to getTextFromInput in the accept handler, so the
                // two must stay identical.
                id = loginFieldId
                label =
                    component.textResourcesProvider.getText(ApplicationTextResourcesKey.ClientAuthenticationLoginWatermark)
            }
        }

        builder.positiveButton {
            text = component.textResourcesProvider.getText(ApplicationTextResourcesKey.AuthenticationAcceptContent)
            onClickListener = { dialog, _ ->
                (dialog as? DemoFormDialog)?.let {
                    // Wraps the login in a one-element array so that this callback has the same
                    // Array<String> shape as the password form's.
                    acceptButtonAction(arrayOf(it.getTextFromInput(loginFieldId)))
                }
            }
        }

        builder.negativeButton {
            text = component.textResourcesProvider.getText(ApplicationTextResourcesKey.AuthenticationPanelFinishContent)
            // When no deny action is given, the finish button is still shown, but clicking it runs
            // nothing here.
            onClickListener = { _, _ -> denyButtonAction?.invoke() }
        }
    }
}
