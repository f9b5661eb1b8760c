/*
 * Draws a full-width header row with horizontal padding, starting with a title text fetched
 * through the locally provided string resolver. The text uses card-title typography with a fixed
 * size, weight and letter spacing, in white. Callers can add further row children after the title
 * through the content slot.
 */
package com.sc.feature_payments.dashboard.ui.component

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import app.theme.ThemeColor
import com.sc.core_utils.NoCoverageGenerated
import eqwhbtf.an_2
import app.core.locals.CoreConfigLocals
import typography.AppTypography

@NoCoverageGenerated
@Composable
internal fun DashBoardHeaderTitle(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit = {}
) {
    Row(
        modifier = modifier
            .padding(horizontal = 15.dp)
            .fillMaxWidth()
    ) {
        Text(
            text = CoreConfigLocals.LocalStringResolver.current.resolve(an_2.a(38646), null),
            style = AppTypography.cardTitle.copy(
                fontSize = 16.sp,
                fontWeight = FontWeight.W700,
                letterSpacing = 0.48.sp
            ),
            color = ThemeColor.ResourceColor.WhiteRes.composeColor()
        )
        // Runs with the Row's receiver, so added children can use RowScope modifiers such as
        // weight.
        content.invoke(this)
    }
}

/**
 * A ready-made lambda that draws the header with the default modifier and no extra children.
 */
internal val dashBoardHeaderTitleContentLambda: @Composable () -> Unit = {
    DashBoardHeaderTitle()
}
