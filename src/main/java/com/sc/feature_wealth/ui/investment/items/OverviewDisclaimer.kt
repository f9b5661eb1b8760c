package com.sc.feature_wealth.ui.investment.items

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor

// Small square marker with a rounded border and matching fill
val overviewDisclaimerLambda: @Composable (String) -> Unit = { _: String ->
    val markerColor = ThemeColor.ResourceColor.ThemeLightGreenBoxRes
    Box(
        Modifier.width(13.dp).height(13.dp)
            .border(1.dp, markerColor.color(), RoundedCornerShape(3.dp))
            .background(markerColor.color(), RoundedCornerShape(3.dp))
    )
}
