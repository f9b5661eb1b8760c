/*
 * Captures the arguments of one ConfirmationSummaryList call, including the content lambda, so
 * that the call can be repeated with a new composer. invoke passes them on in declaration order,
 * with bit 0 of the stored changed mask set.
 */
package com.sc.ui_components.confirmationscreen

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp
import app.theme.ThemeColor

internal class ConfirmationSummaryListRecomposer(
    val contentTopPadding: Dp,
    val verticalScrollState: ScrollState,
    val bottomBarHeight: Int,
    val verticalScrollEnabled: Boolean,
    val backgroundColor: ThemeColor,
    val content: @Composable ColumnScope.() -> Unit,
    val changed: Int,
    val defaults: Int
) : Function2<Composer?, Int, Unit> {
    // The call as a composable lambda, which compiles to a function of (Composer, changed).
    private val call: @Composable () -> Unit = {
        ConfirmationSummaryList(
            contentTopPadding,
            verticalScrollState,
            bottomBarHeight,
            verticalScrollEnabled,
            backgroundColor,
            content
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer?, changed: Int) {
        // The stored changed mask gets bit 0 set, so 0 becomes 1; the changed argument passed to
        // invoke is never read.
        (call as (Composer, Int) -> Unit)(composer!!, this.changed or 1)
    }
}
