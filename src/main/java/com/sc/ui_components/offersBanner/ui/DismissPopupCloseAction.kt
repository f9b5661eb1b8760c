/*
 * Close callback for the dismiss popup. It writes false into the shared showDismissPopup state,
 * which hides the popup wherever that state is read.
 */
package com.sc.ui_components.offersBanner.ui

import androidx.compose.runtime.MutableState
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class DismissPopupCloseAction(private val showDismissPopup: MutableState<Boolean>) :
    Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        showDismissPopup.value = false
    }
}
