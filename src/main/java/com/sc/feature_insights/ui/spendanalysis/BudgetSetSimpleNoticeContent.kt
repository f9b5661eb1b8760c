/*
 * Draws a full-width, fixed-height notice with a rounded 1dp border and a centred row holding the
 * budget icon, a small gap and the caller's text. Colours come from the theme at composition time,
 * so the notice follows the current theme.
 */
package com.sc.feature_insights.ui.spendanalysis

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.sc.feature_insights.R
import eqwhbtf.an_2
import app.theme.ThemeColor
import app.theme3.Typography

/**
 * Height of the notice box.
 */
private val ButtonHeight = 48.dp

@Composable
fun BudgetSetSimpleNoticeContent(
    text: String,
    modifier: Modifier = Modifier
) {
    // The border uses the global background colour, and contentAlignment centres the row in both
    // directions inside the fixed-height box.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(ButtonHeight)
            .border(
                1.dp,
                ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.color(),
                RoundedCornerShape(6.dp)
            )
            .semantics { },
        contentAlignment = Alignment.Center
    ) {
        // Horizontal padding keeps the icon and text clear of the rounded border, and vertical
        // centring lines the icon up with the text.
        Row(
            modifier = Modifier.padding(horizontal = MediumSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.icon_insight_budget),
                contentDescription = an_2.a(1965)
            )
            // The gap between icon and text takes its width from BorderWidth.
            Spacer(modifier = Modifier.width(BorderWidth))
            // Nothing here limits the length or line count of the caller's text, so long text is
            // bounded only by the fixed box height.
            Text(
                text = text,
                color = ThemeColor.ResourceColor.BlackRes.composeColor(),
                style = Typography.bodyMediumMuted
            )
        }
    }
}
