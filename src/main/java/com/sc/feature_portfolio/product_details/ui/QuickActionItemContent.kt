/*
 * Draws one quick action button for a lazy list index. It looks up the QuickLinkEntity, resolves
 * its icon name to a drawable and translates its label. Clicks go through QuickActionItemClick,
 * which may log analytics before calling the supplied handler.
 */
package com.sc.feature_portfolio.product_details.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sc.core_model.entities.QuickLinkEntity
import com.sc.ui_components.compose.LocalTranslations
import com.sc.ui_components.R
import com.sc.ui_components.button.QuickActionButton
import app.icons.iconFor
import app.theme.ThemeColor
import app.theme3.Typography

class QuickActionItemContent(
 private val items: List<QuickLinkEntity>,
 private val onQuickActionClick: (QuickLinkEntity) -> Unit
) {
 @Composable
 operator fun invoke(
 scope: LazyItemScope,
 index: Int
 ) {
 // The index comes from the lazy list and must lie within items, or the lookup throws.
 val entity = items[index]
 // An entity with no icon name, or one iconFor cannot resolve, draws nothing at that index. Each
 // button is a quarter of the screen width, rounded down; for example, a 411 dp screen gives 102
 // dp buttons.
 entity.icon?.let { iconName ->
 iconFor(iconName)?.id?.let { drawableRes ->
 QuickActionButton(
 Modifier.padding(horizontal = 0.dp, vertical = 10.dp)
 .width(LocalConfiguration.current.screenWidthDp.floorDiv(4).dp),
 Modifier.paint(
 painterResource(R.drawable.bg_quick_action),
 contentScale = ContentScale.FillBounds
 ),
 drawableRes,
 ThemeColor.WhiteRes.composeColor(),
 LocalTranslations.current.translate(entity.label, null),
 Typography.labelMedium,
 ThemeColor.ThemeLightBlueRes.composeColor(),
 10f,
 borderStroke = BorderStroke(1.dp, ThemeColor.WhiteLighterRes.composeColor()),
 onClick = QuickActionItemClick(entity, onQuickActionClick)
 )
 }
 }
 }
}
