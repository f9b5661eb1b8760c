/*
 * Draws a horizontally scrolling strip of offer tiles for the pre-login screen and records
 * analytics for them. PreloginOffersBannerView uses the caller's LazyListState to report an
 * impression for each fully visible tile, then lays out one OfferTile per offer. Each tile shows
 * the offer image, a title whose line limit depends on the CTAs and on isNTBBanner, the CTA links
 * from ClickToActionTextLinks and, outside the NTB variant, a close icon. Every click logs an
 * analytics event first and then calls the caller's callback, so dismissal and navigation are
 * handled by the caller.
 */
package com.sc.feature_offers.prelogin.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.rememberImagePainter

import android.webkit.URLUtil
import app.theme.ThemeColor
import colors.ProtonColors

import com.sc.analytics.StandardAnalytics
import com.sc.core_model.entities.CtaLinkEntity
import com.sc.core_model.entities.OfferEntity
import com.sc.core_model.entities.getImageLink
import com.sc.ui_utils.extensions.visibleItemIndices

import eqwhbtf.an_2

import org.koin.androidx.compose.get

import typography.AppTypography

import unnamed.OperationAnalyticsID

/**
 * Impressions are sent both to StandardAnalytics and through sendImpressionFeedbackForTile. Both
 * use the same list indices as the LazyRow, so customerOffers must be the list that is shown.
 */
@Composable
fun PreloginOffersBannerView(
    customerOffers: List<OfferEntity>,
    onClickCloseIcon: (OfferEntity) -> Unit,
    onClickCTA: (CtaLinkEntity?, OfferEntity?) -> Unit,
    listState: LazyListState,
    sendImpressionFeedbackForTile: (OfferEntity) -> Unit,
    testTagForLazyRow: String? = an_2.a(37273),
    testTagForLazyRowElement: String? = an_2.a(37273),
    isNTBBanner: Boolean = false
) {

    // Only an NTB banner on a screen 375dp wide or less drops all padding. For example, an NTB
    // banner on a 360dp screen gets zero padding, while a 411dp screen or a non-NTB banner gets a
    // 44dp bottom inset.
    val rowPadding = if (LocalConfiguration.current.screenWidthDp <= 375 && isNTBBanner) {
        PaddingValues(horizontal = 0.dp, vertical = 0.dp)
    } else
        PaddingValues(bottom = 44.dp)

    // The derived state is remembered once per composition. It recomputes from listState's layout
    // info as the row scrolls, and it triggers recomposition only when the resulting index list
    // changes.
    val fullyVisibleIndices = remember {
        derivedStateOf { listState.visibleItemIndices }
    }
    val value = fullyVisibleIndices.value
    // Reports an impression for every fully visible tile.
    LaunchedEffect(value, customerOffers) {
    if (value.isNotEmpty()) {
        // Within this loop, an index with no matching offer throws IndexOutOfBoundsException. The
        // catch skips that index and moves on to the next.
        fullyVisibleIndices.value.forEach {
            try {
                // On an empty list, the analytics call is skipped. The feedback call below then
                // throws and is caught.
                if (customerOffers.isNotEmpty()) {
                    val offer = customerOffers[it]
                    StandardAnalytics.getInstance().trackEvent(
                        it,
                        OperationAnalyticsID.PreloginBannerView.value,
                        offer,
                        null, null, null,
                        an_2.a(37273)
                    )
                }
                sendImpressionFeedbackForTile(customerOffers[it])
            } catch (exception: IndexOutOfBoundsException) {}
        }
    }
    }

    LazyRow(
        modifier = Modifier.testTag(testTagForLazyRow ?: ""),
        state = listState,
        contentPadding = rowPadding,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        content = {
            itemsIndexed(customerOffers) { index, item ->
                OfferTile(
                    index = index,
                    offer = item,
                    modifier = Modifier.fillParentMaxWidth(if (customerOffers.size == 1) 1f else 0.88f),
                    onClickCloseIcon = onClickCloseIcon,
                    onClickCTA = onClickCTA,
                    isNTBBanner = isNTBBanner,
                    testTagForLazyRowElement = testTagForLazyRowElement
                )
            }
        }
    )
}

/**
 * The caller supplies the width through modifier, and the tile fixes the height at 70dp. index is
 * passed to analytics only.
 */
@Composable
fun OfferTile(
    index: Int,
    offer: OfferEntity,
    isNTBBanner: Boolean,
    onClickCloseIcon: (OfferEntity) -> Unit,
    onClickCTA: (CtaLinkEntity?, OfferEntity?) -> Unit,
    testTagForLazyRowElement: String? = an_2.a(37266),
    modifier: Modifier,
) {
    // Resolved through Koin rather than StandardAnalytics.getInstance(), which the banner uses for
    // impressions.
    val standardAnalytics = get<StandardAnalytics>()


    // The title gets 3 lines when there are no CTAs and 2 otherwise. A non-NTB tile loses one more
    // line, giving 2 or 1, because its column also has 16dp vertical padding inside the fixed 70dp
    // height.
    var linesForTitle = if (offer.primaryCta == null && offer.secondaryCta == null) 3 else 2
    val paddingBoxModifier: Modifier
    val titleModifier: Modifier
    if (!isNTBBanner) {
        linesForTitle--
        paddingBoxModifier = Modifier.padding(top = 16.dp, bottom = 16.dp)
        // Caps the title between 20dp and 40dp tall for the non-NTB layout.
        titleModifier = Modifier.heightIn(min = 20.dp, max = 40.dp)
    } else {
        // The NTB variant applies no extra padding or height limits to the column or the title.
        titleModifier = Modifier
        paddingBoxModifier = titleModifier
    }
    Box(
        modifier = Modifier.testTag(testTagForLazyRowElement ?: ""),
        contentAlignment = Alignment.TopEnd
    ) {
        // The height matches OfferImage: 60dp of image plus 5dp top and 5dp bottom padding.
        Row(
            modifier = modifier
                .height(70.dp)
                .background(
                    color = ProtonColors.Background.Panel.composeColor(),
                    shape = RoundedCornerShape(5.dp)
                ),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Uses the small image when its link passes isValidLink. Otherwise it falls back to
            // whatever getImageLink picks from the images.
            OfferImage(
                offerImageLink = if (URLUtil.isValidUrl(offer.images?.small)) {
                    offer.images?.small
                } else {
                    offer.images?.let { getImageLink(it) }
                }
            )
            Column(
                modifier = paddingBoxModifier,
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                offer.title?.let {
                    Text(
                        text = it,
                        modifier = titleModifier
                            .padding(end = 34.dp)
                            .fillMaxWidth(),
                        maxLines = linesForTitle,
                        overflow = TextOverflow.Ellipsis,
                        style = AppTypography.listTitle,
                    )
                }
                ClickToActionTextLinks(
                    index,
                    offer.primaryCta,
                    offer.secondaryCta,
                    offer,
                    onClickCTA
                )
            }
        }
        // The close icon is drawn after the Row, so it sits on top of the tile's top-end corner.
        if (!isNTBBanner) {
            CloseIcon(
                modifier = Modifier
                    .clickable {
                        // The event map has one entry whose value embeds the tile index. It is
                        // tracked before onClickCloseIcon runs.
                        standardAnalytics.trackAction(
                            OperationAnalyticsID.PreLoginBannerCTA.value,
                            mutableMapOf<String, String>().apply {
                                put(an_2.a(46492), an_2.a(46490) + index + an_2.a(46491))
                            }
                        )
                        onClickCloseIcon(offer)
                    },
            )
        }
    }
}

@Composable
private fun CloseIcon(modifier: Modifier = Modifier) {
    // The padding comes before the caller's modifier, so the clickable area is the icon itself
    // inside a 12dp margin.
    Image(
        modifier = Modifier
            .padding(all = 12.dp)
            .then(modifier),
        painter = painterResource(id = com.sc.ui.proton.R.drawable.close_solid),
        contentDescription = stringResource(id = com.sc.ui_resources.R.string.close_icon),
    )
}

@Composable
private fun OfferImage(
    offerImageLink: String?
) {
    // The painter is remembered per link and loads the image asynchronously through Coil.
    val painter = rememberImagePainter(offerImageLink)
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier
            .padding(
                start = 5.dp,
                top = 5.dp,
                bottom = 5.dp
            )
            .height(60.dp)
            .width(92.dp)
            .clip(RoundedCornerShape(5.dp))
            .border(0.3.dp, Color(0xFFDFDFDF)),
        contentScale = ContentScale.FillBounds,
    )

}

/**
 * Renders up to two single-line CTA labels. The primary label is on the left, the secondary on the
 * right, with an optional separator between them.
 */
@Composable
fun ClickToActionTextLinks(
    index: Int,
    primaryCTA: CtaLinkEntity?,
    secondaryCTA: CtaLinkEntity?,
    offer: OfferEntity?,
    onClickCTA: (CtaLinkEntity?, OfferEntity?) -> Unit
) {
    val standardAnalytics = get<StandardAnalytics>()

    // The divider appears only when both labels are non-empty. A label of only spaces still counts
    // as non-empty, even though it trims to blank text.
    val showDividerBetweenTwoCta =
        !primaryCTA?.label.isNullOrEmpty() && !secondaryCTA?.label.isNullOrEmpty()
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        primaryCTA?.label?.let { label ->
            if (label.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .weight(weight = 1f, fill = false)
                ) {
                    Text(
                        text = label.trim(),
                        modifier = Modifier.clickable {
                            standardAnalytics.trackPrimaryCta(
                                offer ?: index.toString(),
                                index,
                                OperationAnalyticsID.PreLoginBannerCTA.value
                            )
                            // The callback receives the CtaLinkEntity of the tapped label, so the
                            // caller can tell the primary and secondary actions apart.
                            onClickCTA(primaryCTA, offer)
                        },
                        color = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTypography.link,
                    )
                }
            }
        }
        if (showDividerBetweenTwoCta) {
            Divider(
                modifier = Modifier
                    .width(1.dp)
                    .height(20.dp),
                color = ThemeColor.ThemeAttrColor.GlobalDividerColorAttr.composeColor(),
            )
        }
        secondaryCTA?.label?.let { label ->
            if (label.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .weight(weight = 1f, fill = true)
                ) {
                    Text(
                        text = label.trim(),
                        modifier = Modifier
                            .clickable {
                                standardAnalytics.trackSecondaryCta(
                                    offer ?: index.toString(),
                                    index,
                                    OperationAnalyticsID.PreLoginBannerCTA.value
                                )
                                onClickCTA(
                                    secondaryCTA,
                                    offer
                                )
                            },
                        color = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTypography.link,
                    )
                }
            }
        }
    }

}
