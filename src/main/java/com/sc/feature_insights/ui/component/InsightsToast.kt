/*
 * The my-insights toast shown over the page when a filter's inbox could not be loaded: the default
 * error message in a rounded dark box at the bottom; tapping it calls onClick.
 */
package com.sc.feature_insights.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor
import app.theme3.Typography
import localization.defaultErrorMessage

@Composable
fun InsightsToast(onClick: () -> Unit) {
    Box(modifier = Modifier.fillMaxSize().padding(15.dp), contentAlignment = Alignment.BottomCenter) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(ThemeColor.ResourceColor.BlackRes.composeColor(), RoundedCornerShape(6.dp))
                .clickable { onClick() }
                .padding(15.dp)
        ) {
            Text(
                text = defaultErrorMessage(),
                color = ThemeColor.ResourceColor.WhiteRes.composeColor(),
                style = Typography.bodyMedium
            )
        }
    }
}
