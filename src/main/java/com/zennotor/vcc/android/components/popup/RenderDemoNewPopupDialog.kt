/*
 * Fills an AlertDialogBuilder with a popup's message and title, then adds a positive and a
 * negative button. Each button is configured by a helper object that receives this whole instance
 * rather than single values. The class implements (AlertDialogBuilder) -> Unit, so it can be
 * passed wherever a builder lambda is expected.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.alert.AlertDialogBuilder
import com.zennotor.vcc.android.dialogs.material.builder.dialog.negativeButton
import com.zennotor.vcc.android.dialogs.material.builder.dialog.positiveButton

/**
 * Renders demo new popup dialog
 */
internal class RenderDemoNewPopupDialog(
    val message: CharSequence?,
    val title: CharSequence?,
    val acceptButtonText: CharSequence?,
    val acceptButtonAction: (() -> Unit)?,
    val denyButtonText: CharSequence?,
    val denyButtonAction: (() -> Unit)?
) : (AlertDialogBuilder) -> Unit {
    /**
     * @see (AlertDialogBuilder) -> Unit.invoke
     */
    override fun invoke(builder: AlertDialogBuilder) {
        builder.messageText = message
        builder.titleText = title

        // Both helpers get `this`, so any texts or actions they use come from the values given to
        // this constructor.
        val positiveAction = PopupAcceptButton(this)
        builder.positiveButton(positiveAction)

        val negativeAction = PopupDenyButton(this)
        builder.negativeButton(negativeAction)
    }
}
