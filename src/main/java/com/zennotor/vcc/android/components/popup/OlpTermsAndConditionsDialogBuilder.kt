/*
 * Sets up a list dialog for the OLP terms-and-conditions state. Invoked with a DialogListBuilder,
 * it takes the title and caption from text resources named by the component's parametrization. It
 * also passes itself to the accept, deny and list-item action wrappers, which read its callbacks.
 * Auto-dismiss is switched off before any handler is attached.
 */
package com.zennotor.vcc.android.components.popup

import timber.log.Timber
import com.zennotor.vcc.android.dialogs.material.builder.dialog.negativeButton
import com.zennotor.vcc.android.dialogs.material.builder.dialog.positiveButton
import com.zennotor.vcc.android.dialogs.material.builder.list.DialogListBuilder
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPViewState
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

/**
 * Builder of OLP terms and conditions popup.
 *
 * @param viewState presented state.
 */
class OlpTermsAndConditionsDialogBuilder(
    val component: DemoNewPopupRenderingComponent,
    val viewState: OLPViewState.OLPTermsAndConditionsViewState,
    val acceptButtonAction: (() -> Unit)?,
    val denyButtonAction: (() -> Unit)?,
    val listItemAction: ((Int, Boolean) -> Unit)?
) : (DialogListBuilder) -> Unit {

    override fun invoke(listBuilder: DialogListBuilder) {
        with(listBuilder) {
            autoDismiss = false
            // getSpanned(...).toString() drops any styling, so the title is plain text; a null key
            // from resolveKey is passed on to the provider as is.
            titleText = component.textResourcesProvider.getSpanned(resolveKey(component.parametrization.headerText)).toString()
            // The caption is always prefixed with an asterisk and a space, so a resolved text
            // "Required" shows as "* Required".
            bottomCaption = "* ${component.textResourcesProvider.getSpanned(resolveKey(component.parametrization.descriptionText)).toString()}"
            positiveButton(OlpTermsAndConditionsAcceptButtonAction(this@OlpTermsAndConditionsDialogBuilder))
            negativeButton(OlpTermsAndConditionsDenyButtonAction(this@OlpTermsAndConditionsDialogBuilder))
            listItems(OlpTermsAndConditionsListItemsAction(this@OlpTermsAndConditionsDialogBuilder))
        }
    }

    // Maps a text resource name to its key; null when the name is missing or unknown.
    private fun resolveKey(name: String?): ApplicationTextResourcesKey? =
        try {
            Timber.d("asKey extension for:$name")
            // valueOf needs the exact, case-sensitive constant name; any other name throws, and
            // the catch below turns that into null.
            name?.let { ApplicationTextResourcesKey.valueOf(it) }
                ?.also { Timber.d("asKey extension for:$name = $it") }
        } catch (e: Exception) {
            Timber.e(e, "asKey extension error")
            null
        }
}
