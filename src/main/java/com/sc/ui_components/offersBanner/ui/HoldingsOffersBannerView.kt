/*
 * Renders an offers carousel in Jetpack Compose. HoldingsOffersBannerView shows a one-line
 * greeting and a HorizontalPager, and the OffersUiState in HoldingsOffersState decides both the
 * page count and what each page draws. Loading draws spinner placeholders. Success draws
 * SuccessBanner, which loads an image sized to the screen with Coil and keeps its own downloaded
 * flag. The remaining state draws DefaultBanner from a bundled drawable. Both banner kinds stack
 * an optional trapezoid overlay, fetched per offer through getBannerOverlayState, and a secondary
 * button from SecondaryButtonScreen above the image. User actions leave through the caller's
 * callbacks, and the visible page is reported back so it can be passed in again as selectPosition.
 */
package com.sc.ui_components.offersBanner.ui

import android.text.Spanned
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Visibility
import androidx.core.text.HtmlCompat
import coil.compose.rememberImagePainter
import coil.load
import app.theme.ThemeColor
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.sc.analytics.StandardAnalytics
import com.sc.core_model.entities.CtaLinkEntity
import com.sc.core_model.entities.OfferEntity
import com.sc.core_model.entities.OutcomeType
import com.sc.core_model.entities.getImageLink
import com.sc.core_utils.hasContent as hasValue
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.compose.LocalTranslations
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialogContent
import com.sc.ui_components.dialogCancelText
import com.sc.ui_components.offersBanner.utils.containsSpanMarker as isHtmlText
import com.sc.ui_components.offersBanner.utils.toAnnotatedString
import com.sc.ui_resources.R
import dimension.dpToPx
import eqwhbtf.an_2
import app.belvonex.SpanExtTagHandler
import kotlinx.coroutines.flow.MutableStateFlow
import holdings.offers.HoldingsOffersState
import holdings.offers.OffersUiState
import org.koin.androidx.compose.get
import app.message.TrapezoidOverlay
import typography.ProtonTextStyles
import unnamed.OperationAnalyticsID

/**
 * Draws a banner for an offer that is not in the Success state: a rounded gradient box holding the
 * offer's medium image, with the optional overlay and the secondary button on top. It must run
 * inside a ConstraintLayout because it pins itself to offerBanner at the parent's top-start
 * corner. A tap on the box calls back only when the offer has a primary CTA, and it passes that
 * CTA with a null outcome.
 */
@Composable
fun ConstraintLayoutScope.DefaultBanner(
    offer: OfferEntity,
    offerBanner: ConstrainedLayoutReference,
    bannerOverlayState: TrapezoidOverlay?,
    onOfferBannerClicked: (OfferEntity, CtaLinkEntity?, OutcomeType?) -> Unit,
) {
    // This three-stop gradient runs top to bottom and stays visible wherever the image does not
    // cover the box.
    val grBrush: Brush =
        Brush.verticalGradient(
            listOf(
                ThemeColor.ResourceColor.ThemeLightBlueDark1Res.composeColor(),
                ThemeColor.ResourceColor.ThemeLightBlueDark2Res.composeColor(),
                ThemeColor.ResourceColor.ThemeLightBlueDark3Res.composeColor(),
            )
        )
    // The fixed height of 190 drives both the banner's aspect ratio and the gradient strip, so the
    // two stay in proportion. For example, 345 by 190 gives about 1.82 units of width per unit of
    // height.
    val boxHeight = remember { 190 }
    Box(modifier = Modifier
        .testTag(an_2.a(34038))
        .wrapContentSize()
        .aspectRatio(345f / boxHeight)
        .clip(RoundedCornerShape(9.dp))
        .background(grBrush)
        .constrainAs(offerBanner) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }
        .clickable { offer.primaryCta?.let { onOfferBannerClicked(offer, it, null) } }) {
        // The Row places the narrow gradient strip at the start edge, and the image area fills the
        // rest.
        Row {
            //Create a gradient fill,to blend color bottom to top
            VerticalLinearGradient(boxHeight)
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                // bannerImage is used only when a medium image exists. secondaryButton positions
                // SecondaryButtonScreen.
                val (bannerImage, secondaryButton) = createRefs()
                val mediumImage = offer.images?.medium
                // The medium image value is turned into an integer and used as a drawable resource
                // id. When the value is null, the gradient background shows through instead.
                if (mediumImage != null) {
                    Image(
                        painter = painterResource(mediumImage.toInt()),
                        contentDescription = an_2.a(32391),
                        modifier = Modifier
                            .constrainAs(bannerImage) {
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                            }
                            .testTag(an_2.a(32390)),
                        contentScale = ContentScale.Crop
                    )
                }

                // The overlay comes after the image so it is drawn above it. It is skipped when
                // the caller returns no overlay for this offer.
                bannerOverlayState?.let {
                    TrapezoidBannerOverlay(
                        Modifier.fillMaxSize(),
                        it)
                }
                // The button is drawn last so it sits on top. Here isImageDownloaded keeps its
                // default of true, and a tap calls back with the secondary CTA only when one
                // exists.
                SecondaryButtonScreen(
                    secondaryButton,
                    offer = offer,
                    onClick = { offer.secondaryCta?.let { onOfferBannerClicked(offer, it, null) } }
                )
            }
        }
    }
}

/**
 * Entry point for the carousel. imageStatus is forwarded to each banner as its starting download
 * flag. wholeBannerViewClickable decides whether SuccessBanner responds to taps anywhere on its
 * box. cacheBannerPosition may be null, in which case no page is reported.
 */
@Composable
fun HoldingsOffersBannerView(
    greetingText: String,
    holdingsOffersState: HoldingsOffersState,
    imageStatus: Boolean = false,
    selectPosition: Int = 0,
    getBannerOverlayState: (String, String) -> TrapezoidOverlay?,
    onOfferBannerClicked: (OfferEntity, CtaLinkEntity?, OutcomeType?) -> Unit,
    onDismissOptionSelected: (OfferEntity) -> Unit,
    cacheBannerPosition :((Int) -> Unit)? = {},
    wholeBannerViewClickable: Boolean = true
) {
    // Every branch below switches on this one read of the UI state, so the page count and the page
    // content always agree.
    val holdingsOffersUiState = holdingsOffersState.offersUiState
    Column {
        Text(
            text = greetingText,
            modifier = Modifier
                .padding(start = 15.dp, end = 75.dp)
                .wrapContentHeight()
                .testTag(an_2.a(34044)),
            color = ThemeColor.ResourceColor.BlackRes.composeColor(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = ProtonTextStyles.body.copy(
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 24.sp
            )
        )

        // The gap under the greeting appears only for states that draw pages. Any other state has
        // a page count of 0, so only the greeting remains.
        if (holdingsOffersUiState is OffersUiState.Loading ||
            holdingsOffersUiState is OffersUiState.Success ||
            holdingsOffersUiState is OffersUiState.Empty
        ) {
            Spacer(modifier = Modifier.height(10.dp))
        }

        ConstraintLayout(
            modifier = Modifier.testTag(an_2.a(34045))
        ) {
            val (pager, offerBanner) = createRefs()
            // initialPage is read only when the pager state is first remembered. Later changes to
            // selectPosition do not move the pager.
            val pagerState = rememberPagerState(initialPage = selectPosition)
            val currentPagerState = rememberUpdatedState(pagerState)

            // Report the visible page so the caller can restore it later
            LaunchedEffect(currentPagerState, holdingsOffersState.offers) {
                // snapshotFlow emits the current page once at start and again on every page
                // change. The effect restarts when the offers list changes, so a new list also
                // reports its page.
                snapshotFlow { currentPagerState.value.currentPage }.collect { page ->
                    cacheBannerPosition?.invoke(page)
                }
            }

            // Loading always shows three placeholder pages. Success and Empty show one page per
            // offer, or none when the list is null. Any other state shows nothing. For example,
            // Success with 4 offers gives 4 pages.
            val totalPageCount = when (holdingsOffersUiState) {
                is OffersUiState.Loading -> {
                    3
                }
                is OffersUiState.Success, is OffersUiState.Empty -> {
                    holdingsOffersState.offers?.size ?: 0
                }
                else -> {
                    0
                }
            }

            // The content padding lets a neighbouring page peek in. Normally the next page shows
            // at the end edge. On the last page of a list with more than one page, the padding
            // flips so the previous page shows at the start. For example, 4 pages on index 3 gives
            // start 30 and end 15, while a single page always keeps start 15 and end 30.
            val paddingValues by remember(pagerState.currentPage, totalPageCount) {
                derivedStateOf {
                    if (totalPageCount > 1 && pagerState.currentPage == totalPageCount - 1) {
                        PaddingValues(start = 30.dp, end = 15.dp)
                    } else {
                        PaddingValues(start = 15.dp, end = 30.dp)
                    }
                }
            }

            HorizontalPager(
                count = totalPageCount,
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(pager) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                    .testTag(an_2.a(3342)),
                state = pagerState,
                itemSpacing = 15.dp,
                contentPadding = paddingValues
            ) { page ->
                when (holdingsOffersUiState) {
                    is OffersUiState.Loading -> {
                        // Placeholder pages ignore the page index, so all three look the same.
                        LoadingBanner(offerBanner = offerBanner, imageStatus = imageStatus)
                    }

                    is OffersUiState.Success -> {
                        // getOrNull leaves the page blank instead of throwing when the index runs
                        // past the offers list.
                        val currentEntity = holdingsOffersState.offers?.getOrNull(page)
                        if (currentEntity != null) {
                            // The page index is passed as currentOffset. SuccessBanner uses it to
                            // choose the banner width and as the position sent with analytics.
                            SuccessBanner(
                                offer = currentEntity,
                                imageStatus = imageStatus,
                                offerBanner = offerBanner,
                                onOfferBannerClicked = onOfferBannerClicked,
                                holdingsOfferUiState = holdingsOffersUiState,
                                bannerOverlayState = getBannerOverlayState(
                                    currentEntity.id,
                                    currentEntity.title.orEmpty()
                                ),
                                onDismissOptionSelected = onDismissOptionSelected,
                                totalPageCount = totalPageCount,
                                currentOffset = page,
                                wholeBannerViewClickable = wholeBannerViewClickable
                            )
                        }
                    }

                    else -> {
                        // In practice only Empty reaches this branch, because every other
                        // non-Loading, non-Success state has a page count of 0 and renders no
                        // pages.
                        val currentEntity = holdingsOffersState.offers?.getOrNull(page)
                        if (currentEntity != null) {
                            DefaultBanner(
                                offer = currentEntity,
                                offerBanner = offerBanner,
                                bannerOverlayState = getBannerOverlayState(
                                    currentEntity.id,
                                    currentEntity.title.orEmpty()
                                ),
                                onOfferBannerClicked = onOfferBannerClicked
                            )
                        }
                    }
                }
            }
        }
    }
}

// Overlay padding depends on whether an overlay edge carries HTML text and whether the secondary CTA is shown
fun overlayPadding(
    bannerOverlayState: TrapezoidOverlay?,
    isSecondaryCtaVisible: Boolean
): Int =
    if (isHtmlText(bannerOverlayState?.title?.text) || isHtmlText(bannerOverlayState?.message?.text)) {
        // With HTML edge text, there is no inset next to a visible secondary CTA, and 15
        // otherwise.
        if (isSecondaryCtaVisible) {0}
        else {15}
    } else {
        // With plain edge text, the inset is 50 when the secondary CTA is visible and 15
        // otherwise. A hidden CTA therefore always gives 15, whatever kind of text the edges
        // carry.
        if (isSecondaryCtaVisible) {50}
        else {15}
    }


/**
 * Placeholder page: a rounded box in the banner background colour with the same 330 by 190 ratio
 * as a multi-page SuccessBanner (about 1.74), with a spinner centred in it.
 */
@Composable
fun ConstraintLayoutScope.LoadingBanner(
    offerBanner: ConstrainedLayoutReference,
    imageStatus: Boolean
) {
    Box(
        modifier = Modifier
            .testTag(an_2.a(34048))
            .wrapContentSize()
            .aspectRatio(1.7368422f)
            .clip(RoundedCornerShape(9.dp))
            .background(ThemeColor.ResourceColor.ThemeLightGreyLightestRes.composeColor())
            .constrainAs(offerBanner) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
        contentAlignment = Alignment.Center
    ) {
        // When imageStatus is already true, the spinner is skipped and only the plain box remains.
        if (!imageStatus) {
            val lottieAnimation = rememberLottieComposition(
                LottieCompositionSpec.RawRes(
                    R.raw.standard_spinner_white
                )
            )
            // IterateForever keeps the spinner animating for as long as the placeholder stays
            // composed.
            val progress by animateLottieCompositionAsState(
                lottieAnimation.value,
                iterations = LottieConstants.IterateForever
            )
            LottieAnimation(
                lottieAnimation.value,
                progress,
                alignment = Alignment.Center,
                contentScale = ContentScale.None
            )
        }
    }
}


/**
 * Outlined pill-shaped button placed 16dp inside the parent's top, start and end edges. Its label
 * may be HTML. isImageDownloaded lets SuccessBanner hide the button until its image arrives.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ConstraintLayoutScope.SecondaryButtonScreen(
    secondaryCTA: ConstrainedLayoutReference,
    isImageDownloaded: Boolean = true,
    offer: OfferEntity,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier.constrainAs(secondaryCTA) {
            start.linkTo(parent.start, 16.dp)
            end.linkTo(parent.end, 16.dp)
            top.linkTo(parent.top, 16.dp)
            // The button is Visible only when the image is downloaded, a secondary CTA exists and
            // hasValue accepts its label. Otherwise it is Gone and takes no space.
            visibility = if (isImageDownloaded && offer.secondaryCta != null) {
                if (hasValue(offer.secondaryCta?.label)) Visibility.Visible else Visibility.Gone
            } else {
                Visibility.Gone
            }
        }
    ) {
        val cta = offer.secondaryCta
        // An HTML label is parsed in legacy mode with the custom tag handler and then converted to
        // an AnnotatedString so its styling carries over. Before parsing, one substring is
        // replaced, and a null or empty label is swapped for a fixed string. A plain label uses
        // the CTA's ellipsized label with no styling. btnSpan is null when no label exists.
        val btnSpan: AnnotatedString? = if (isHtmlText(cta?.label)) {
            val label = cta?.label
            val spanned: Spanned = HtmlCompat.fromHtml(
                if (label.isNullOrEmpty()) an_2.a(34053) else label.replace(an_2.a(34054), an_2.a(34055), false),
                HtmlCompat.FROM_HTML_MODE_LEGACY,
                null,
                SpanExtTagHandler()
            )
            toAnnotatedString(spanned)
        } else {
            cta?.ellipsizedLabel?.let { ellipsizedLabel ->
                buildAnnotatedString { append(ellipsizedLabel) }
            }
        }
        // Turning off touch-target enforcement lets the button keep its own 30dp minimum height
        // instead of being padded up to the Material minimum.
        CompositionLocalProvider(LocalMinimumTouchTargetEnforcement provides false) {
            val buttonModifier = Modifier
                .testTag(an_2.a(20676))
                .wrapContentHeight()
                .defaultMinSize(minHeight = 30.dp)
            // The first explicitly coloured span decides the button colour
            val spanColor = btnSpan?.spanStyles?.firstOrNull { it.item.color != Color.Unspecified }?.item?.color
            // For example, if the first coloured span is red, the button fills red. A plain label
            // has no styled spans and falls back to the primary text colour.
            val buttonColor = spanColor ?: ThemeColor.ResourceColor.BlackRes.composeColor()
            // outlinedButtonColors takes the background colour first and the content colour
            // second. The span colour therefore fills the button, and WhiteRes colours any
            // text that has no colour of its own.
            val buttonColors = ButtonDefaults.outlinedButtonColors(
                buttonColor,
                ThemeColor.ResourceColor.WhiteRes.composeColor()
            )
            // The border gradient uses the same two theme colours as VerticalLinearGradient,
            // running from start to end.
            val borderBrush = Brush.linearGradient(
                0f to ThemeColor.ResourceColor.WhiteLighter50Res.composeColor(),
                1f to ThemeColor.ResourceColor.WhiteRes.composeColor()
            )
            Button(
                onClick = onClick,
                modifier = buttonModifier,
                shape = RoundedCornerShape(50),
                border = BorderStroke(1.dp, borderBrush),
                colors = buttonColors,
                contentPadding = PaddingValues(start = 15.dp, top = 5.dp, end = 15.dp, bottom = 7.dp)
            ) {
                // With no label the button still draws, just empty. Whether it shows at all is
                // decided by the visibility constraint above.
                btnSpan?.let {
                    Text(text = it)
                }
            }
        }
    }
}

/**
 * Banner for an offer in the Success state. It picks and loads an image and keeps its own
 * downloaded flag, which controls the background, the gradient strip, the spinner and the
 * secondary button. It can also open a dismiss sheet. Every CTA tap sends an analytics event with
 * the page position, then calls back with the tapped CTA and CLICKED.
 */
@Composable
fun ConstraintLayoutScope.SuccessBanner(
    offer: OfferEntity,
    imageStatus: Boolean,
    offerBanner: ConstrainedLayoutReference,
    onOfferBannerClicked: (OfferEntity, CtaLinkEntity?, OutcomeType?) -> Unit,
    holdingsOfferUiState: OffersUiState.Success,
    bannerOverlayState: TrapezoidOverlay?,
    onDismissOptionSelected: (OfferEntity) -> Unit,
    totalPageCount: Int,
    currentOffset: Int,
    wholeBannerViewClickable: Boolean = true
) {
    // The flag is created again only when the offer changes, starting from imageStatus. Coil's
    // success listeners below set it to true, and collectAsState recomposes the banner when they
    // do. A later change to imageStatus alone does not reset it.
    val imageState = remember(offer) { MutableStateFlow(imageStatus) }
    val isImageDownloaded = imageState.collectAsState()
    // Whether the dismiss sheet is open. It has no key, so it survives recomposition but starts
    // false for every newly composed page.
    var showDismissPopup by remember {
        mutableStateOf(false)
    }
    // Koin resolves the analytics instance at composition time.
    val standardAnalytics: StandardAnalytics = get()
    // Before the download the box shows the banner background colour. Afterwards it turns
    // transparent so the image and gradient are not tinted.
    val backgroundColor =
        if (isImageDownloaded.value) Color.Transparent else ThemeColor.ResourceColor.ThemeLightGreyLightestRes.composeColor()
    // Only a lone banner is wider. One page at index 0 gives 345 by 190 (about 1.82); any other
    // case gives 330 by 190 (about 1.74).
    val boxWidth = if (totalPageCount == 1 && currentOffset == 0) 345 else 330
    val boxHeight = 190
    val bannerTag = an_2.a(34064)
    val boxModifier = Modifier
        .testTag(bannerTag)
        .wrapContentSize()
        .aspectRatio(boxWidth.toFloat() / boxHeight)
        .clip(RoundedCornerShape(9.dp))
        .background(backgroundColor)
        .constrainAs(offerBanner) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }
    // This modifier is built separately so it can be left off when wholeBannerViewClickable is
    // false. Analytics is sent before the callback.
    val wholeClickModifier = Modifier.clickable {
        standardAnalytics.trackPrimaryCta(offer, currentOffset, OperationAnalyticsID.HomeBannerCTA.value)
        onOfferBannerClicked(offer, offer.primaryCta, OutcomeType.CLICKED)
    }
    Box(modifier = if (wholeBannerViewClickable) boxModifier.then(wholeClickModifier) else boxModifier) {
        Row {
            // The gradient strip appears only once the image has loaded, so the placeholder box
            // stays plain.
            if (isImageDownloaded.value) {
                //Create a gradient fill, to blend color bottom to top
                VerticalLinearGradient(boxHeight)
            }
            ConstraintLayout(
                modifier = Modifier.testTag(bannerTag)
            ) {
                val (secondaryButton, bannerOverlay, bannerImage, dismissIcon) = createRefs()

                // Pick the image size that fits the screen width
                val screenWidthDp = LocalConfiguration.current.screenWidthDp
                // For example, a 360dp-wide screen falls in the 480 band and uses the medium
                // image. A width of 320dp or less uses small, and anything wider than 480dp uses
                // large.
                val sizedImage = when {
                    screenWidthDp <= 320 -> offer.images?.small
                    screenWidthDp <= 480 -> offer.images?.medium
                    screenWidthDp <= 600 -> offer.images?.large
                    else -> offer.images?.large
                }
                // The fallback order is the image matched to the screen width, then the offer's
                // general image link if hasValue accepts it, then the bundled banner icon's
                // resource id written as text.
                val imageUrl = if (sizedImage.isNullOrEmpty()) {
                    if (hasValue(offer.images?.let { getImageLink(it) })) {
                        offer.images?.let { getImageLink(it) }
                    } else {
                        ProtonIcons.IcBanner.id.toString()
                    }
                } else {
                    sizedImage
                }

                // Images with a matching file suffix are drawn through a View-based ImageView
                // using Coil's load, which runs again in update on every recomposition. Both image
                // paths set the same flag on success.
                if (imageUrl != null && imageUrl.endsWith(an_2.a(48163), true)) {
                    AndroidView(
                        factory = { context -> ImageView(context) },
                        modifier = Modifier
                            .fillMaxSize()
                            .constrainAs(bannerImage) {
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                            },
                        update = { imageView ->
                            imageView.load(imageUrl) {
                                listener(onSuccess = { _, _ -> imageState.value = true })
                            }
                        }
                    )
                } else {
                    // Other images go through a Compose painter that decodes at the box's pixel
                    // size. For example, a 330 by 190 box requests dpToPx(330) by dpToPx(190)
                    // pixels.
                    val painter = rememberImagePainter(
                        data = imageUrl,
                        builder = {
                            size(dpToPx(boxWidth).toInt(), dpToPx(boxHeight).toInt())
                            listener(onSuccess = { _, _ -> imageState.value = true })
                        }
                    )
                    // A 26dp progress bar is centred while the image loads. It leaves the
                    // composition once the flag turns true.
                    if (!isImageDownloaded.value) {
                        AndroidView(
                            factory = { context -> ProgressBar(context) },
                            modifier = Modifier
                                .size(26.dp)
                                .constrainAs(bannerImage) {
                                    centerTo(parent)
                                    visibility = if (isImageDownloaded.value) Visibility.Gone else Visibility.Visible
                                }
                        )
                    }
                    // Crop makes the image fill the whole box and trims whatever falls outside the
                    // aspect ratio.
                    Image(
                        painter = painter,
                        contentDescription = an_2.a(48165),
                        modifier = Modifier
                            .fillMaxSize()
                            .testTag(an_2.a(48164)),
                        contentScale = ContentScale.Crop
                    )
                }

                // The close icon appears only for offers flagged isOfferFromPega, and only when
                // the page count is not 1.
                val showDismissIcon = holdingsOfferUiState.isOfferFromPega && totalPageCount != 1
                if (showDismissIcon) {
                    Image(
                        painter = painterResource(ProtonIcons.XSolidClose.id),
                        contentDescription = an_2.a(48167),
                        modifier = Modifier
                            .size(20.dp)
                            .clickable { showDismissPopup = true }
                            .constrainAs(dismissIcon) {
                                top.linkTo(parent.top)
                                end.linkTo(parent.end)
                            }
                            .testTag(an_2.a(48166)),
                        contentScale = ContentScale.Crop
                    )
                }

                // The three translated reasons are listed as options. The primary action closes
                // the sheet and passes the offer to onDismissOptionSelected. Cancel, or dismissing
                // the sheet, only closes it.
                if (showDismissPopup) {
                    val dismissLabel = an_2.a(48169)
                    val dismissOptions = mapOf(
                        LocalTranslations.current.translate(an_2.a(48168), null) to dismissLabel,
                        LocalTranslations.current.translate(an_2.a(48170), null) to dismissLabel,
                        LocalTranslations.current.translate(an_2.a(48171), null) to dismissLabel
                    )
                    val dialogModifier = Modifier.testTag(an_2.a(48172))
                    val dialogTitle = LocalTranslations.current.translate(an_2.a(48173), null)
                    val cancelText = dialogCancelText()
                    ProtonBottomSheetDialogContent(
                        modifier = dialogModifier,
                        icon = ProtonIcons.WarningCircle,
                        title = dialogTitle,
                        dialogMode = DialogMode.Info,
                        options = dismissOptions.keys.associateWith { it },
                        onPrimaryButtonClick = {
                            showDismissPopup = false
                            onDismissOptionSelected(offer)
                        },
                        secondaryButtonText = cancelText,
                        isCancelable = true,
                        onDismiss = {
                            showDismissPopup = false
                        },
                        onSecondaryButtonClick = {
                            showDismissPopup = false
                        }
                    )
                }

                // Mirrors the download-flag and label checks in SecondaryButtonScreen, so the
                // overlay inset follows whether the button is actually shown.
                val isSecondaryCtaVisible =
                    isImageDownloaded.value && hasValue(offer.secondaryCta?.label)

                // An HTML overlay is placed below the secondary button's bottom edge. A plain
                // overlay fills the whole banner. overlayPadding chooses the inset from the text
                // kind and whether the CTA is visible.
                bannerOverlayState?.let { overlayState ->
                    val overlayModifier =
                        if (isHtmlText(overlayState.title?.text) || isHtmlText(overlayState.message?.text)) {
                            Modifier.constrainAs(bannerOverlay) {
                                top.linkTo(secondaryButton.bottom)
                                start.linkTo(parent.start)
                            }
                        } else {
                            Modifier.fillMaxSize()
                        }
                    TrapezoidBannerOverlay(
                        overlayModifier,
                        overlayState,
                        overlayPadding(overlayState, isSecondaryCtaVisible)
                    )
                }
                // Here the secondary button sends the same analytics event and passes the
                // secondary CTA with CLICKED.
                SecondaryButtonScreen(
                    secondaryCTA = secondaryButton,
                    isImageDownloaded = isImageDownloaded.value,
                    offer = offer,
                    onClick = {
                        standardAnalytics.trackPrimaryCta(offer, currentOffset, OperationAnalyticsID.HomeBannerCTA.value)
                        onOfferBannerClicked(offer, offer.secondaryCta, OutcomeType.CLICKED)
                    }
                )
            }
        }
    }
}


/**
 * A thin strip whose width is 3/boxHeight of its height, filled top to bottom from
 * WhiteLighter50Res to WhiteRes. For example, with boxHeight 190, a strip 190 units tall is 3
 * units wide.
 */
@Composable
fun VerticalLinearGradient(
    boxHeight: Int
)
{
    Box(
        modifier = Modifier
            .testTag(an_2.a(34065))
            .wrapContentSize()
            .aspectRatio(3f / boxHeight)
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        0f to ThemeColor.ResourceColor.WhiteLighter50Res.composeColor(),
                        1f to ThemeColor.ResourceColor.WhiteRes.composeColor()
                    )
                )
        )
    }
}
