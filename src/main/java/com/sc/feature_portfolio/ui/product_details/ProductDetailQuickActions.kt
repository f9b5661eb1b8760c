/*
 * Renders a product's quick-action panel by observing LiveData on the view model as Compose state.
 * It passes the primary and secondary quick links, a per-link color rule and the click callback to
 * QuickActionsPanel, which recomposes when the observed link lists change.
 */
package com.sc.feature_portfolio.ui.product_details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import com.sc.core_model.entities.QuickLinkEntity
import com.sc.feature_portfolio.product_details.ui.BaseAccountDetailsViewModel
import com.sc.feature_portfolio.product_details.ui.QuickActionsPanel
import app.portfolio.state.ProductClickHandler
import app.theme.ThemeColor.ColorRes.BlackRes
import app.theme.ThemeColor.ColorRes.ThemeLightBlueRes

@Composable
fun ProductDetailQuickActions(
    model: BaseAccountDetailsViewModel,
    detailsElementState: ProductClickHandler,
    onQuickActionClick: (QuickLinkEntity) -> Unit,
) {
    val productLiveData by model.selectedProduct.observeAsState()
    // Each list is null until its LiveData holds a value, so QuickActionsPanel must accept null
    // lists.
    val primaryQuickLinks by model.primaryQuickLinks.observeAsState()
    val secondaryQuickLinks by model.secondaryQuickLinks.observeAsState()
    // The color lambda gives BlackRes to a link whose link string is empty and ThemeLightBlueRes
    // to any other link.
    QuickActionsPanel(primaryQuickLinks, secondaryQuickLinks, { quickLink ->
        if (quickLink.link.isEmpty()) BlackRes else ThemeLightBlueRes
    }, onQuickActionClick)
}
