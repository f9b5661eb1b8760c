/*
 * Fills an alert dialog reporting a cancelled online legitimation process. Its title and subtitle
 * come from text resources, and its single positive button is built by
 * OlpCancelledPositiveButtonBuilder, which reads acceptButtonAction from this instance.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.alert.AlertDialogBuilder
import com.zennotor.vcc.android.dialogs.material.builder.dialog.positiveButton
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

internal class OlpCancelledDialogBuilder(
    val component: DemoNewPopupRenderingComponent,
    val acceptButtonAction: (() -> Unit)?,
) : (AlertDialogBuilder) -> Unit {

    override fun invoke(builder: AlertDialogBuilder) {
        builder.titleText = component.textResourcesProvider.getText(ApplicationTextResourcesKey.OnlineLegitimationProcessCancelPopupTitle)
        builder.messageText = component.textResourcesProvider.getText(ApplicationTextResourcesKey.OnlineLegitimationCancelSubtitle)

        builder.positiveButton(OlpCancelledPositiveButtonBuilder(this))
    }
}
