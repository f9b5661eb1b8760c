/*
 * Renders investment category tiles as a fixed, non-scrolling grid inside a rounded, bordered
 * white surface. The column count is picked from how many tiles there are. The row count derived
 * from it sets the grid's height, so every tile shows without scrolling. Each tile prefers its own
 * tile name over the translated category name, and a tap passes that tile back to the caller.
 */
package com.sc.feature_invest.ui.invest

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.sc.ui_components.sso_card_view.GridItemTile
import eqwhbtf.an_2
import app.theme.ThemeColor
import app.i18n.translate
import ui.invest.InvestCategoryTile

/**
 * isCCLogin (dark logos) has no GridItemTile parameter to reach, and categoryNavigation receives
 * the exact tile that was tapped.
 */
@Composable
fun InvestGridView(
    subCategories: List<InvestCategoryTile>,
    iconBaseUrl: String,
    borderStroke: BorderStroke,
    isCCLogin: Boolean = false,
    categoryNavigation: (item: InvestCategoryTile) -> Unit
) {
    // Up to five items share one line, six are split into two lines of three, more use four per line
    val maxItemsOfEachLine = when (subCategories.size) {
        1, 2, 3, 4, 5 -> subCategories.size
        // Six tiles give two full rows of three instead of a row of four plus two, while seven or
        // more use four columns, so 7 tiles become rows of 4 and 3.
        6 -> 3
        else -> 4
    }
    Surface(
        shape = RoundedCornerShape(15),
        color = ThemeColor.ResourceColor.WhiteRes.composeColor(),
        border = borderStroke
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Chunking by the column count mirrors the rows the grid will lay out, so 9 tiles at
            // four per line give 3 rows.
            val totalRows: List<List<InvestCategoryTile>> = subCategories.chunked(maxItemsOfEachLine)
            // Scrolling is disabled, so the computed height must hold every row; with 2 rows it is
            // 16 + 10 + 190 = 216dp.
            LazyVerticalGrid(
                columns = GridCells.Fixed(maxItemsOfEachLine),
                // Each row is 95dp high with 10dp between rows, plus 16dp for the padding
                modifier = Modifier
                    .height(height = (((16 + (10 * (totalRows.size - 1))) + (95 * totalRows.size))).dp)
                    .padding(8.dp)
                    .testTag(an_2.a(10776)),
                verticalArrangement = Arrangement.spacedBy(9.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                userScrollEnabled = false,
            ) {
                // Tiles come from the flat list, not totalRows, and the fixed column count
                // reproduces the same row breaks.
                items(subCategories) { item ->
                    val name = translate(item.type.categoryName)
                    // The translated category name is always the test tag, even when tileName
                    // overrides the visible label.
                    GridItemTile(
                        title = item.tileName ?: name,
                        modifier = Modifier.testTag(name),
                        iconUrl = iconBaseUrl + item.title,
                        iconName = item.protonIcons,
                        onClick = {
                            categoryNavigation(item)
                        }
                    )
                }
            }
        }
    }
}
