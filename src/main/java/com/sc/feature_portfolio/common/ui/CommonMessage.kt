/*
 * A plain message for a screen's body, such as the holdings screen when its data cannot be
 * loaded: the given (already translated) text, centred across the width with 15 dp padding.
 */
package com.sc.feature_portfolio.common.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme3.Typography

@Composable
fun CommonMessage(message: String) {
    Text(
        text = message,
        modifier = Modifier.fillMaxWidth().padding(15.dp),
        textAlign = TextAlign.Center,
        style = Typography.body,
    )
}
