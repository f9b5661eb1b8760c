/*
 * Configures the alert dialog shown when the online legitimation process ends with a technical
 * error. It is built like the finish dialog, with a localized title, message and OK caption and a
 * positive button that runs the optional acceptButtonAction.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.alert.AlertDialogBuilder
import com.zennotor.vcc.android.dialogs.material.builder.dialog.positiveButton
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

/**
 * Lambda of the dialog action using [AlertDialogBuilder] to implement the content of error dialog
 */
internal class OlpTechnicalErrorDialogAction(
    val component: DemoNewPopupRenderingComponent,
    val acceptButtonAction: (() -> Unit)?) : (AlertDialogBuilder) -> Unit {
    override fun invoke(dialogBuilder: AlertDialogBuilder) {
        dialogBuilder.titleText =
            component.textResourcesProvider
                .getText(ApplicationTextResourcesKey.OnlineLegitimationProcessOverPopupTitle)
        // Only this message key differs from the finish dialog; the title key is shared, so both
        // dialogs carry the same heading.
        dialogBuilder.messageText =
            component.textResourcesProvider
                .getText(ApplicationTextResourcesKey.OnlineLegitimationErrorMessageEndOfOlpProcess)
        dialogBuilder.positiveButton {
            text =
                component.textResourcesProvider
                    .getText(ApplicationTextResourcesKey.OkButtonCaption)
            onClickListener = { dialog, action ->
                acceptButtonAction?.invoke()
            }
        }
    }
}
