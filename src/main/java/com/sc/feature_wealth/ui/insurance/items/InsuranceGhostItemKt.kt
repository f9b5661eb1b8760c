/*
 * Shows a full-width row with a rounded outline around one line of resource text, and sends taps
 * to the given callback. The row's clickable modifier and the inner Surface both call the same
 * onClick, so taps on the text and on the rest of the row reach it.
 */
package com.sc.feature_wealth.ui.insurance.items

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sc.feature_wealth.R
import app.theme.ThemeColor

/**
 * The opt-in is needed because the Surface overload that takes onClick is experimental in
 * Material.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun InsuranceGhostItem(
    onClick: () -> Unit = {},
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 5.dp)
            .clickable(onClick = remember(onClick) { { onClick() } })
            .border(
                width = 1.dp,
                color = ThemeColor.ResourceColor.WhiteLighterRes.composeColor(),
                shape = RoundedCornerShape(8.dp)
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Surface(
            onClick = onClick
        ) {
            Text(stringResource(R.string.onboarding_top_container_content))
        }
    }
}
