/*
 * Draws a full-width tinted row that gives the caller's content all spare width and ends with a
 * tappable eye icon for privacy mode. The icon shows EyeOnNitro7 when privacyModeState is true and
 * EyeOffNitro7 otherwise. A tap calls onPrivacyModeClick and then records an analytics event. The
 * row keeps no state of its own, so the caller must pass the new flag back in before the icon
 * changes.
 */
package com.sc.feature_portfolio.holdings.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import unnamed.OperationAnalyticsID
import unnamed.trackOperationFields

@Composable
fun TotalAssetsRowNitro7(
    privacyModeState: Boolean = false,
    onPrivacyModeClick: () -> Unit,
    content: @Composable (Modifier) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Color(0x80F5F5F5))
            .padding(start = 20.dp, top = 2.dp, end = 15.dp, bottom = 2.dp)
            .defaultMinSize(minHeight = 35.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Content gets a weight(1f) modifier so it fills whatever the spacer and icon leave;
        // content must apply it to keep the icon pinned at the end.
        content(Modifier.weight(1f))
        Spacer(modifier = Modifier.width(5.dp))
        ProtonIcon(
            icon = if (privacyModeState) ProtonIcons.EyeOnNitro7
            else ProtonIcons.EyeOffNitro7,
            modifier = Modifier
                .clickable {
                    onPrivacyModeClick()
                    // Tracking runs after the caller's handler on every tap.
                    OperationAnalyticsID.PrivacyModeCTA.trackOperationFields()
                }
                .padding(2.dp),
            size = 20.dp
        )
    }
}
