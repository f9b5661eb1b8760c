/*
 * Labels the cancellation dialog's only button with the localized OK caption. Tapping it runs the
 * parent's acceptButtonAction when one was given, and otherwise triggers nothing here.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.dialog.PositiveButton
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

internal class OlpCancelledPositiveButtonBuilder(private val parent: OlpCancelledDialogBuilder) : (PositiveButton) -> Unit {

    override fun invoke(p1: PositiveButton) {
        p1.text = parent.component.textResourcesProvider.getText(ApplicationTextResourcesKey.OkButtonCaption)
        p1.onClickListener = { _, _ -> parent.acceptButtonAction?.invoke() }
    }
}
