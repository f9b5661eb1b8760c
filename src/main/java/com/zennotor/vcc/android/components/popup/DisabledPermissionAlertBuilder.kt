/*
 * Fills an alert dialog builder with the given message and a single OK button; the instance is
 * itself a function and is applied by passing it an AlertDialogBuilder.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.alert.AlertDialogBuilder
import com.zennotor.vcc.android.dialogs.material.builder.dialog.positiveButton
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

internal class DisabledPermissionAlertBuilder(
    private val component: DemoNewPopupRenderingComponent,
    private val message: String,
    private val acceptButtonAction: (() -> Unit)?
) : (AlertDialogBuilder) -> Unit {
    override fun invoke(builder: AlertDialogBuilder) {
        builder.messageText = message

        builder.positiveButton {
            text = component.textResourcesProvider.getText(ApplicationTextResourcesKey.OkButtonCaption)
            // The click handler ignores the dialog and button it receives, so tapping OK only runs
            // the optional action, and does nothing here when none was supplied.
            onClickListener = { _, _ -> acceptButtonAction?.invoke() }
        }
    }
}
