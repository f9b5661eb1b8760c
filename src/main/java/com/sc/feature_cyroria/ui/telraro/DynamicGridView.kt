/*
 * Lays out product sub-categories and categories as rows of bordered tiles. DynamicGridView first
 * renders every tile inside WrappedGrid. WrappedGrid measures each tile at its natural width,
 * packs the tiles into rows that fit the available width and reports the row widths without
 * placing anything. The visible Rows are then built from those widths. DynamicProductGridView
 * needs no measuring: it puts the first three categories in one fixed-height, non-scrolling grid
 * and any remaining ones in a second. Both draw each tile through GridItemTile, which shows a
 * remote or drawable icon above a title of up to two lines.
 */
package com.sc.feature_cyroria.ui.telraro

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import coil.compose.rememberImagePainter
import coil.decode.SvgDecoder
import com.sc.feature_cyroria.domain.entities.ProductCategoryEntity
import com.sc.feature_cyroria.domain.entities.ProductCategoryUdpEntity
import com.sc.feature_cyroria.domain.entities.ProductSubCategoryEntity
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import eqwhbtf.an_2
import app.theme.ThemeColor
import app.theme3.Typography

/**
 * Renders in two passes. The first composition shows no rows; WrappedGrid's measure pass then
 * writes the row split into gridLayout, and that state change recomposes this function to draw the
 * real rows. Only the visible tiles navigate; the measuring tiles get empty click handlers.
 */
@Composable
fun DynamicGridView(
    subCategories: List<ProductSubCategoryEntity>,
    borderStroke: BorderStroke = BorderStroke(
        width = 1.dp,
        brush = Brush.horizontalGradient(
            colors = listOf(
                ThemeColor.ResourceColor.ThemeLightBlueLighter4Res.composeColor(),
                ThemeColor.ResourceColor.WhiteLighter2Res.composeColor()
            )
        )
    ),
    handleSubCategoryNavigation: (ProductSubCategoryEntity) -> Unit
) {
    // Holds the tile widths in pixels, grouped by row. The seed is one empty row, so its flattened
    // size is 0 and nothing is drawn until measuring reports back. mutableStateOf compares
    // structurally by default, so an identical split from a later measure pass does not trigger
    // another recomposition.
    var gridLayout by remember { mutableStateOf(listOf(listOf<Int>())) }
    // Measures the tiles only to learn how they split into rows; nothing of it is placed
    WrappedGrid(
        modifier = Modifier
            .padding(bottom = 8.dp).testTag(an_2.a(38998)),
        mainAxisSpacing = 10.dp,
        crossAxisSpacing = 10.dp,
        onLayoutReady = { sizeList ->
            gridLayout = sizeList
        }
    ) {
        // The measuring tiles use the same title, icon and 104dp height as the visible ones below,
        // so their measured widths predict the rows that get drawn.
        subCategories.forEach { subCategory ->
            GridItemTile(
                title = subCategory.name,
                modifier = Modifier
                    .height(104.dp)
                    .wrapContentWidth()
                    .testTag(subCategory.name),
                borderStroke = borderStroke,
                iconRes = if(subCategory.type == an_2.a(40492)) ProtonIcons.HeroViewAll.id else null,
                iconUrl = if(subCategory.type == an_2.a(40492)) null else subCategory.icon,
                onClick = {}
            )
        }
    }
    // Draws only when the measured split covers exactly as many tiles as the list holds, which
    // keeps every subList below in range. If the list changes size, the old split is skipped until
    // the next measure pass. An empty list matches the seed's zero and gives one empty Row and its
    // spacer.
    if (gridLayout.flatten().size == subCategories.size) {
        var startIndex = 0
        // startIndex walks through the list in row order. A split of [[120, 100], [90]] takes
        // subList(0, 2) and then subList(2, 3), advancing by each row's size after drawing it.
        gridLayout.forEach { rowSize ->
            val subCats =
                subCategories.subList(startIndex, startIndex + rowSize.size)
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Each tile's weight is its share of the row's measured width, times 100. Row
                // weights are relative, so widths 120 and 100 give 54.5 and 45.5. The tiles then
                // stretch to fill the row while keeping their natural proportions.
                subCats.forEachIndexed { innerIndex, productSubCategoryEntity ->
                    GridItemTile(
                        title = productSubCategoryEntity.name,
                        modifier = Modifier
                            .height(104.dp)
                            .weight(
                                ((rowSize[innerIndex].toDouble() /
                                        rowSize.sum().toDouble()) * 100).toFloat()
                            ).testTag(productSubCategoryEntity.name),
                        borderStroke = borderStroke,
                        iconRes = if(productSubCategoryEntity.type == an_2.a(39000)) ProtonIcons.HeroViewAll.id else null,
                        iconUrl = if(productSubCategoryEntity.type == an_2.a(39000)) null else productSubCategoryEntity.icon,
                        onClick = {
                            handleSubCategoryNavigation(productSubCategoryEntity)
                        }
                    )
                }
            }
            Spacer(modifier = Modifier.height(10.dp))
            startIndex += rowSize.size
        }
    }
}

/**
 * Splits the categories into at most two single-row grids: indices 0 to 2, then everything from
 * index 3 on. For example, five categories give a row of 3 and a row of 2. A grid's column count
 * equals its item count, so all its tiles share one row, and the fixed 105dp height with scrolling
 * off keeps it to that row.
 */
@Composable
fun DynamicProductGridView(
    discoverProduct: ProductCategoryUdpEntity,
    borderStroke: BorderStroke = BorderStroke(
        width = 1.dp,
        brush = Brush.horizontalGradient(
            colors = listOf(
                ThemeColor.ResourceColor.ThemeLightBlueLighter4Res.composeColor(),
                ThemeColor.ResourceColor.WhiteLighter2Res.composeColor()
            )
        )
    ),
    handleCategoryNavigation: (ProductCategoryUdpEntity, ProductCategoryEntity) -> Unit
) {
    val categoriesList = discoverProduct.categories
    if (categoriesList.isEmpty()) return
    val firstRow = if (categoriesList.size > 3) {
        categoriesList.subList(0, 3)
    } else {
        categoriesList
    }
    // ceil of size / 1.0 is just the size, so three items give three equal columns.
    LazyVerticalGrid(
        columns = GridCells.Fixed(
            Math.ceil(firstRow.size / 1.0).toInt()
        ),
        modifier = Modifier
            .height(105.dp),
        userScrollEnabled = false,
        content = {
            items(firstRow) {
                Surface(
                    modifier = Modifier.padding(5.dp),
                    shape = RoundedCornerShape(9.dp),
                    color = Color.Transparent
                ) {
                    // A tile is marked SSO when its type equals either compared value, which adds
                    // the corner arrow. A click passes both the parent entity and the tapped
                    // category to the callback.
                    GridItemTile(
                        title = it.name,
                        modifier = Modifier
                            .testTag(it.name),
                        borderStroke = borderStroke,
                        iconRes = null,
                        iconUrl = it.icon,
                        isSsoTile = it.type == an_2.a(33623) || it.type == an_2.a(33624),
                        onClick = {
                            handleCategoryNavigation(discoverProduct, it)
                        }
                    )
                }
            }
        }
    )
    if (categoriesList.size > 3) {
        categoriesList.takeLast(categoriesList.size - 3)
        // lastIndex + 1 equals size, so this slice runs from index 3 through the last category and
        // uses the same tile setup as the first grid.
        val secondRow = categoriesList.subList(3, categoriesList.lastIndex + 1)
        LazyVerticalGrid(
            columns = GridCells.Fixed(
                Math.ceil(secondRow.size / 1.0).toInt()
            ),
            modifier = Modifier
                .height(105.dp),
            userScrollEnabled = false,
            content = {
                items(secondRow) {
                    Surface(
                        modifier = Modifier.padding(5.dp),
                        shape = RoundedCornerShape(9.dp),
                        color = Color.Transparent
                    ) {
                        GridItemTile(
                            title = it.name,
                            modifier = Modifier
                                .testTag(it.name),
                            borderStroke = borderStroke,
                            iconRes = null,
                            iconUrl = it.icon,
                            isSsoTile = it.type == an_2.a(11511) || it.type == an_2.a(11512),
                            onClick = {
                                handleCategoryNavigation(discoverProduct, it)
                            }
                        )
                    }
                }
            }
        )
    }
}

/**
 * Draws one clickable card with an optional corner arrow, an icon and a centred title. The card's
 * own 95dp height applies only when the caller's modifier sets no height. A height fixed earlier
 * in the chain, such as 104dp from DynamicGridView, wins, because later size modifiers are bound
 * by the constraints it sets.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GridItemTile(
    title: String,
    modifier: Modifier = Modifier,
    borderStroke: BorderStroke,
    @DrawableRes iconRes: Int? = null,
    iconUrl: String? = null,
    isSsoTile: Boolean? = false,
    onClick: () -> Unit
) {
    Card(
        onClick = onClick,
        modifier = modifier.height(95.dp),
        shape = RoundedCornerShape(9.dp),
        backgroundColor = ThemeColor.ThemeAttrColor.GlobalBackgroundColorSecondaryAttr.composeColor(),
        contentColor = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(),
        border = borderStroke,
        elevation = 0.dp
    ) {
        // isSsoTile is nullable, and comparing it with true treats null like false.
        if (isSsoTile == true) {
            Column(
                horizontalAlignment = Alignment.End
            ) {
                // The arrow overlaps the content column at the card's end side, shifted 4dp in
                // from the top and end edges.
                ProtonIcon(
                    ProtonIcons.ArrowsUpRight,
                    Modifier
                        .offset(x = (-4).dp, y = 4.dp)
                        .zIndex(4f),
                    size = 17.dp
                )
            }
        }
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both icons are drawn, one above the other, if both are set; the callers here pass
            // only one. Coil loads the URL asynchronously into a remembered painter, with the
            // decoder set in the builder.
            iconUrl?.let {
                val asyncImagePainter = rememberImagePainter(
                    data = it,
                    builder = {
                        decoderFactory(SvgDecoder.Factory())
                    }
                )
                Image(
                    painter = asyncImagePainter,
                    contentDescription = null,
                    modifier = Modifier
                        .size(54.dp)
                )
            }
            iconRes?.let {
                Image(
                    painter = painterResource(it),
                    contentDescription = null,
                    modifier = Modifier
                        .size(54.dp)
                )
            }
            // The fixed 32dp box gives one-line and two-line titles the same slot under the icon.
            // Text past two lines is cut off by maxLines.
            Box(
                modifier = Modifier.height(32.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = title,
                    color = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(),
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    style = Typography.medium13Lh17.copy(fontSize = 13.sp, lineHeight = 17.29.sp)
                )
            }
        }
    }
}

/**
 * Packs children into rows by filling each row greedily, and is used only for its measurements.
 * onLayoutReady receives the widths per row on every measure pass, before anything would be
 * placed.
 */
@Composable
fun WrappedGrid(
    modifier: Modifier,
    mainAxisSpacing: Dp,
    crossAxisSpacing: Dp,
    onLayoutReady: (List<List<Int>>) -> Unit,
    content: @Composable () -> Unit
) {
    Layout(
        content = content,
        modifier = modifier
    ) { measurables, constraints ->
        // Store list of rows, each with items
        val rows = mutableListOf<List<Placeable>>()
        var currentRow = mutableListOf<Placeable>()
        var currentRowWidth = 0
        var currentRowHeight = 0

        // Store height and position for each row in pixels
        val rowHeightsPx = mutableListOf<Int>()
        val rowPositions = mutableListOf<Int>()
        var totalHeight = 0
        var totalWidth = 0

        // Function to finalize and add the current row
        fun finishRow() {
            if (rows.isNotEmpty()) {
                totalHeight += crossAxisSpacing.roundToPx()
            }
            rows.add(currentRow.toList())
            rowHeightsPx.add(currentRowHeight)
            rowPositions.add(totalHeight)
            totalHeight += currentRowHeight
            // Update total width to be the maximum row width
            totalWidth = maxOf(totalWidth, currentRowWidth)
            currentRow.clear()
            currentRowWidth = 0
            currentRowHeight = 0
        }

        // Measure each item and organize into rows
        measurables.map { measurable ->
            val placeable = measurable.measure(
                Constraints(maxWidth = constraints.maxWidth)
            )

            // Check if we need to start a new row
            if (currentRow.isNotEmpty() &&
                currentRowWidth + mainAxisSpacing.roundToPx() + placeable.width > constraints.maxWidth
            ) {
                // Each child is measured with only a width cap, so it takes its natural width. The
                // non-empty check means the first item always opens a row, so no row is ever
                // empty. Example with a 300px max, a 30px gap and widths 120, 100, 90: 120 opens
                // row one, 120 + 30 + 100 = 250 fits, and 250 + 30 + 90 = 370 is over, so 90
                // starts row two.
                finishRow()
            }

            // Add item to current row
            if (currentRow.isNotEmpty()) {
                // The gap is counted only between items, never before a row's first item.
                currentRowWidth += mainAxisSpacing.roundToPx()
            }
            currentRow.add(placeable)
            currentRowWidth += placeable.width
            // The row's height is that of its tallest item.
            currentRowHeight = maxOf(currentRowHeight, placeable.height)
        }

        // Don't forget to add the last row
        if (currentRow.isNotEmpty()) {
            // The loop closes a row only when the next item overflows, so the last row must be
            // closed here.
            finishRow()
        }

        // Only widths are reported; heights and positions stay inside this measure block.
        val gridLayoutSizes = rows.map { it.map { it.width } }
        onLayoutReady(gridLayoutSizes)

        // The grid only reports the row sizes; it takes no space and places nothing
        layout(0, 0) {}
    }
}
