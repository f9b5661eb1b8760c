package com.sc.feature_invest.ui.sso_entry

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor
import com.sc.feature_invest.ui.invest.InvestGridView
import com.sc.feature_invest.ui.invest.InvestViewModel
import ui.invest.InvestCategoryTile

/** The invest tab's entry points behind the sheet: the category tiles, each opening its journey. */
@Composable
fun SsoEntryPoints(
    modifier: Modifier,
    viewModel: InvestViewModel,
    onCategoryClick: (InvestCategoryTile) -> Unit,
) {
    val config = viewModel.featureConfig.value
    Column(modifier = modifier.padding(15.dp)) {
        InvestGridView(
            subCategories = viewModel.buildPromotionsCategory(config.iconsName),
            iconBaseUrl = config.iconUrl.lightUrl,
            borderStroke = BorderStroke(1.dp, ThemeColor.ThemeAttrColor.GlobalColorGreyLightAttr.composeColor()),
            categoryNavigation = onCategoryClick,
        )
    }
}
