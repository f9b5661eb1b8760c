/*
 * Turns the question of whether to continue with an already existing interaction into a
 * Single<Boolean>. Every subscription builds a new alert dialog and shows it, with title, message
 * and button captions looked up from the component's text resources. The button the user presses
 * resolves the Single: proceed gives true, cancel gives false.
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
 * Existing interaction dialog on subscribe
 */
internal class ExistingInteractionDialogOnSubscribe(
    private val component: DemoNewPopupRenderingComponent,
    private val context: Context
) : SingleOnSubscribe<Boolean> {
    /**
     * @see SingleOnSubscribe.subscribe
     */
    override fun subscribe(emitter: SingleEmitter<Boolean>) {
        val dialog = this.context.alertDialog {
            titleText = this@ExistingInteractionDialogOnSubscribe.component.textResourcesProvider.getText(
                ApplicationTextResourcesKey.MobileClientInteractionExistsTitle
            )
            messageText = this@ExistingInteractionDialogOnSubscribe.component.textResourcesProvider.getText(
                ApplicationTextResourcesKey.MobileClientInteractionExists
            )

            positiveButton {
                text = this@ExistingInteractionDialogOnSubscribe.component.textResourcesProvider.getText(
                    ApplicationTextResourcesKey.MobileClientInteractionExistsProceed
                )
                // Proceed resolves the subscriber with true.
                onClickListener = { _, _ ->
                    emitter.onSuccess(true)
                }
            }

            negativeButton {
                text = this@ExistingInteractionDialogOnSubscribe.component.textResourcesProvider.getText(
                    ApplicationTextResourcesKey.MobileClientInteractionExistsCancel
                )
                // Cancel resolves the subscriber with false, so callers can tell a refusal apart
                // from a confirmation.
                onClickListener = { _, _ ->
                    emitter.onSuccess(false)
                }
            }
        }

        // The component's dialogActions receives the created dialog before show, so whatever it
        // applies is in place when the dialog first appears.
        dialog.create().also { dialogInterface ->
            // apply component actions
            this.component.dialogActions(dialogInterface)
            // show dialog
            dialogInterface.show()
        }
    }
}
