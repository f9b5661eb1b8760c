/*
 * The quick actions of a product's details page: its primary quick links, then its secondary ones,
 * each a row with the link's translated label in the colour the caller gives it; a tap hands the
 * link to the click callback. A list that is not loaded (or failed) adds no row.
 */
package com.sc.feature_portfolio.product_details.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.network.response.ApiResult
import app.network.response.dataOrNull
import app.theme.ThemeColor
import com.sc.core_model.entities.QuickLinkEntity
import com.sc.ui_components.compose.LocalTranslations

@Composable
fun QuickActionsPanel(
    primaryQuickLinks: ApiResult<List<QuickLinkEntity>?>?,
    secondaryQuickLinks: ApiResult<List<QuickLinkEntity>?>?,
    linkColor: (QuickLinkEntity) -> ThemeColor,
    onQuickActionClick: (QuickLinkEntity) -> Unit,
) {
    val translations = LocalTranslations.current
    val links = primaryQuickLinks?.dataOrNull().orEmpty() + secondaryQuickLinks?.dataOrNull().orEmpty()
    Column(modifier = Modifier.fillMaxWidth()) {
        links.forEach { quickLink ->
            Text(
                text = translations.translate(quickLink.label, null),
                color = linkColor(quickLink).composeColor(),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onQuickActionClick(quickLink) }
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            )
        }
    }
}
