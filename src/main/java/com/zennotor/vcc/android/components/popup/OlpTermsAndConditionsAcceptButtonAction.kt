/*
 * Sets up the accept button of the terms-and-conditions dialog from state kept in the given
 * OlpTermsAndConditionsDialogBuilder. The caption comes from a resource key named in the
 * component's parametrization, the enabled state from the current conditions, and a click is
 * forwarded to acceptButtonAction.
 */
package com.zennotor.vcc.android.components.popup

import timber.log.Timber
import com.zennotor.vcc.android.dialogs.material.builder.dialog.PositiveButton
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider

internal class OlpTermsAndConditionsAcceptButtonAction(val outer: OlpTermsAndConditionsDialogBuilder) : (PositiveButton) -> Unit {
    override fun invoke(positiveButton: PositiveButton) {
        val textResourcesProvider: ITextResourcesProvider = outer.component.textResourcesProvider
        val acceptButtonText = outer.component.parametrization.acceptButtonText
        // Resolve the configured text into a resource key; stays null when it is missing or unknown
        var key: ApplicationTextResourcesKey? = null
        try {
            Timber.d("asKey extension for:$acceptButtonText")
            if (acceptButtonText != null) {
                // valueOf needs an exact enum constant name and throws otherwise; the catch logs
                // it and leaves key null, so the button is still built.
                val parsedKey = ApplicationTextResourcesKey.valueOf(acceptButtonText)
                Timber.d("asKey extension for:$acceptButtonText = $parsedKey")
                key = parsedKey
            }
        } catch (e: Exception) {
            Timber.e(e, "asKey extension error")
        }
        positiveButton.text =
            textResourcesProvider.getSpanned(key).toString()
        // Whether the button is enabled is decided once, when this action runs, from the
        // conditions at that moment.
        positiveButton.isEnabled = outer.component.decideIfButtonShouldBeActivated(outer.viewState.conditions)
        positiveButton.onClickListener = { dialog, buttonAction ->
            outer.acceptButtonAction?.invoke()
        }
    }
}
