/*
 * Pads a layout's bottom by the keyboard height minus the navigation bar height.
 */
package com.sc.feature_payments.common.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalDensity
import com.google.accompanist.insets.LocalWindowInsets

fun Modifier.imePaddingWithoutNavigationBars() = composed {
    // exclude navigation bars imePadding()
    val insets = LocalWindowInsets.current
    val density = LocalDensity.current
    val insetValue = insets.ime.bottom - insets.navigationBars.bottom
    // Clamped at zero: with the keyboard hidden, ime 0 minus bars 48 px gives -48, which becomes 0
    // dp.
    val bottomPadding = with(density) { (if (insetValue < 0) 0 else insetValue).toDp() }
    padding(bottom = bottomPadding)
}
