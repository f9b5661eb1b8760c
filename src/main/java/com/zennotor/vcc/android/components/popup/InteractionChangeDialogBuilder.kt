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

    override fun invoke(p1: AlertDialogBuilder) {
        p1.titleText = component.textResourcesProvider.getText(ApplicationTextResourcesKey.ChangeConversationTypeMessageHeader)
        // Each literal <br> in the formatted text becomes a newline, so "A<br>B" is shown on two
        // lines.
        p1.messageText = component.textResourcesProvider
            .getText(typePattern, interactionTypeText)
            .replace("<br>", "\n")

        p1.positiveButton(InteractionChangePositiveButtonBuilder(this))
        p1.negativeButton(InteractionChangeNegativeButtonBuilder(this))
    }
}
