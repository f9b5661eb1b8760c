/*
 * Sets the accept button of the conversation type change dialog to its localized caption. A tap
 * runs the parent's acceptButtonAction, and nothing happens when that action is null.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.dialog.PositiveButton
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

internal class InteractionChangePositiveButtonBuilder(private val parent: InteractionChangeDialogBuilder) :
    (PositiveButton) -> Unit {

    override fun invoke(button: PositiveButton) {
        button.text = parent.component.textResourcesProvider.getText(ApplicationTextResourcesKey.AcceptChangeConversationType)
        button.onClickListener = { _, _ -> parent.acceptButtonAction?.invoke() }
    }
}
