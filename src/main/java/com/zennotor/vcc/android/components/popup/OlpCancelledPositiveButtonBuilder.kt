/*
 * Labels the cancellation dialog's only button with the localized OK caption. Tapping it runs the
 * parent's acceptButtonAction when one was given, and otherwise triggers nothing here.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.dialog.PositiveButton
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

internal class OlpCancelledPositiveButtonBuilder(private val parent: OlpCancelledDialogBuilder) : (PositiveButton) -> Unit {

    override fun invoke(button: PositiveButton) {
        button.text = parent.component.textResourcesProvider.getText(ApplicationTextResourcesKey.OkButtonCaption)
        button.onClickListener = { _, _ -> parent.acceptButtonAction?.invoke() }
    }
}
