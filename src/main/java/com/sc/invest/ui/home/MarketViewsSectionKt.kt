/*
 * Renders a home-screen section with a translated title above a horizontal row of two fixed tiles,
 * one built from data.marketView and one from data.houseViewsTile. MarketViewsSection builds
 * the row and connects each tile's click to a caller callback. MarketViewsTile draws a bordered
 * card with an image, a title and a tag badge, and on click passes its url argument to
 * onClickTile. The first tile's click ignores that argument and calls onClickMarketViews, while
 * the second forwards the house views tile url to onClickHouseView.
 */
package com.sc.invest.ui.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import com.sc.invest.domain.entities.MOVGTileEntity
import com.sc.invest.domain.entities.MarketViewsEntity
import com.sc.ui_components.compose.LocalTranslations
import crypto.StringLookup
import app.theme.ThemeColor
import app.theme3.Typography

@Composable
fun MarketViewsSection(
    data: MarketViewsEntity,
    onClickMarketViews: () -> Unit,
    onClickHouseView: (String) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth().background(ThemeColor.ResourceColor.TransparentRes.composeColor()),
        horizontalAlignment = Alignment.Start
    ) {
        // LocalTranslations.current is read inside composition, so the title recomposes when the
        // provided translations change.
        val translations = LocalTranslations.current
        // Title
        Text(
            text = translations.translate(StringLookup.get(21095), null),
            style = Typography.cardTitle,
            color = ThemeColor.ResourceColor.BlackRes.composeColor()
        )
        LazyRow(
            modifier = Modifier.padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each item gets a fixed key from StringLookup, and LazyRow keys must be unique within
            // the row, so the two lookups have to return different values.
            item(key = StringLookup.get(36751)) {
                MarketViewsTile(data = data.marketView, onClickTile = { onClickMarketViews() })
            }
            // needMarginStart adds a 10dp start padding, which leaves a 10dp gap after the first
            // 215dp tile.
            item(key = StringLookup.get(36752)) {
                MarketViewsTile(data = data.houseView, url = data.houseView.url,
                    needMarginStart = true,
                    onClickTile = { url -> onClickHouseView(url!!) })
            }
        }
    }
}

@Composable
fun MarketViewsTile(
    data: MOVGTileEntity,
    url: String? = StringLookup.get(21098),
    needMarginStart: Boolean = false,
    onClickTile: (String?) -> Unit
) {
    val marginStart = if (needMarginStart) 10.dp else 0.dp
    Surface(
        modifier = Modifier.padding(start = marginStart, top = 0.dp, end = 0.dp, bottom = 0.dp).width(215.dp)
            .border(1.dp, ThemeColor.ResourceColor.WhiteLightestRes.composeColor(), RoundedCornerShape(9.dp))
            .clickable { onClickTile(url) },
        shape = RoundedCornerShape(9.dp)
    ) {
        // Box stacks the tag badge on top of the image-and-title column, and both align to the top
        // start. The badge's 78dp top padding places it over the lower part of the 120dp image.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.Start
            ) {
                val painter = rememberImagePainter(data.getImage())
                Image(
                    painter = painter,
                    contentDescription = StringLookup.get(12543),
                    modifier = Modifier.fillMaxWidth().height(120.dp),
                    contentScale = ContentScale.Crop,
                )
                // The fixed 109dp height with 15dp padding on every side leaves 79dp for the
                // title, and longer text is cut with an ellipsis. Together with the 120dp image,
                // this makes the card 229dp tall.
                Text(
                    text = data.getName(),
                    style = Typography.listTitle, modifier = Modifier.height(109.dp).padding(15.dp),
                    color = ThemeColor.ResourceColor.BlackRes.composeColor(),
                    overflow = TextOverflow.Ellipsis
                )
            }
            // Badge drawn over the image
            Text(
                text = data.getType(), style = Typography.listTitle,
                modifier = Modifier.padding(start = 10.dp, top = 78.dp).clip(RoundedCornerShape(20.dp))
                    .background(ThemeColor.ResourceColor.BlackRes.composeColor())
                    .padding(horizontal = 10.dp, vertical = 4.dp),
                color = ThemeColor.ResourceColor.BadgeTextRes.composeColor()
            )
        }
    }
}
