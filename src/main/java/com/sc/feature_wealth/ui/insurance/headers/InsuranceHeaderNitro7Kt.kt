/*
 * Draws a 72 dp insurance section header with a left border built from the given colour stops. The
 * section name sits on the left. On the right is a masked-amount icon in privacy mode, or
 * otherwise the policy count when one is given. The outer row pushes the two sides apart with
 * SpaceBetween and centres them vertically.
 */
package com.sc.feature_wealth.ui.insurance.headers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import app.theme.ThemeColor
import app.theme3.Typography
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import ui.motifier.BorderConfig
import com.sc.ui_components.motifier.CustomBorderPosition
import com.sc.ui_components.motifier.customBorder
import strings.StringDecryptor

@Composable
fun InsuranceHeaderNitro7(
    modifier: Modifier = Modifier,
    sectionName: String,
    noOfPolicies: String? = null,
    leftIndicatorColors: List<Color>,
    privacyMode: Boolean = false
) {
    // Both texts copy heroTitle with fontSize forced to 17 sp, so only the theme's other style
    // settings carry over.
    val headerStyle =  Typography.heroTitle
    // The painter lambda returns the offset it receives with y set to 0 and x unchanged.
    // customBorder gets this lambda together with a width of 3 and the caller's colour stops.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .customBorder(
                BorderConfig(
                    painter = { offset ->
                        offset.copy(height = 0.dp.toPx())
                    },
                    position = CustomBorderPosition.LEFT_TOP,
                    strokeWidth = 3.dp,
                    colorStops = leftIndicatorColors
                )
            )
            .height(72.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 20 dp gap puts space between the left border edge and the section name.
            Spacer(modifier = Modifier.width(20.dp))
            Text(
                text = sectionName,
                modifier = Modifier.testTag(StringDecryptor.decrypt(37975)),
                color = ThemeColor.ResourceColor.BlackRes.composeColor(),
                style = headerStyle.copy(
                    fontSize = 17.sp
                )
            )
        }
        // Privacy mode wins over the count: noOfPolicies is never shown while privacyMode is true,
        // even when it is set.
        if (privacyMode) {
            ProtonIcon(
                icon = ProtonIcons.AmountMasked,
                modifier = Modifier
                    .padding(2.dp),
                size = 55.dp
            )
        } else {
            // A null noOfPolicies leaves the right side empty, and the title row still stays at
            // the start.
            noOfPolicies?.let {
                Text(
                    text = it,
                    modifier = Modifier.testTag(StringDecryptor.decrypt(37976)),
                    color = ThemeColor.ResourceColor.BlackRes.composeColor(),
                    style = headerStyle.copy(
                        fontSize = 17.sp
                    )
                )
            }
        }
    }
}
