/*
 * Builds a dialog asking the user to accept a change of conversation type. It has a localized
 * header, a message formatted from typePattern with interactionTypeText, and accept and deny
 * buttons whose builders read the two actions from this instance.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.alert.AlertDialogBuilder
import com.zennotor.vcc.android.dialogs.material.builder.dialog.negativeButton
import com.zennotor.vcc.android.dialogs.material.builder.dialog.positiveButton
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

internal class InteractionChangeDialogBuilder(
    val component: DemoNewPopupRenderingComponent,
    private val typePattern: ApplicationTextResourcesKey,
    private val interactionTypeText: String,
    val acceptButtonAction: (() -> Unit)?,
    val denyButtonAction: (() -> Unit)?
) : (AlertDialogBuilder) -> Unit {

    override fun invoke(builder: AlertDialogBuilder) {
        builder.titleText = component.textResourcesProvider.getText(ApplicationTextResourcesKey.ChangeConversationTypeMessageHeader)
        // Each literal <br> in the formatted text becomes a newline, so "A<br>B" is shown on two
        // lines.
        builder.messageText = component.textResourcesProvider
            .getText(typePattern, interactionTypeText)
            .replace("<br>", "\n")

        builder.positiveButton(InteractionChangePositiveButtonBuilder(this))
        builder.negativeButton(InteractionChangeNegativeButtonBuilder(this))
    }
}
