/*
 * Sets the deny button of the conversation type change dialog to its localized caption. A tap runs
 * the parent's denyButtonAction, and nothing happens when that action is null.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.dialog.NegativeButton
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

internal class InteractionChangeNegativeButtonBuilder(private val parent: InteractionChangeDialogBuilder) :
    (NegativeButton) -> Unit {

    override fun invoke(button: NegativeButton) {
        button.text = parent.component.textResourcesProvider.getText(ApplicationTextResourcesKey.DenyChangeConversationType)
        button.onClickListener = { _, _ -> parent.denyButtonAction?.invoke() }
    }
}
