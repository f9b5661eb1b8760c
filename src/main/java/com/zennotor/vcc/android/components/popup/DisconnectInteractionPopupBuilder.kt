/*
 * Fills an alert dialog as a disconnect confirmation, with a localized title, the caller's message
 * shown unchanged, and two buttons configured by their own builder classes.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.alert.AlertDialogBuilder
import com.zennotor.vcc.android.dialogs.material.builder.dialog.negativeButton
import com.zennotor.vcc.android.dialogs.material.builder.dialog.positiveButton
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

internal class DisconnectInteractionPopupBuilder(
    val component: DemoNewPopupRenderingComponent,
    private val message: String,
    val acceptButtonAction: (() -> Unit)?
) : (AlertDialogBuilder) -> Unit {

    override fun invoke(builder: AlertDialogBuilder) {
        builder.titleText = component.textResourcesProvider.getText(ApplicationTextResourcesKey.DisconnectConfirmationTitle)
        builder.messageText =  message
        // Each button builder receives this instance, which gives it access to the shared
        // component and to acceptButtonAction.
        builder.positiveButton(DisconnectInteractionPopupButton(this))
        builder.negativeButton(DisconnectInteractionNegativeButtonBuilder(this))
    }
}
