/*
 * Renders an unrealized gain or loss as one vertically centred row: a translated prefix label in
 * small bold grey text, a fixed 5 dp gap, then UnrealizedPnLView drawing the given
 * PercentageEntity, with each part tagged for UI tests.
 */
package com.sc.feature_wealth.ui.investment.pnl

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor
import com.sc.core_config.LocalTranslations
import com.sc.core_model.entities.PercentageEntity
import com.sc.ui_components.item.UnrealizedPnLView
import eqwhbtf.an_2
import app.theme3.Typography

@Composable
fun PnLView(unrealizedGainOrLoss: PercentageEntity) {
    Row(
        modifier = Modifier.testTag(an_2.a(23587)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Read from the composition-local translations, so the label follows whichever
        // translations are provided above this composable.
        val prefix = LocalTranslations.current.resolve(an_2.a(23588), null)
        Text(
            text = prefix,
            style = Typography.bodySmallBold,
            modifier = Modifier.testTag(an_2.a(23589)),
            color = ThemeColor.ResourceColor.ThemeDarkGreyLight1Res.composeColor(),
        )
        Spacer(
            modifier = Modifier.width(5.dp),
        )

        UnrealizedPnLView(unrealizedGainOrLoss)
    }
}
