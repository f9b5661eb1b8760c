/*
 * Captures the arguments of one ConfirmationSummaryList call, including the content lambda, so
 * that the call can be repeated with a new composer. invoke reads each field into a local and
 * passes them on in declaration order, followed by the composer and the two stored masks.
 */
package com.sc.ui_components.confirmationscreen

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composer
import d0.k_2
import app.util.a1_2
import app.theme.ThemeColor

internal class ConfirmationSummaryListRecomposer(
    val contentTopPadding: Float,
    val verticalScrollState: ScrollState,
    val bottomBarHeight: Int,
    val verticalScrollEnabled: Boolean,
    val backgroundColor: ThemeColor,
    val content: (k_2, Composer?, Int) -> Unit,
    val changed: Int,
    val defaults: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        val contentTopPadding = this@ConfirmationSummaryListRecomposer.contentTopPadding
        val verticalScrollState = this@ConfirmationSummaryListRecomposer.verticalScrollState
        val bottomBarHeight = this@ConfirmationSummaryListRecomposer.bottomBarHeight
        val verticalScrollEnabled = this@ConfirmationSummaryListRecomposer.verticalScrollEnabled
        val backgroundColor = this@ConfirmationSummaryListRecomposer.backgroundColor
        val content = this@ConfirmationSummaryListRecomposer.content
        val `$composer` = composer
        // The stored changed mask gets bit 0 set before a1_2.a, so 0 becomes 1; the changed
        // argument passed to invoke is never read.
        val `$changed` = a1_2.a(this@ConfirmationSummaryListRecomposer.changed or 1)
        val `$default` = this@ConfirmationSummaryListRecomposer.defaults
        ConfirmationSummaryList(
            contentTopPadding,
            verticalScrollState,
            bottomBarHeight,
            verticalScrollEnabled,
            backgroundColor,
            content,
            `$composer`,
            `$changed`,
            `$default`
        )
    }
}
