/*
 * Builds confirmation and failure screens: a full-screen bottom sheet scaffold with a header
 * holding a Lottie animation and title, a sheet holding a scrolling summary list, and a footer of
 * buttons that slides over the bottom edge. FailureConfirmationScreen and ConfirmationScreen wrap
 * ConfirmationSheet and supply Footer as its bottom bar, while FailureContent passes a
 * caller-built bar straight through. ConfirmationSheet owns the shared state: the sheet state, the
 * list's scroll state, a drag flag fed by the scaffold's interaction source, and the measured
 * footer height, which flows back into ConfirmationSummaryList as trailing space.
 * AnimationAndTitle reads the sheet offset on each recomposition to fade, scale and shift the
 * animation and title as the sheet moves.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package com.sc.ui_components.confirmationscreen

import androidx.annotation.RawRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.theme.ThemeColor
import app.theme.ThemeColors
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding
import com.sc.ui.proton.button.ProtonButton
import com.sc.ui.proton.button.ProtonOutlineButton
import com.sc.ui.proton.button.ProtonSecondaryButton
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.theme.FontSize
import com.sc.core_config.LocalStringProvider
import com.sc.ui_components.compose.LocalTranslations
import com.sc.ui_components.customBottomSheetScaffold.CustomBottomSheetScaffold
import com.sc.ui_resources.R
import com.sc.ui_utils.extensions.testTagAndContentDescription
import eqwhbtf.an_2
import app.icons2.IconSizes
import kotlinx.coroutines.flow.filterIsInstance
import app.sheet.calculateFraction
import app.sheet.CornerShape
import app.theme3.Typography
import kotlin.math.abs
import kotlin.math.max

/**
 * Failure variant of ConfirmationScreen with failure defaults: the failed animation, looping by
 * default, and translated title and button text.
 */
@Composable
fun FailureConfirmationScreen(
    modifier: Modifier = Modifier,
    title: String = LocalTranslations.current.translate(an_2.a(23963), null),
    primaryButtonTitle: String = LocalTranslations.current.translate(an_2.a(23964), null),
    @RawRes lottieAnimation: Int = R.raw.failed_animation,
    loopAnimation: Boolean = true,
    onPrimaryButtonClick: () -> Unit,
    secondaryButtonTitle: String? = null,
    buttonsWidthSame: Boolean = true,
    onSecondaryButtonClick: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit = {}
) {
    // Arguments not passed here, such as contentHeight, lottieHeight, primaryButtonStyle and
    // bottomSheetState, take ConfirmationScreen's defaults, so callers of the failure screen
    // cannot change them.
    ConfirmationScreen(
        modifier = modifier,
        title = title,
        primaryButtonTitle = primaryButtonTitle,
        secondaryButtonTitle = secondaryButtonTitle,
        onSecondaryButtonClick = onSecondaryButtonClick,
        lottieAnimation = lottieAnimation,
        loopAnimation = loopAnimation,
        onPrimaryButtonClick = onPrimaryButtonClick,
        buttonsWidthSame = buttonsWidthSame,
        content = content
    )
}

/**
 * Unlike FailureConfirmationScreen, this skips Footer and goes straight to ConfirmationSheet, so
 * the caller's bottomBar is the whole footer; the animation also defaults to playing once instead
 * of looping.
 */
@Composable
fun FailureContent(
    title: String = LocalTranslations.current.translate(an_2.a(23966), null),
    @RawRes lottieAnimation: Int = R.raw.failed_animation,
    loopAnimation: Boolean = false,
    bottomBar: @Composable () -> Unit,
    content: @Composable ColumnScope.() -> Unit = {}
) {
    ConfirmationSheet(
        title = title,
        lottieAnimation = lottieAnimation,
        loopAnimation = loopAnimation,
        bottomBar = bottomBar,
        content = content,
    )
}

/**
 * Adds the standard Footer to ConfirmationSheet; referenceIdContainer is always null here, and
 * customFooterLeftContent fills Footer's left-hand slot before the buttons.
 */
@Composable
fun ConfirmationScreen(
    modifier: Modifier = Modifier,
    title: String,
    primaryButtonTitle: String = LocalTranslations.current.translate(an_2.a(23957), null),
    secondaryButtonTitle: String? = null,
    onSecondaryButtonClick: () -> Unit = {},
    contentHeight: Dp = 400.dp,
    @RawRes lottieAnimation: Int = R.raw.success_animation,
    loopAnimation: Boolean = true,
    lottieHeight: Dp = 300.dp,
    primaryButtonStyle: ButtonTypeStyle = ButtonTypeStyle.PRIMARY,
    onPrimaryButtonClick: () -> Unit,
    bottomSheetState: BottomSheetState = rememberBottomSheetState(initialValue = BottomSheetValue.Collapsed),
    buttonsWidthSame: Boolean = true,
    backgroundColor: ThemeColor = ThemeColor.ResourceColor.WhiteRes,
    bottomField: @Composable () -> Unit = {},
    headerContent: (@Composable (Dp) -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
    customFooterLeftContent: @Composable RowScope.() -> Unit = {},
    message: String? = null,
    showLottie: Boolean = true,
) {
    // Footer is built inside the bottomBar lambda, so it is composed within ConfirmationSheet's
    // AnimatedVisibility and slides out with it while the list scrolls or during a drag.
    ConfirmationSheet(
        modifier = modifier,
        title = title,
        backgroundColor = backgroundColor,
        contentHeight = contentHeight,
        lottieAnimation = lottieAnimation,
        loopAnimation = loopAnimation,
        lottieHeight = lottieHeight,
        bottomField = bottomField,
        bottomSheetState = bottomSheetState,
        bottomBar = {
            Footer(
                primaryButtonTitle = primaryButtonTitle,
                onPrimaryButtonClick = onPrimaryButtonClick,
                secondaryButtonTitle = secondaryButtonTitle,
                onSecondaryButtonClick = onSecondaryButtonClick,
                primaryButtonStyle = primaryButtonStyle,
                referenceIdContainer = null,
                buttonsWidthSame = buttonsWidthSame,
                content = { customFooterLeftContent() },
            )
        },
        headerContent = headerContent,
        content = {
            // A message, when given, leads the sheet's content (OfflineFailureScreen's failure text).
            if (message != null) Text(text = message, style = Typography.bodySmall)
            content()
        },
        showLottie = showLottie
    )
}

/**
 * Lays out the animated header, the bottom sheet with its summary list, and the footer overlay,
 * and keeps the state they share.
 */
@Composable
fun ConfirmationSheet(
    modifier: Modifier = Modifier,
    title: String,
    backgroundColor: ThemeColor = ThemeColor.ResourceColor.WhiteRes,
    contentHeight: Dp = 400.dp,
    @RawRes lottieAnimation: Int = R.raw.success_animation,
    loopAnimation: Boolean = true,
    lottieHeight: Dp = 300.dp,
    bottomField: @Composable () -> Unit = {},
    bottomSheetState: BottomSheetState = rememberBottomSheetState(initialValue = BottomSheetValue.Collapsed),
    bottomBar: @Composable () -> Unit,
    headerContent: (@Composable (Dp) -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
    showLottie: Boolean = true,
) {
    // Footer height in pixels. It stays 0 until onSizeChanged reports the measured footer, so on
    // the first frame the list's trailing spacer is empty.
    var bottomBarHeight by remember { mutableStateOf(0) }
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    val insets = LocalWindowInsets.current
    val statusBarHeight = with(LocalDensity.current) { insets.statusBars.top.toDp() }
    // Sheet offset is contentHeight less the navigation bar inset; for example, 400dp of content
    // with a 48dp navigation bar gives 352dp.
    val sheetOffset = contentHeight - with(LocalDensity.current) { insets.navigationBars.bottom.toDp() }
    // Starts false so the first sheetHeight target is 0.dp; the flip to true after composition
    // makes animateDpAsState grow the sheet to full height instead of showing it at once.
    var visible by remember { mutableStateOf(false) }
    // SideEffect runs after every successful composition, but only the first run changes the
    // value; later runs write true again, which is not a change.
    SideEffect {
        visible = true
    }
    // The fraction scales the status bar height for the list's top padding: at 0 the list gets no
    // top padding, at 1 it clears the whole status bar.
    val fraction = bottomSheetState.calculateFraction()
    // The target is the screen height less sheetOffset; an 800dp screen with a 352dp offset gives
    // a 448dp sheet.
    val sheetHeight by animateDpAsState(if (visible) screenHeight - sheetOffset else 0.dp)
    val contentTopPadding by animateDpAsState(statusBarHeight * fraction)
    // Shared with the scaffold so the drag interactions it emits can be observed here.
    val interactionSource = remember { MutableInteractionSource() }
    val verticalScrollState = rememberScrollState()
    // True while a drag is in progress; set on drag start and cleared on drag stop or cancel,
    // so the footer hides only during a drag.
    var isDrag by remember { mutableStateOf(false) }
    // Keyed on bottomSheetState, so the collector restarts if a different sheet state is passed
    // in; it collects drag starts, stops and cancels.
    LaunchedEffect(bottomSheetState) {
        interactionSource.interactions
            .filterIsInstance<DragInteraction>()
            .collect { isDrag = it is DragInteraction.Start }
    }
    // CornerShape receives a lambda rather than a value, so the fraction is read whenever the
    // shape is evaluated, not frozen when it is remembered; it is rebuilt only when the sheet
    // state changes.
    val sheetShape = remember(bottomSheetState) {
        CornerShape { bottomSheetState.calculateFraction() }
    }
    // The Box stacks the scaffold and the footer, so the footer, aligned to the bottom centre,
    // draws over the lower part of the sheet instead of taking layout space.
    Box(modifier = modifier
        .testTag(an_2.a(23961))
        .fillMaxSize()) {
        // With a peek height of 0, the sheet is fully hidden below the header when collapsed. The
        // list can be scrolled only while the sheet's current value is Expanded.
        CustomBottomSheetScaffold(
            sheetContent = {
                ConfirmationSummaryList(
                    contentTopPadding = contentTopPadding,
                    verticalScrollState = verticalScrollState,
                    bottomBarHeight = bottomBarHeight,
                    isExpanded = bottomSheetState.currentValue == BottomSheetValue.Expanded,
                    backgroundColor = backgroundColor,
                    content = content
                )

            },
            bottomSheetState = bottomSheetState,
            sheetShape = sheetShape,
            sheetHeight = sheetHeight,
            interactionSource = interactionSource,
            sheetPeekHeight = 0.dp,
            sheetElevation = 5.dp,
            headerContent = {
                if (headerContent != null) {
                    // A custom header replaces the animation and title entirely, so
                    // lottieAnimation, loopAnimation, lottieHeight and title go unused. It gets
                    // statusBarHeight so it can pad itself.
                    headerContent(statusBarHeight)
                } else {
                    AnimationAndTitle(
                        lottieAnimation = lottieAnimation,
                        loopAnimation = loopAnimation,
                        title = title,
                        bottomSheetState = bottomSheetState,
                        contentHeight = contentHeight,
                        statusBarHeight = statusBarHeight,
                        lottieHeight = lottieHeight,
                        showLottie = showLottie,
                    )
                }
            })

        // The footer hides while the sheet content is scrolling or being dragged
        AnimatedVisibility(
            visible = !verticalScrollState.isScrollInProgress && !isDrag,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .onSizeChanged {
                    // Stores the footer height in pixels, including bottomField.
                    // ConfirmationSummaryList turns it into a spacer so the last items can scroll
                    // clear of the overlay.
                    bottomBarHeight = it.height
                },
            enter = slideInVertically(initialOffsetY = { it }),
            exit = slideOutVertically(targetOffsetY = { it }),
        ) {
            // bottomField sits above bottomBar, and both slide in and out together.
            Column {
                bottomField()
                bottomBar()
            }
        }
    }
}

/**
 * Row of an optional secondary button and a primary button, with an optional reference block above
 * and caller content on the left.
 */
@Composable
fun Footer(
    modifier: Modifier = Modifier,
    primaryButtonTitle: String,
    onPrimaryButtonClick: () -> Unit,
    secondaryButtonTitle: String? = null,
    onSecondaryButtonClick: () -> Unit = {},
    primaryButtonStyle: ButtonTypeStyle = ButtonTypeStyle.PRIMARY,
    buttonTypeStyle: ButtonTypeStyle? = ButtonTypeStyle.OUTLINE,
    isPrimaryButtonEnable: Boolean = true,
    referenceIdContainer: (@Composable ColumnScope.() -> Unit)? = null,
    needNavigationBarsPadding: Boolean = true,
    buttonsWidthSame: Boolean = true,
    backgroundColor: ThemeColor = ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr,
    content: @Composable RowScope.() -> Unit,
) {
    // The background goes on this outer Column, but the caller's modifier goes on the inner Row,
    // so it sizes and pads the button row, not the whole footer.
    Column(
        modifier = Modifier.background(backgroundColor.composeColor(), RectangleShape),
    ) {
        // Drawn above the button row and inside the background, so it shares the footer colour.
        referenceIdContainer?.invoke(this)

        // The navigation bar inset is applied before the fixed padding, so the 24dp vertical
        // padding sits above the inset rather than being absorbed by it.
        Row(
            modifier = (if (needNavigationBarsPadding) modifier.navigationBarsPadding() else modifier)
                .padding(horizontal = 15.dp, vertical = 24.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Caller content comes first; with SpaceBetween, the button group is pushed to the far
            // edge.
            content()
            // Weight 1 matches the primary button's fixed weight, so when buttonsWidthSame is true
            // the two buttons split the space equally; otherwise the secondary button wraps its
            // content and the primary takes the rest.
            val buttonModifier = if (buttonsWidthSame) Modifier.weight(1f) else Modifier
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                secondaryButtonTitle?.let {
                    // One tag is shared by all three secondary styles, so tests find the secondary
                    // button the same way whatever its style.
                    val secondaryButtonTag = an_2.a(23970)
                    // buttonTypeStyle is nullable. Null or any style not listed falls to else, so
                    // no secondary button is drawn even when a title is given.
                    when (buttonTypeStyle) {
                        ButtonTypeStyle.PRIMARY -> {
                            ProtonButton(
                                onClick = onSecondaryButtonClick,
                                modifier = buttonModifier.testTagAndContentDescription(secondaryButtonTag)
                            ) {
                                // The title is passed through LocalStringProvider's translate when
                                // drawn, as in the other branches.
                                Text(
                                    text = LocalStringProvider.current.translate(it, null),
                                    color = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor(),
                                    textAlign = TextAlign.Center,
                                    style = Typography.buttonText
                                )
                            }
                        }

                        ButtonTypeStyle.SECONDARY -> {
                            ProtonSecondaryButton(
                                onClick = onSecondaryButtonClick,
                                modifier = buttonModifier.testTagAndContentDescription(secondaryButtonTag),
                                text = LocalStringProvider.current.translate(it, null)
                            )
                        }

                        ButtonTypeStyle.OUTLINE -> {
                            ProtonOutlineButton(
                                onClick = onSecondaryButtonClick,
                                modifier = buttonModifier.testTagAndContentDescription(secondaryButtonTag)
                            ) {
                                Text(
                                    text = LocalStringProvider.current.translate(it, null),
                                    modifier = Modifier.padding(horizontal = 20.dp),
                                    color = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor(),
                                    textAlign = TextAlign.Center,
                                    style = Typography.buttonText
                                )
                            }
                        }

                        else -> {}
                    }
                }

                // Only PRIMARY and OUTLINE draw a primary button; any other style leaves the
                // footer without one.
                when (primaryButtonStyle) {
                    ButtonTypeStyle.PRIMARY -> {
                        // isPrimaryButtonEnable and the disabled colours apply only in this
                        // branch; the OUTLINE primary button is always enabled.
                        ProtonButton(
                            onClick = onPrimaryButtonClick,
                            modifier = Modifier
                                .weight(1f)
                                .testTagAndContentDescription(an_2.a(23972)),
                            disabledBackgroundColor = ThemeColor.ResourceColor.WhiteRes.composeColor(),
                            disabledTextColor = ThemeColor.ThemeAttrColor.GlobalColorGreyLightestAttr.composeColor(),
                            enabled = isPrimaryButtonEnable
                        ) {
                            // Fixed white text here, while the outline branch uses the ButtonText
                            // palette colour.
                            Text(
                                text = LocalStringProvider.current.translate(primaryButtonTitle, null),
                                color = Color.White,
                                textAlign = TextAlign.Center,
                                style = Typography.buttonText
                            )
                        }
                    }

                    ButtonTypeStyle.OUTLINE -> {
                        ProtonOutlineButton(
                            onClick = onPrimaryButtonClick,
                            modifier = Modifier
                                .weight(1f)
                                .testTagAndContentDescription(an_2.a(23971))
                        ) {
                            Text(
                                text = LocalStringProvider.current.translate(primaryButtonTitle, null),
                                modifier = Modifier.padding(horizontal = 20.dp),
                                color = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor(),
                                textAlign = TextAlign.Center,
                                style = Typography.buttonText
                            )
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}

/**
 * Summary line with an optional medium icon, a light grey bold label, and caller content under the
 * label; the 30dp top padding spaces consecutive rows.
 */
@Composable
fun ConfirmationRow(
    modifier: Modifier = Modifier,
    icon: ProtonIcons?,
    label: String,
    iconColor: ThemeColor = ThemeColor.UnspecifiedColor,
    content: @Composable (ColumnScope.() -> Unit),
) {
    Row(
        modifier = modifier.padding(top = 30.dp),
    ) {
        // With no icon, the label column starts at the row's edge but keeps its 10dp start
        // padding.
        icon?.let {
            ProtonIcon(
                icon = icon,
                modifier = Modifier.testTagAndContentDescription(an_2.a(23953)),
                color = iconColor,
                size = IconSizes.medium
            )
        }
        Column(
            modifier = Modifier.padding(start = 10.dp),
        ) {
            Text(
                text = label,
                color = ThemeColor.ResourceColor.ThemeLightGreyRes.composeColor(),
                style = Typography.bodySmallBold
            )
            content()
        }
    }
}

/**
 * Hosts a Lottie view in a 300dp-wide box. Its alpha and scale are recomputed on every
 * recomposition from the scroll direction and the absolute offset.
 */
@Composable
fun LottieAnimation(
    isScrollDown: Boolean,
    scrollOffset: Float,
    lottieAnimation: Int,
    loopAnimation: Boolean,
    lottieHeight: Dp = 300.dp
) {
    // Each direction passes its own distance, converted to pixels, and its own value: 40dp with
    // 0.2f when scrolling down, 50dp with 0f otherwise.
    val density = LocalDensity.current
    val alpha = if (isScrollDown) {
        scrollFactor(density, 40.dp, abs(scrollOffset), 0.2f)
    } else {
        scrollFactor(density, 50.dp, abs(scrollOffset), 0f)
    }
    // Scale uses the same pattern with different inputs: 40dp with 1.1f when scrolling down, 100dp
    // with 0.7f otherwise.
    val scale = if (isScrollDown) {
        scrollFactor(density, 40.dp, abs(scrollOffset), 1.1f)
    } else {
        scrollFactor(density, 100.dp, abs(scrollOffset), 0.7f)
    }

    Box(
        modifier = Modifier
            .width(300.dp)
            .height(lottieHeight),
        contentAlignment = Alignment.Center
    ) {
        // The factory runs once when the view is created, and no update block is given, so later
        // changes to lottieAnimation or loopAnimation do not reach the existing view.
        AndroidView(
            factory = { context ->
                LottieAnimationView(context).apply {
                    setAnimation(lottieAnimation)
                    // A repeat count of 0 plays the animation once; INFINITE loops it.
                    repeatCount = if (loopAnimation) LottieDrawable.INFINITE else 0
                    playAnimation()
                }
            },
            modifier = Modifier
                .alpha(alpha)
                .scale(scale)
                .fillMaxSize()
                .testTag(an_2.a(23974)),
        )
    }
}

/**
 * White header title whose font size is FontSize.XXXL multiplied by a scroll-driven factor, and
 * which moves up with the sheet when not scrolling down.
 */
@Composable
fun Title(
    title: String,
    isScrollDown: Boolean,
    scrollOffset: Float,
    statusBarHeight: Dp,
    contentHeight: Dp
) {
    // Both directions pass 1.2f, but the distance differs: 40dp when scrolling down, 290dp
    // otherwise.
    val density = LocalDensity.current
    val fontScale = if (isScrollDown) {
        scrollFactor(density, 40.dp, abs(scrollOffset), 1.2f)
    } else {
        scrollFactor(density, 290.dp, abs(scrollOffset), 1.2f)
    }
    Text(
        text = title,
        fontSize = FontSize.XXXL.sp * fontScale,
        color = ThemeColor.ResourceColor.WhiteRes.composeColor(),
        modifier = Modifier
            .padding(top = 4.dp)
            .offset {
                // When scrolling down, the title stays in place. Otherwise it follows the negative
                // offset, clamped at 64dp plus the status bar minus contentHeight. With 400dp of
                // content and a 24dp bar, the bound is -312dp: an offset of -100dp moves the title
                // up 100dp, and -500dp stops at -312dp.
                val offsetY = if (isScrollDown) {
                    0
                } else {
                    val statusBarPx = statusBarHeight.toPx()
                    max(scrollOffset, 64.dp.toPx() + statusBarPx - contentHeight.toPx()).toInt()
                }
                IntOffset(0, offsetY)
            },
        textAlign = TextAlign.Center,
        style = Typography.headlineSmall,
    )
}

/**
 * Default header: a gradient box with the animation above the title, both driven by how far the
 * sheet has moved from a reference line.
 */
@Composable
fun AnimationAndTitle(
    lottieAnimation: Int, loopAnimation: Boolean,
    title: String,
    bottomSheetState: BottomSheetState,
    contentHeight: Dp,
    statusBarHeight: Dp,
    lottieHeight: Dp = 300.dp,
    showLottie: Boolean = true,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.brush)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .statusBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The reference line is contentHeight plus the status bar, in pixels. At density 2
            // with 400dp and 24dp, that is 848px: a sheet offset of 900 gives 52 (scrolling down),
            // and 700 gives -148. Reading offset.value here recomposes the header as the sheet
            // moves.
            // The offset is not known before the sheet's first layout; it reads as 0 then.
            val sheetOffset = runCatching { bottomSheetState.requireOffset() }.getOrDefault(0f)
            val scrollOffset = sheetOffset - with(LocalDensity.current) { (contentHeight + statusBarHeight).toPx() }
            val isScrollDown = (scrollOffset >= 0)
            // showLottie false leaves the title alone in the header.
            if (showLottie) LottieAnimation(
                isScrollDown = isScrollDown,
                scrollOffset = scrollOffset,
                lottieAnimation = lottieAnimation,
                loopAnimation = loopAnimation,
                lottieHeight = lottieHeight
            )
            Title(
                title = title,
                isScrollDown = isScrollDown,
                scrollOffset = scrollOffset,
                statusBarHeight = statusBarHeight,
                contentHeight = contentHeight
            )
        }
    }
}

/**
 * Scrolling body of the sheet, padded at the top by the animated status bar padding and at the
 * bottom by the measured footer height.
 */
@Composable
fun ConfirmationSummaryList(
    contentTopPadding: Dp,
    verticalScrollState: ScrollState,
    bottomBarHeight: Int,
    isExpanded: Boolean,
    backgroundColor: ThemeColor = ThemeColor.ResourceColor.WhiteRes,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The background is applied before the padding, so the padded area is coloured too. The
    // padding comes before verticalScroll, so the top gap stays fixed while the content scrolls,
    // and scrolling is off unless the sheet is expanded.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor.composeColor())
            .padding(top = contentTopPadding)
            .verticalScroll(
                state = verticalScrollState,
                enabled = isExpanded
            )
    ) {
        // The spacer after the content is the footer's pixel height converted to dp, so the last
        // item can scroll above the overlaid footer; it is 0 until the footer has been measured.
        content()
        // Leaves room for the footer laid over the bottom of the list
        Spacer(modifier = Modifier.height(with(LocalDensity.current) { bottomBarHeight.toDp() }))
    }
}

/**
 * Moves from 1 at offset 0 to [target] once [offset] (in px) reaches [distance], linearly between.
 */
private fun scrollFactor(density: Density, distance: Dp, offset: Float, target: Float): Float {
    val fraction = (offset / with(density) { distance.toPx() }).coerceIn(0f, 1f)
    return 1f + (target - 1f) * fraction
}
