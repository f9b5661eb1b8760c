/*
 * Wraps icon content in a fixed 34dp surface with 10dp rounded corners, adding a light border only
 * when a nonzero width is given.
 */
package com.sc.feature_payments.common.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor

@Composable
fun IconWrapper(
    modifier: Modifier = Modifier,
    borderWidth: Dp = 0.dp,
    content: @Composable () -> Unit
) {
    Surface(
        modifier = modifier.size(34.dp),
        shape = RoundedCornerShape(10.dp),
        border = if (borderWidth == 0.dp) {
            null
        } else {
            BorderStroke(borderWidth, ThemeColor.ResourceColor.WhiteLightRes.composeColor())
        },
        content = content
    )
}
