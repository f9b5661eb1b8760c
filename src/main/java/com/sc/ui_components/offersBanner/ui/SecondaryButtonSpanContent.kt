/*
 * Supplies the content slot for a secondary button. The slot is a composable lambda that draws the
 * annotated label as one centred, white, semibold line with a trailing ellipsis when the label is
 * present, and otherwise leaves an empty box.
 */
package com.sc.ui_components.offersBanner.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.theme.ThemeColor.ResourceColor
import crypto.StringLookup
import typography.AppTypography

internal class SecondaryButtonSpanContent(private val btnSpan: AnnotatedString?) {
    /**
     * The lambda is built once for each instance and runs as a BoxScope extension, so the caller's
     * Box supplies the scope. The label is fixed at construction, and showing a different one
     * needs a new instance.
     */
    val content: @Composable BoxScope.() -> Unit = {
        Box(
            modifier = Modifier.wrapContentHeight(),
        ) {
            // A null span leaves an empty box of wrap-content height, so the slot takes part in
            // layout but draws no text.
            if (btnSpan != null) {
                // The width is IntrinsicSize.Max, so the text asks for its full one-line width. If
                // that width does not fit, maxLines = 1 with Ellipsis cuts the label instead of
                // wrapping it.
                Text(
                    text = btnSpan,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .testTag(
                            StringLookup.lookup(
                                38352
                            )
                        )
                        .width(IntrinsicSize.Max),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTypography.buttonText.copy(
                        color = ResourceColor.WhiteRes.composeColor(),
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 15.96.sp,
                    )
                )
            }
        }
    }
}
