/*
 * Renders a home-screen section with a title row, a link that fires onClickView, and up to three
 * slots of wealth-need tiles. WealthNeedsSection keeps only items whose tileType matches one of
 * two decrypted tags, weighting them by slot size, then hands the filtered list to
 * AddWealthNeedsTile. That function walks the list by recursion from index 0, emitting either a
 * full-width AddLongTile or an AddMultiTile row holding one or two AddShortTile halves. Every tile
 * passes its entity.type to the same onClickTile callback.
 */
package com.sc.invest.ui.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import com.sc.invest.domain.entities.WealthNeedsEntity
import com.sc.invest.domain.entities.WelcomeNeedsItemEntity
import com.sc.ui_components.compose.LocalTranslations
import crypto.StringDecryptor

/**
 * Full-width tile with the image on the left and the name beside it, cut to two lines with an
 * ellipsis; a tap reports entity.type, not the name, to onClickTile.
 */
@Composable
fun AddLongTile(
    entity: WelcomeNeedsItemEntity,
    imageWidth: Int,
    imageHeight: Int,
    onClickTile: (String) -> Unit
) {
    val model: Any = entity.image
    val imageLoader = LocalImageLoader.current
    // The painter is remembered against the image model, so it reloads only when entity.image
    // changes, using the loader supplied through LocalImageLoader.
    val painter = rememberImagePainter(data = model, imageLoader = imageLoader)

    // The border comes before clip and background, so all three share the 9 dp rounded outline;
    // the top padding separates this tile from the row above.
    Row(
        modifier = Modifier
            .padding(top = 10.dp)
            .border(1.dp, TileBorder, RoundedCornerShape(9.dp))
            .clip(RoundedCornerShape(9.dp))
            .background(TileBackground)
            .padding(10.dp)
            .fillMaxWidth()
            .clickable {
                onClickTile(entity.type)
            }, verticalAlignment = Alignment.CenterVertically
    ) {

        Image(
            painter = painter,
            contentDescription = StringDecryptor.decrypt(6458),
            modifier = Modifier
                .width(imageWidth.dp)
                .height(imageHeight.dp)
                .clip(RoundedCornerShape(9)),
            contentScale = ContentScale.Crop
        )
        Text(
            text = entity.name,
            style = TileTextStyle,
            modifier = Modifier
                .padding(start = 10.dp)
                .fillMaxWidth(),
            color = BlackRes,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}

/**
 * Lays out one row split at a 0.5 guideline; the left tile always spans start to guideline, so
 * with a null rightEntity it still fills only the left half.
 */
@Composable
fun AddMultiTile(
    leftEntity: WelcomeNeedsItemEntity,
    rightEntity: WelcomeNeedsItemEntity?,
    imageWidth: Int,
    imageHeight: Int,
    onClickTile: (String) -> Unit
) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        val guideline = createGuidelineFromStart(0.5f)
        val (left, right) = remember { createRefs() }

        AddShortTile(
            modifier = Modifier
                .constrainAs(left) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(guideline)
                }
                .padding(top = 10.dp, end = 5.dp),
            entity = leftEntity,
            imageWidth = imageWidth,
            imageHeight = imageHeight, onClickTile
        )
        if (rightEntity != null) {
            AddShortTile(
                modifier = Modifier
                    .constrainAs(right) {
                        top.linkTo(parent.top)
                        start.linkTo(guideline)
                        end.linkTo(parent.end)
                    }
                    .padding(start = 5.dp, top = 10.dp),
                entity = rightEntity,
                imageWidth = imageWidth,
                imageHeight = imageHeight, onClickTile
            )
        }

    }
}

/**
 * Emits rows from index onward by calling itself with the index after the row it just drew, so the
 * list renders as stacked rows inside the caller's Column; an index at or past the list size draws
 * nothing.
 */
@Composable
fun AddWealthNeedsTile(
    index: Int,
    itemEntityList: List<WelcomeNeedsItemEntity>,
    onClickTile: (String) -> Unit
) {
    val configuration = LocalContext.current.resources.displayMetrics
    // Screen width in dp times the ratio, truncated: a 1080 px screen at density 2.75 is about
    // 392.7 dp, giving 74 dp wide and 49 dp tall images.
    val imageWidth = (configuration.widthPixels / configuration.density * 0.1908397f).toInt()
    val imageHeight = (imageWidth * 0.6666667f).toInt()
    if (index < itemEntityList.size) {
        val entity = itemEntityList[index]
        var nextIndex = 0
        // An item matching this tag takes the whole row and advances the index by one.
        if (entity.tileType == StringDecryptor.decrypt(6461)) {
            AddLongTile(entity, imageWidth, imageHeight, onClickTile)
            nextIndex = index + 1
        } else {
            var nextEntity: WelcomeNeedsItemEntity? = null
            if (index + 1 < itemEntityList.size) {
                val endEntity = itemEntityList[index + 1]
                // The next item joins this row only when its tileType matches; otherwise the
                // current item sits alone in the left half and the next item starts a new row.
                if (endEntity.tileType == StringDecryptor.decrypt(6462)) {
                    nextEntity = endEntity
                }
            }
            AddMultiTile(
                entity,
                nextEntity,
                imageWidth,
                imageHeight,
                onClickTile
            )

            // With short, short, long items, one paired row and then a long row are drawn, the
            // index going 0, 2, 3.
            nextIndex = if (nextEntity != null) {
                index + 2
            } else {
                index + 1
            }
        }

        if (nextIndex < itemEntityList.size) {
            AddWealthNeedsTile( nextIndex,itemEntityList, onClickTile)
        }
    }
}


@Composable
fun WealthNeedsSection(
    data: WealthNeedsEntity,
    onClickView: () -> Unit,
    onClickTile: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(BlueLight),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                text = LocalTranslations.current.translate(
                    StringDecryptor.decrypt(
                        6466
                    ), null
                ),
                style = SectionTitleStyle,
                color = BlackRes
            )

            Text(
                text = LocalTranslations.current.translate(StringDecryptor.decrypt(6467), null),
                style = ViewAllTextStyle,
                color = LinkColor,
                modifier = Modifier
                    .padding(vertical = 1.dp)
                    .clickable {
                        onClickView()
                    })
        }
        // Long tiles count as one slot, short tiles as half a slot
        var index = 0.0
        // The check runs before adding, so an item is kept while the running weight is below 3;
        // with long, short, short, long the weight goes 1, 1.5, 2, 3 and later items are dropped.
        // Items matching neither tag are never counted or shown.
        val maxSize = 3
        val filterList = ArrayList<WelcomeNeedsItemEntity>()
        data.wealthNeeds.forEach {
            if (index < maxSize) {
                if (it.tileType == StringDecryptor.decrypt(6469)) {
                    index += 1
                    filterList.add(it)
                }
                if (it.tileType == StringDecryptor.decrypt(6470)) {
                    index += 0.5
                    filterList.add(it)
                }
            }
        }

        // Rendering starts at the first filtered item; an empty list draws only the header row.
        AddWealthNeedsTile(0, filterList, onClickTile)
    }
}

/**
 * Half-width tile used by AddMultiTile; the caller's modifier carries its constraints and outer
 * padding, and a tap reports entity.type to onClickTile.
 */
@Composable
fun AddShortTile(
    modifier: Modifier = Modifier,
    entity: WelcomeNeedsItemEntity,
    imageWidth: Int,
    imageHeight: Int,
    onClickTile: (String) -> Unit
) {
    val model: Any = entity.image
    val imageLoader = LocalImageLoader.current
    val painter = rememberImagePainter(data = model, imageLoader = imageLoader)

    Row(
        modifier = modifier
            .border(1.dp, TileBorder, RoundedCornerShape(9.dp))
            .clip(RoundedCornerShape(9.dp))
            .background(TileBackground)
            .padding(start = 10.dp, top = 10.dp, end = 6.dp, bottom = 10.dp)
            .fillMaxWidth()
            .clickable {
                onClickTile(entity.type)
            },
        verticalAlignment = Alignment.CenterVertically
    ) {

        Image(
            painter = painter,
            contentDescription = StringDecryptor.decrypt(6471),
            modifier = Modifier
                .width(imageWidth.dp)
                .height(imageHeight.dp)
                .clip(RoundedCornerShape(9)),
            contentScale = ContentScale.Crop
        )
        val displayMetrics = LocalContext.current.resources.displayMetrics
        // Both screen ratios currently use the same text style
        val textStyle =
            if (displayMetrics.widthPixels * 1.0f / displayMetrics.heightPixels + 0.05f >= 0.46126762f) {
                TileTextStyle
            } else {
                TileTextStyle
            }
        Text(
            text = entity.name,
            style = textStyle,
            modifier = Modifier
                .padding(start = 10.dp)
                .fillMaxWidth(),
            color = BlackRes,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}
