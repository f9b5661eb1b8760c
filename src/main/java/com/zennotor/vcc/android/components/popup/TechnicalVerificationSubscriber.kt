/*
 * Bridges a two-button alert dialog into a reactive Single, so a caller can wait for the user's
 * choice. Subscribing builds and shows the dialog on the given context. The built dialog is passed
 * to component.dialogActions before it is shown.
 */
package com.zennotor.vcc.android.components.popup

import android.content.Context
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import com.zennotor.vcc.android.dialogs.material.builder.alert.alertDialog
import com.zennotor.vcc.android.dialogs.material.builder.dialog.negativeButton
import com.zennotor.vcc.android.dialogs.material.builder.dialog.positiveButton
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

/**
 * Displays a popup with the given message and two buttons.
 * Emits true when the continue button is clicked and false when the finish button is clicked.
 */
class TechnicalVerificationSubscriber(
    private val component: DemoNewPopupRenderingComponent,
    private val context: Context,
    private val message: String
) : SingleOnSubscribe<Boolean> {

    /**
     * Runs once for each subscription, so each subscriber gets its own dialog. The emitter
     * completes only from a button click, so the Single stays pending until the user chooses.
     */
    override fun subscribe(emitter: SingleEmitter<Boolean>) {
        context.alertDialog {
            messageText = message

            positiveButton {
                text = component.textResourcesProvider.getText(ApplicationTextResourcesKey.TechnicalSetupContinueCaption)
                onClickListener = { _, _ -> emitter.onSuccess(true) }
            }

            negativeButton {
                text = component.textResourcesProvider.getText(ApplicationTextResourcesKey.TechnicalSetupFinishCaption)
                onClickListener = { _, _ -> emitter.onSuccess(false) }
            }
        }.create()
            .also { component.dialogActions(it) }
            .show()
    }
}
