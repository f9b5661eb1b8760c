/*
 * Renders holdings as a vertically scrolling column of investment cards inside a Surface that
 * takes part in nested scrolling. Each card receives its index in the list, the holding, the
 * caller's Int click callback and the showPnl flag, which is passed unchanged to every card.
 */
package com.sc.feature_wealth.ui.investment.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import com.sc.core_model.entities.HoldingEntity
import com.sc.ui_components.item.InvestmentCardItem
import com.sc.ui_utils.extensions.rememberViewInterpolNestedScrollConnection
import app.theme.ThemeColor.ResourceColor

@Composable
fun HoldingsView(
    holdingsList: List<HoldingEntity>,
    itemListener: (Int) -> Unit,
    showPnl: Boolean = true
) {
    // The connection is remembered across recompositions and attached to the outer Surface, so
    // scroll deltas from the inner LazyColumn pass through it to any enclosing nested-scroll
    // parent.
    val scrollBehavior = rememberViewInterpolNestedScrollConnection()

    Surface(
        modifier = Modifier.nestedScroll(scrollBehavior)
    ) {
        LazyColumn(
            modifier = Modifier
                .background(ResourceColor.WhiteLightRes.composeColor(), RectangleShape)
                .padding(top = 7.dp),
            contentPadding = PaddingValues(start = 15.dp, end = 15.dp, bottom = 16.dp)
        ) {
            // An empty holdingsList produces an empty column, and position is the index into
            // holdingsList, counting from 0.
            itemsIndexed(holdingsList) { position, holding ->
                InvestmentCardItem(
                    position,
                    holdingEntity = holding,
                    clickListener = itemListener,
                    showPnl = showPnl
                )
            }
        }
    }
}
