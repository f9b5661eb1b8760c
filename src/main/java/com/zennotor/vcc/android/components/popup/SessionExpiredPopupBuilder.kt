/*
 * Fills an alert dialog for an expired session. The message text comes from the resource whose key
 * name is given as messageCode, while the title and the close-button caption use fixed keys.
 * Pressing close hands control to the exit navigator's sessionExpired action.
 */
package com.zennotor.vcc.android.components.popup

import timber.log.Timber
import com.zennotor.vcc.android.dialogs.material.builder.alert.AlertDialogBuilder
import com.zennotor.vcc.android.dialogs.material.builder.dialog.positiveButton
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

class SessionExpiredPopupBuilder(private val component: DemoNewPopupRenderingComponent, private val messageCode: String?): (AlertDialogBuilder) -> Unit {

    override fun invoke(builder: AlertDialogBuilder) {
        // If messageCode is null or names no known key, getText receives a null key; what text
        // that yields depends on the provider.
        builder.messageText = component.textResourcesProvider.getText(resolveKey(messageCode))
        builder.titleText = component.textResourcesProvider.getText(ApplicationTextResourcesKey.PopupErrorTitle)
        builder.positiveButton {
            text = component.textResourcesProvider.getText(ApplicationTextResourcesKey.CloseWindowButtonCaption)
            // Both listener arguments are ignored; the click only triggers the navigator.
            onClickListener = { _, _ -> component.exitActionsNavigator.sessionExpired() }
        }
    }

    // Maps a text resource name to its key; null when the name is missing or unknown.
    private fun resolveKey(name: String?): ApplicationTextResourcesKey? =
        try {
            Timber.d("asKey extension for:$name")
            name?.let { ApplicationTextResourcesKey.valueOf(it) }
                ?.also { Timber.d("asKey extension for:$name = $it") }
        } catch (e: Exception) {
            Timber.e(e, "asKey extension error")
            null
        }
}
