/*
 * Configures the alert shown when the client is about to leave the chat: a localized title plus
 * positive, negative and neutral buttons. Each button is set up by its own helper, which receives
 * this instance and reads the component and its matching action from it.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.alert.AlertDialogBuilder
import com.zennotor.vcc.android.dialogs.material.builder.dialog.negativeButton
import com.zennotor.vcc.android.dialogs.material.builder.dialog.neutralButton
import com.zennotor.vcc.android.dialogs.material.builder.dialog.positiveButton
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

/**
 * All three actions are nullable, and a null action leaves its button's click with no effect.
 */
internal class UserLeavingDialogInit(
    val component: DemoNewPopupRenderingComponent,
    val acceptButtonAction: (() -> Unit)?,
    val denyButtonAction: (() -> Unit)?,
    val neutralButtonAction: (() -> Unit)?
) : (AlertDialogBuilder) -> Unit {

    override fun invoke(builder: AlertDialogBuilder) {
        with(builder) {

            titleText = component.textResourcesProvider.getText(ApplicationTextResourcesKey.PopupClientLeavingChatTitle)

            positiveButton(UserLeavingAcceptButton(this@UserLeavingDialogInit))

            negativeButton(UserLeavingDenyButton(this@UserLeavingDialogInit))

            neutralButton(UserLeavingNeutralButton(this@UserLeavingDialogInit))

        }
    }
}
