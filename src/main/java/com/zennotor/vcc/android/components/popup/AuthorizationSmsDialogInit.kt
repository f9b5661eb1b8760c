/*
 * Configures the SMS authorization form dialog with a localized title and message, then hands the
 * form items and both buttons to helper objects. Each helper receives this instance as its parent
 * and reads component, inputAuthorizationId and the actions back from it, so the constructor
 * values are the state the whole dialog shares.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.dialog.negativeButton
import com.zennotor.vcc.android.dialogs.material.builder.dialog.positiveButton
import com.zennotor.vcc.android.dialogs.material.builder.form.DialogFormBuilder
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

/**
 * Passed to a builder as a function; inputAuthorizationId is the key the positive button uses to
 * read the entered text.
 */
internal class AuthorizationSmsDialogInit(
    val component: DemoNewPopupRenderingComponent,
    val inputAuthorizationId: String,
    val acceptButtonAction: (String) -> Unit,
    val denyButtonAction: (() -> Unit)?
) : (DialogFormBuilder) -> Unit {

    override fun invoke(builder: DialogFormBuilder) {

        with(builder) {

            titleText = component.textResourcesProvider.getText(ApplicationTextResourcesKey.OperationAuthorizationCaptionHeader)
            messageText = component.textResourcesProvider.getText(ApplicationTextResourcesKey.OperationAuthorizationCaption)

            formItems(SmsFormItemsBuilder(inputAuthorizationId))

            positiveButton(AuthorizationSmsPositiveButton(this@AuthorizationSmsDialogInit))

            negativeButton(AuthorizationSmsNegativeButton(this@AuthorizationSmsDialogInit))

        }

    }

}
