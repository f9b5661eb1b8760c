/*
 * Lays out a centered error summary: a section-title heading above a muted body line, both
 * text-centered inside one column padded on the sides and top.
 */
package com.sc.feature_melvavo.ui.emailOTP

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme3.Typography

@Composable
private fun EmailOtpErrorSummaryContent(title: String, subTitle: String) {
    // There is no bottom padding, so whatever follows this column sits directly below the
    // subtitle.
    Column(
        modifier = Modifier.padding(
            start = 20.dp,
            top = 40.dp,
            end = 20.dp
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 24 dp bottom padding is the only gap between title and subtitle.
        Text(
            modifier = Modifier.padding(
                bottom = 24.dp
            ),
            style = Typography.sectionTitle,
            text = title,
            textAlign = TextAlign.Center
        )

        Text(
            style = Typography.bodyMediumMuted,
            text = subTitle,
            textAlign = TextAlign.Center
        )
    }
}
