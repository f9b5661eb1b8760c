/*
 * Renders a vertical list of offer banners, one per OfferEntity, inside a LazyColumn whose
 * position is set by the caller's LazyListState. Each banner is a clickable card with an image,
 * the offer's message and a close button. Taps on the card and on the button report the same
 * OfferEntity through two separate callbacks. The caller owns both the list and the scroll state,
 * so removing a closed offer or moving to the next banner happens outside these functions.
 */
package com.sc.feature_offers.transaction.ui

import android.content.Context

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest

import com.sc.core_model.entities.OfferEntity
import com.sc.core_model.entities.getImageLink
import com.sc.core_utils.hasContent

import app.theme.ThemeColor.ResourceColor.ThemeLightBlueLightestRes
import app.theme.ThemeColor.ResourceColor.WhiteLightestRes

import app.theme3.Typography.bodyMediumMuted

/**
 * The order of customerOffers is the display order, and an empty list renders an empty column.
 */
@Composable
fun TransactionOffersBannerView(
    customerOffers: List<OfferEntity>,
    onClickAction: (OfferEntity) -> Unit,
    onCloseAction: (OfferEntity) -> Unit,
    listState: LazyListState
) {
    // Scrolling is driven through listState only
    LazyColumn(
        state = listState,
        userScrollEnabled = false
    ) {
        // The index is ignored; fillParentMaxWidth makes every banner as wide as the column
        // itself.
        itemsIndexed(customerOffers) { _, offer ->
            BannerView(
                offer = offer,
                onClickAction = onClickAction,
                onCloseAction = onCloseAction,
                modifier = Modifier
                    .fillParentMaxWidth()
            )
        }
    }
}

/**
 * The opt-in is needed because Material's Card overload that takes onClick is marked experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun BannerView(
    offer: OfferEntity,
    onClickAction: (OfferEntity) -> Unit,
    onCloseAction: (OfferEntity) -> Unit,
    modifier: Modifier
) {
    // Prefers the small image when it passes hasContent and otherwise falls back to
    // imageLink, so a small value of "" uses imageLink, and with images null both branches give
    // null.
    val offerImageLink = if (offer.images?.small.hasContent()) {
        offer.images?.small
    } else {
        offer.images?.let { getImageLink(it) }
    }
    // Because the row is fixed at 70dp, longer messages are cut after three lines and end with an
    // ellipsis.
    val maxLines = 3
    Card(
        modifier = modifier
            .padding(start = 10.dp, end = 10.dp),
        shape = RoundedCornerShape(9.dp),
        border = BorderStroke(1.dp, ThemeLightBlueLightestRes.color()),
        backgroundColor = WhiteLightestRes.color(),
        onClick = {
            onClickAction(offer)
        },
        content = {
            Row(
                modifier = Modifier.height(70.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The image's 10dp top and bottom padding plus its 50dp height add up to exactly
                // the row's 70dp.
                OfferImage(offerImageLink)
                Column(
                    modifier = Modifier
                        .padding(start = 19.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // With no message the column stays empty and only the image and close button
                    // show; the 34dp end padding keeps the text clear of the 24dp close button at
                    // the card's end.
                    offer.message?.let {
                        Text(
                            text = it,
                            modifier = Modifier.padding(top = 0.dp, end = 34.dp, bottom =0.dp),
                            style = bodyMediumMuted ,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = maxLines,
                        )
                    }
                }
            }
            Box(contentAlignment = Alignment.TopEnd) {
                // Calls onCloseAction with this offer; hiding the banner is left to the caller.
                IconButton(
                    onClick = {
                        onCloseAction(offer)
                    },
                    modifier = Modifier.size(24.dp)
                ) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
            }
        },
    )
}

/**
 * Builds a Coil request for imageUrl in the current Context and paints it with the loader from
 * LocalImageLoader; a null URL still builds a request.
 */
@Composable
private fun OfferImage(imageUrl : String?){
    val imageLoader = LocalImageLoader.current
    val context: Context = LocalContext.current
    val request = ImageRequest.Builder(context)
        .data(imageUrl)
        .build()
    // Padding comes before the size, so the image takes 80x50dp inside a 90x70dp slot; FillBounds
    // stretches it to that box without keeping its aspect ratio, and clip rounds its corners.
    Image(
        painter = rememberImagePainter(request,imageLoader),
        contentDescription = null,
        modifier = Modifier
            .padding(start = 10.dp,top=10.dp,bottom = 10.dp)
            .height(50.dp).width(80.dp).clip(shape = RoundedCornerShape(6.dp)),
        contentScale = ContentScale.FillBounds
    )
}
