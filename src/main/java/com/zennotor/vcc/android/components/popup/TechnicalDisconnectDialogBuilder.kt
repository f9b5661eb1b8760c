/*
 * Fills an alert dialog for a technical disconnection. It uses a fixed error title, the default
 * disconnect message and a single close button that runs the optional accept action.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.alert.AlertDialogBuilder
import com.zennotor.vcc.android.dialogs.material.builder.dialog.positiveButton
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

class TechnicalDisconnectDialogBuilder(
    private val component: DemoNewPopupRenderingComponent,
    private val acceptButtonAction: (() -> Unit)?
) : (AlertDialogBuilder) -> Unit {

    override fun invoke(builder: AlertDialogBuilder) {
        builder.titleText = component.textResourcesProvider.getText(ApplicationTextResourcesKey.PopupErrorTitle)

        builder.messageText = component.textResourcesProvider
            .getText(ApplicationTextResourcesKey.ErrorViewDefaultDisconnectInfo)

        builder.positiveButton {
            text = component.textResourcesProvider.getText(ApplicationTextResourcesKey.BusinessErrorClose)
            // When acceptButtonAction is null, the click runs no action from this builder.
            onClickListener = { _, _ -> acceptButtonAction?.invoke() }
        }
    }
}
