/*
 * Handler for choosing a dismiss option. It passes the offer to onDismissOptionSelected and then
 * closes the dismiss popup.
 */
package com.sc.ui_components.offersBanner.ui

import androidx.compose.runtime.MutableState
import com.sc.core_model.entities.OfferEntity
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class DismissOptionHandler(
    private val onDismissOptionSelected: Function1<OfferEntity, Unit>,
    private val offer: OfferEntity,
    private val showDismissPopup: MutableState<Boolean>,
) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(string: String) {
        onDismissOptionSelected(offer)
        // The popup is closed only after the callback returns, so an exception thrown in the
        // callback leaves the popup open.
        showDismissPopup.value = false
    }
}
