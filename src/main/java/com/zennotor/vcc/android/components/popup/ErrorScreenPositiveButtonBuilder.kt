/*
 * Sets the error alert's single positive button to the localized disconnect caption. Tapping it
 * runs the parent's acceptButtonAction, or does nothing when that action is null.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.dialog.PositiveButton
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

internal class ErrorScreenPositiveButtonBuilder(private val parent: ErrorScreenBuilder) : (PositiveButton) -> Unit {

    override fun invoke(button: PositiveButton) {
        button.text = parent.component.textResourcesProvider.getText(ApplicationTextResourcesKey.DisconnectButtonCaption)
        button.onClickListener = { _, _ -> parent.acceptButtonAction?.invoke() }
    }
}
