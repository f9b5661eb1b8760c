/*
 * Hide callback for the dismiss popup. Like DismissPopupCloseAction, it writes false into
 * showDismissPopup.
 */
package com.sc.ui_components.offersBanner.ui

import androidx.compose.runtime.MutableState
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class DismissPopupHideAction(private val showDismissPopup: MutableState<Boolean>) :
    Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        showDismissPopup.value = false
    }
}
