package com.sc.feature_authentication.ui.waitingRoom

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.layout.RowScope
import app.localization.CommonStrings.CommonButtons
import typography.AppTypography

// Centred button label that takes up the remaining space of its layout scope.
val waitingRoomScreenLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = CommonButtons.closeButton(),
        modifier = Modifier.weight(1.0f, true),
        textAlign = TextAlign.Center,
        style = AppTypography.listTitle
    )
}
