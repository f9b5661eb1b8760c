/*
 * Labels the negative button of the leaving-chat dialog with the GoToMobileBankingButton text and
 * makes a click run the parent's denyButtonAction.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.dialog.NegativeButton
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

/**
 * Inits the negative button of the dialog
 */
internal class UserLeavingDenyButton(
    private val parent: UserLeavingDialogInit
) : (NegativeButton) -> Unit {
    override fun invoke(button: NegativeButton): Unit = with(button) {
        text = parent.component.textResourcesProvider.getText(ApplicationTextResourcesKey.GoToMobileBankingButton)
        // When denyButtonAction is null the click does nothing.
        onClickListener = { _, _ -> parent.denyButtonAction?.invoke() }
    }
}
