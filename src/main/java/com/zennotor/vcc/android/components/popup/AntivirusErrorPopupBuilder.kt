/*
 * Fills an alert dialog builder for the popup shown when the antivirus check rejects a client
 * file. The header and message come from the component's text resources, and a single OK button is
 * added. It is passed as a builder lambda through (AlertDialogBuilder) -> Unit.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.alert.AlertDialogBuilder
import com.zennotor.vcc.android.dialogs.material.builder.dialog.positiveButton
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

/**
 * Antivirus error popup builder
 */
internal class AntivirusErrorPopupBuilder(private val component: DemoNewPopupRenderingComponent) : (AlertDialogBuilder) -> Unit {
    /**
     * @see (AlertDialogBuilder) -> Unit.invoke
     */
    override fun invoke(builder: AlertDialogBuilder) {
        builder.titleText = this@AntivirusErrorPopupBuilder.component.textResourcesProvider.getText(ApplicationTextResourcesKey.ClientFileErrorFromAntivirusCheckerHeader)
        builder.messageText = this@AntivirusErrorPopupBuilder.component.textResourcesProvider.getText(ApplicationTextResourcesKey.ClientFileErrorFromAntivirusChecker)

        // Only a caption is set here and no click listener is registered, so the popup offers
        // nothing beyond acknowledging the error.
        builder.positiveButton {
            text = component.textResourcesProvider.getText(ApplicationTextResourcesKey.OkButtonCaption)
        }
    }
}
