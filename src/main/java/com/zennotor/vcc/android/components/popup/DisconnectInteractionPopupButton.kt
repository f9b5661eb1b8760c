/*
 * Configures the positive button of the disconnect popup on behalf of its owning
 * DisconnectInteractionPopupBuilder. The caption is taken from the owner's component text
 * resources.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.dialog.PositiveButton
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

/**
 * Disconnect interaction popup button
 */
internal class DisconnectInteractionPopupButton(private val owner: DisconnectInteractionPopupBuilder) : (PositiveButton) -> Unit {
    /**
     * @see (PositiveButton) -> Unit.invoke
     */
    override fun invoke(button: PositiveButton) {
        button.text = this@DisconnectInteractionPopupButton.owner.component.textResourcesProvider.getText(
            ApplicationTextResourcesKey.DisconnectButtonCaption
        )

        // The owner's accept action is read when the button is clicked, not when it is built. A
        // null action makes the click do nothing here.
        button.onClickListener = { _, _ ->
            this@DisconnectInteractionPopupButton.owner.acceptButtonAction?.invoke()
        }
    }
}
