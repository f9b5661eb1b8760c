/*
 * Renders one offer as a discovery banner card: a hero image chosen by screen width, a one-line
 * title, a description kept at a fixed line count, and optional primary and secondary
 * call-to-action controls. Both CTAs report to StandardAnalytics with the banner index, then pass
 * the offer's CTA and feedback entity to onHeroBannerCtaClick. When showDismissIcon is set, the
 * close icon records an analytics event and sets a remembered flag that shows a bottom-sheet
 * dialog after the card. Confirming that sheet calls onDismissBannerClick with the offer, while
 * cancelling only hides it.
 */
package com.sc.feature_offers.discovery.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.sc.analytics.StandardAnalytics
import com.sc.core_model.entities.CtaLinkEntity
import com.sc.core_model.entities.CustomerFeedbackEntity
import com.sc.core_model.entities.OfferEntity
import com.sc.core_model.entities.getImageLink
import com.sc.core_utils.hasContent
import com.sc.ui.proton.button.ProtonButton
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.toolBarLocal
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialog
import crypto.StringDecryptor
import dimension.dpToPx
import org.koin.androidx.compose.get
import app.localization.CommonStrings
import app.theme.ThemeColor
import typography.TextStyles
import unnamed.OperationAnalyticsID

/**
 * bannerImageWidth and bannerImageHeight are in dp and drive both the pixel size requested from
 * the image loader and the displayed aspect ratio. With the defaults on a 360 dp screen the image
 * is drawn at 360 / 125 = 2.88 times as wide as it is tall. index is used only in analytics
 * payloads, and the four dialog labels all default to the same decrypted string.
 */
@Composable
fun DiscoveryBannerView(
    modifier: Modifier = Modifier,
    bannerImageWidth: Float = LocalConfiguration.current.screenWidthDp.toFloat(),
    bannerImageHeight: Float = 125f,
    index: Int = 0,
    offer: OfferEntity,
    isProdEnvironment: Boolean,
    titleTextStyle: TextStyle = TextStyles.bodyLargeRelaxed,
    messageTextStyle: TextStyle = TextStyles.bodyMediumMuted,
    onHeroBannerCtaClick: (CtaLinkEntity?, CustomerFeedbackEntity?) -> Unit,
    showDismissIcon: Boolean = false,
    onDismissBannerClick: (OfferEntity) -> Unit = {},
    dismissLabel: String? = StringDecryptor.decrypt(31031),
    showSomethingElse: String? = StringDecryptor.decrypt(31031),
    seeTooOften: String? = StringDecryptor.decrypt(31031),
    notInterested: String? = StringDecryptor.decrypt(31031)
) {
    // Resolved from Koin on each composition, and shared by the close-icon and both CTA click
    // handlers.
    val standardAnalytics: StandardAnalytics = get()
    // Visibility flag for the dismiss-options sheet. The close icon sets it, and both sheet
    // callbacks clear it, so the sheet leaves the composition again.
    var showDismissCardOptionDialog by remember { mutableStateOf(false) }

    val bgColor = ThemeColor.ThemeAttrColor.GlobalBackgroundColorSecondaryAttr.composeColor()
    // Width breakpoints in dp for choosing an image variant, with both ends inclusive in the
    // medium range below.
    val smallScreenWidth = 375
    val bigScreenWidth = 414
    // The description is always laid out to exactly this many lines, or cut off with an ellipsis
    // after it.
    val descriptionLineCount = 3
    val productBannerImageUrlHeaderName = StringDecryptor.decrypt(31033)
    val productBannerImageUrlHeaderValue = StringDecryptor.decrypt(31034)

    Card(
        modifier = modifier,
        shape = RoundedCornerShape(9.dp),
        backgroundColor = bgColor,
        border = BorderStroke(1.dp, ThemeColor.ResourceColor.GreyBorderRes.composeColor()),
        elevation = 0.dp
    ) {
        Column(modifier = Modifier.padding(bottom = 15.dp)) {
            val screenWidthDp = LocalConfiguration.current.screenWidthDp
            // Picks an image variant by screen width. For example, 360 dp selects small, 375 or
            // 414 selects medium, and 430 selects large. If the chosen variant is null or empty,
            // it falls back to offer.images.imageLink.
            val imageUrl = when {
                screenWidthDp < smallScreenWidth -> offer.images?.small
                screenWidthDp in smallScreenWidth..bigScreenWidth -> offer.images?.medium
                screenWidthDp > bigScreenWidth -> offer.images?.large
                else -> offer.images?.medium
            }.let { if (it.isNullOrEmpty()) offer.images?.let { getImageLink(it) } else it }

            val imageLoader = LocalImageLoader.current
            val context = LocalContext.current
            // The request size converts the banner's dp dimensions to pixels through dpToPx, so
            // the loader decodes at roughly the displayed size.
            val paintImage = ImageRequest.Builder(context)
                .data(imageUrl)
                .size(dpToPx(bannerImageWidth).toInt(), dpToPx(bannerImageHeight).toInt())
                .apply {
                    // Non-production builds send an extra header with the banner image request
                    if (!isProdEnvironment) {
                        addHeader(productBannerImageUrlHeaderName, productBannerImageUrlHeaderValue)
                    }
                }
                .build()

            // Painter tied to the request and the loader supplied through LocalImageLoader, so the
            // loading state survives recomposition.
            val heroImage = rememberImagePainter(paintImage, imageLoader)

            Box(modifier = Modifier.fillMaxWidth()) {
                // Crop fills the fixed aspect-ratio box without distortion, trimming whatever
                // overflows it.
                Image(
                    painter = heroImage,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(bannerImageWidth / bannerImageHeight),
                    contentScale = ContentScale.Crop
                )
                if (showDismissIcon) {
                    // Close icon anchored to the top-end corner of the image. Tapping it opens the
                    // dismiss sheet and logs DiscoverBannerCloseCTA.
                    Image(
                        painter = painterResource(id = com.sc.ui.proton.R.drawable.close_solid),
                        contentDescription = stringResource(id = com.sc.ui_resources.R.string.close_icon),
                        modifier = Modifier
                            .padding(7.dp)
                            .size(13.dp)
                            .align(Alignment.TopEnd)
                            .clickable(onClick = {
                                showDismissCardOptionDialog = true
                                standardAnalytics.sendPageWithData(
                                    OperationAnalyticsID.DiscoverBannerCloseCTA.value,
                                    mutableMapOf<String, String>().apply {
                                        // A single-entry payload whose value wraps the banner
                                        // index between two decrypted fragments, so index 2 yields
                                        // prefix + "2" + suffix.
                                        put(
                                            StringDecryptor.decrypt(43424),
                                            StringDecryptor.decrypt(43422) + index + StringDecryptor.decrypt(43423)
                                        )
                                    }
                                )
                            })
                    )
                }

            }

            // Falls back only when title is null. An empty title still renders as blank text.
            val title = offer.title ?: StringDecryptor.decrypt(41877)

            Text(
                text = title,
                modifier = Modifier
                    .padding(start = 15.dp, top = 15.dp, end = 15.dp)
                    .testTag(StringDecryptor.decrypt(41878)),
                color = ThemeColor.ResourceColor.BlackRes.composeColor(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = titleTextStyle
            )

            val message = offer.message
            // Uses message when StringUtils.hasContent accepts it. Otherwise it uses
            // templateMessage, then a decrypted fallback.
            val originalText =
                if (hasContent(message)) {
                    message
                } else {
                    offer.templateMessage ?: StringDecryptor.decrypt(41877)
                }
            // Holds the displayed description, which can differ from originalText after layout
            // padding. It is keyed on originalText, so a different offer at this position resets
            // it.
            var text by remember(originalText) { mutableStateOf(originalText) }
            Text(
                text = text ?: "",
                modifier = Modifier
                    .padding(start = 15.dp, top = 2.dp, end = 15.dp)
                    .testTag(StringDecryptor.decrypt(41879)),
                color = ThemeColor.ResourceColor.ThemeLightGreyRes.composeColor(),
                overflow = TextOverflow.Ellipsis,
                maxLines = descriptionLineCount,
                style = messageTextStyle,
                onTextLayout = { textLayoutResult ->
                    // Extends the description when it renders fewer lines than descriptionLineCount
                    if (textLayoutResult.lineCount < descriptionLineCount) {
                        // Rebuilds from originalText rather than the current text, so repeated
                        // layouts cannot keep growing it. For example, a one-line layout with
                        // descriptionLineCount 3 appends the decrypted fragment twice.
                        text = originalText + StringDecryptor.decrypt(6871)
                            .repeat(descriptionLineCount - textLayoutResult.lineCount)
                    }
                }
            )

            Row(
                modifier = Modifier
                    .padding(start = 15.dp, top = 12.dp, end = 15.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The primary button exists only when the CTA label is non-null and non-empty.
                if (!offer.primaryCta?.label.isNullOrEmpty()) {
                    // Logs through trackPrimaryCta before invoking the callback, so the analytics
                    // event is sent even if the callback navigates away.
                    ProtonButton(
                        onClick = {
                            standardAnalytics.trackPrimaryCta(
                                offer, index,
                                OperationAnalyticsID.DiscoverBannerPrimaryCTA.value
                            )
                            onHeroBannerCtaClick(offer.primaryCta, offer.feedback)
                        },
                        modifier = Modifier
                            .wrapContentWidth()
                            .height(24.dp)
                            .testTag(StringDecryptor.decrypt(41880)),
                        contentPadding = PaddingValues(horizontal = 20.dp, vertical = 0.dp),
                        elevation = ButtonDefaults.elevation(
                            defaultElevation = 0.dp,
                            pressedElevation = 0.dp,
                            disabledElevation = 0.dp
                        ),
                        border = BorderStroke(1.dp, ThemeColor.ThemeAttrColor.GlobalColorGreenAttr.composeColor()),
                    ) {
                        Text(
                            text = offer.primaryCta?.label ?: StringDecryptor.decrypt(18007),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyles.bodySmallBold
                        )
                    }
                }

                // The secondary CTA is a clickable text link rather than a button, centred in a 24
                // dp column to line up with the primary button's height.
                if (!offer.secondaryCta?.label.isNullOrEmpty()) {
                    Column(
                        modifier = Modifier.height(24.dp),
                        verticalArrangement = Arrangement.Center
                    ) {
                        Text(
                            text = offer.secondaryCta?.label ?: StringDecryptor.decrypt(41877),
                            modifier = Modifier
                                .testTag(StringDecryptor.decrypt(41881))
                                .padding(start = 10.dp)
                                .clickable {
                                    // Same order as the primary CTA: analytics first, then the
                                    // callback with the secondary CTA and the same feedback
                                    // entity.
                                    standardAnalytics.trackSecondaryCta(
                                        offer, index,
                                        OperationAnalyticsID.DiscoverBannerSecondaryCTA.value
                                    )
                                    onHeroBannerCtaClick(offer.secondaryCta, offer.feedback)
                                },
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyles.bodySmall.copy(
                                color = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor()
                            )
                        )
                    }
                } else {
                    // Without a secondary CTA, this weighted spacer takes the remaining row width
                    // after the primary button.
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }

    // Rendered after the Card inside the same composable, so the sheet appears only while the flag
    // stays true.
    if (showDismissCardOptionDialog) {
        // The three dialog labels are map keys. If two of them are equal, they collapse into one
        // entry that keeps the later value.
        val items = mapOf(
            showSomethingElse.orEmpty() to StringDecryptor.decrypt(31035),
            seeTooOften.orEmpty() to StringDecryptor.decrypt(31036),
            notInterested.orEmpty() to StringDecryptor.decrypt(31037)
        )

        // The primary button text is the translated common cancel label, taken from toolBarLocal.
        // Choosing an option dismisses the sheet (dismissOnSelect), which runs onDismiss; the
        // primary (cancel) button only hides it.
        ProtonBottomSheetDialog(
            icon = ProtonIcons.WarningCircleBlue,
            title = dismissLabel,
            mode = DialogMode.Info,
            options = items,
            titleTextStyle = TextStyles.bodyLargeRelaxed,
            primaryButtonText = toolBarLocal.current.translate(
                CommonStrings.CommonButtons.cancelButton(),
                null
            ),
            onDismiss = {
                onDismissBannerClick(offer)
                showDismissCardOptionDialog = false
            },
            optionsTextStyle = TextStyles.bodyLargeRelaxed,
            dismissOnSelect = true,
            onPrimaryButtonClick = {
                showDismissCardOptionDialog = false
            }
        )
    }
}
