/*
 * Builds an error alert whose message depends on the event. A non-blank event message is parsed as
 * an ApplicationTextResourcesKey name and its text is looked up. A single positive button is added
 * by ErrorScreenPositiveButtonBuilder, which reads acceptButtonAction from this instance.
 */
package com.zennotor.vcc.android.components.popup

import timber.log.Timber
import com.zennotor.vcc.android.components.initializing.error.PelvitorErrorEvent
import com.zennotor.vcc.android.dialogs.material.builder.alert.AlertDialogBuilder
import com.zennotor.vcc.android.dialogs.material.builder.dialog.positiveButton
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

internal class ErrorScreenBuilder(
    val component: DemoNewPopupRenderingComponent,
    private val event: PelvitorErrorEvent,
    val acceptButtonAction: (() -> Unit)?,
) : (AlertDialogBuilder) -> Unit {

    override fun invoke(builder: AlertDialogBuilder) {
        // A blank message skips the lookup entirely, so messageText is set to null.
        builder.messageText = event.message.takeUnless { it.isBlank() }?.let {
            val textResourcesProvider = component.textResourcesProvider
            // The message is treated as a text resource key name; an unknown name yields a null key
            var key: ApplicationTextResourcesKey? = null
            try {
                Timber.d("asKey extension for:$it")
                val parsedKey = ApplicationTextResourcesKey.valueOf(it)
                Timber.d("asKey extension for:$it = $parsedKey")
                key = parsedKey
            } catch (e: Exception) {
                Timber.e(e, "asKey extension error")
            }
            textResourcesProvider.getText(key)
        }

        builder.positiveButton(ErrorScreenPositiveButtonBuilder(this))
    }
}
