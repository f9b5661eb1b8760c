/*
 * Labels the disconnect confirmation's negative button with the localized cancel caption, which it
 * reads through the parent builder's component, and sets no click listener.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.dialog.NegativeButton
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

internal class DisconnectInteractionNegativeButtonBuilder(private val parent: DisconnectInteractionPopupBuilder) :
    (NegativeButton) -> Unit {

    override fun invoke(button: NegativeButton) {
        button.text = parent.component.textResourcesProvider.getText(ApplicationTextResourcesKey.CancelButtonCaption)
    }
}
