/*
 * Sets up the deny button of the terms-and-conditions dialog. As with the accept button, its
 * caption is resolved from a resource key named in the component's parametrization, and a click is
 * forwarded to the builder's denyButtonAction.
 */
package com.zennotor.vcc.android.components.popup

import timber.log.Timber
import com.zennotor.vcc.android.dialogs.material.builder.dialog.NegativeButton
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider

internal class OlpTermsAndConditionsDenyButtonAction(val outer: OlpTermsAndConditionsDialogBuilder) : (NegativeButton) -> Unit {
    override fun invoke(negativeButton: NegativeButton) {
        val textResourcesProvider: ITextResourcesProvider = outer.component.textResourcesProvider
        val denyButtonText = outer.component.parametrization.denyButtonText
        // Resolve the configured text into a resource key; stays null when it is missing or unknown
        var key: ApplicationTextResourcesKey? = null
        try {
            Timber.d("asKey extension for:$denyButtonText")
            if (denyButtonText != null) {
                // An unknown or misspelled name makes valueOf throw; the error is logged and the
                // caption is requested with a null key.
                val parsedKey = ApplicationTextResourcesKey.valueOf(denyButtonText)
                Timber.d("asKey extension for:$denyButtonText = $parsedKey")
                key = parsedKey
            }
        } catch (e: Exception) {
            Timber.e(e, "asKey extension error")
        }
        // No enabled state is set here, so this button does not depend on which conditions are
        // checked.
        negativeButton.text =
            textResourcesProvider.getSpanned(
                key = key).toString()
        negativeButton.onClickListener = { dialog, buttonAction ->
            outer.denyButtonAction?.invoke()
        }
    }
}
