/*
 * Shows a percentage change as an up or down arrow followed by the formatted percentage. Zero and
 * gains use green, and losses use red. One sign test on the PercentageEntity picks both the
 * drawable and the text color, and the chosen drawable id is also published as a custom semantics
 * property for tests.
 */
package com.sc.ui_components.item

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.sc.core_model.entities.PercentageEntity
import com.sc.ui.proton.R

import app.theme.ThemeColor
import app.theme3.Typography
import app.ui.icons.SemanticsIcons.pnlArrowImageIcon

import crypto.StringLookup

import androidx.compose.ui.semantics.semantics

@Composable
fun UnrealizedPnLView(
    it: PercentageEntity,
    textStyle: TextStyle = Typography.bodyMedium,
) {
    // Zero counts as positive, so a flat 0% gets the up arrow. Through the same test below, it
    // also gets green text.
    val growthIndicatorType =
        if (it.isPositiveOrZero) R.drawable.mask_up
        else R.drawable.mask_down

    val color =
        if (it.isPositiveOrZero) ThemeColor.ThemeAttrColor.GlobalColorGreenAttr.composeColor()
        else ThemeColor.ThemeAttrColor.GlobalColorRedAttr.composeColor()

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The content description is the drawable's numeric resource id written as text, matching
        // the value stored in semantics.
        Image(
            painter = painterResource(growthIndicatorType),
            contentDescription = "$growthIndicatorType",
            modifier = Modifier.semantics {
                // Exposes which indicator drawable is shown
                pnlArrowImageIcon = growthIndicatorType
            },
        )
        Spacer(
            modifier = Modifier.width(5.dp)
        )
        // The percentage text comes already formatted from the entity. The textStyle parameter
        // lets callers replace the default bodyMedium style.
        Text(
            modifier = Modifier.testTag(StringLookup.get(9108)),
            text = it.percentageFormattedWithDecimal,
            color = color,
            style = textStyle,
        )
    }
}
