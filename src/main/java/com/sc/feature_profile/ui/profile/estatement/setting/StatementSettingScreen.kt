/*
 * Builds the e-statement settings screen in Jetpack Compose: a top bar with a back control and a
 * title, then a scrolling column of localized texts, tappable cards and a link. A
 * StatementSettingViewModel obtained from Koin supplies everything that changes or acts. Its
 * uiState flow yields an EmailState that picks a shimmer loader, an email card or an error box.
 * Its analytics tracker records the screen view and each tap, and its navigation actions go back
 * or open subscription types. The back icon's modifier keeps a remembered clicked flag that a
 * LaunchedEffect clears after a delay, so rapid taps trigger only one back navigation.
 */
package com.sc.feature_profile.ui.profile.estatement.setting

import android.annotation.SuppressLint

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.google.accompanist.insets.systemBarsPadding
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer
import com.sc.analytics.analyticsEnum.AppKey
import com.sc.core_config.LocalStringProvider
import com.sc.core_model.enum_.ModuleName
import com.sc.feature_profile.R
import com.sc.feature_profile.ui.profile.StatementLinkTextView
import com.sc.feature_smartappbar.ui.appbar.TimelineAppBar

import androidx.compose.ui.graphics.Color

import eqwhbtf.an_2

import kotlinx.coroutines.delay

import app.i18n.translate as localize

import org.koin.androidx.compose.getViewModel

import palette.ColorToken

import typography.AppTextStyles

import unnamed.OperationAnalyticsID

/**
 * Length in milliseconds of the window after an accepted back tap during which further taps are
 * ignored; it is passed to noRippleClickable as delayTime.
 */
private const val NO_CLICK_DELAY_TIME = 500L

/**
 * The Scaffold content lambda ignores its PaddingValues, hence the lint suppression; spacing comes
 * only from the explicit paddings inside the content.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
internal fun StatementSettingScreen() {
    // Koin resolves the view model from the current ViewModelStoreOwner, so recompositions reuse
    // the same instance and the same uiState flow.
    val statementSettingViewModel: StatementSettingViewModel = getViewModel()

    // systemBarsPadding comes before background, so the color is painted only inside the inset
    // area and content stays clear of the system bars.
    Scaffold(
        modifier = Modifier
            .systemBarsPadding()
            .background(color = ColorToken.Content.Background.color()),
        topBar = {
            Column {
                // Shared app bar stacked above this screen's own back row; it is given the Profile
                // module name.
                TimelineAppBar(
                    Color.Transparent,
                    moduleName = ModuleName.Profile
                )
                // Only the icon in this row is clickable; the title takes the remaining width on a
                // single line and is ellipsized when too long.
                Row(modifier = Modifier.padding(start = 8.dp)) {
                    // Taps go through noRippleClickable with throttling on, so a double tap within
                    // 500 ms logs the back event and pops back only once.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_nav_back),
                        contentDescription = null,
                        modifier = Modifier
                            .testTag(an_2.a(45765))
                            .noRippleClickable(
                                delayTime = NO_CLICK_DELAY_TIME,
                                rippleClickable = false,
                                throttleFirst = true,
                                statementSettingViewModel = statementSettingViewModel
                            )
                    )
                    Spacer(modifier = Modifier.width(11.dp))
                    Text(
                        text = LocalStringProvider.current.getString(an_2.a(45766), null),
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .testTag(an_2.a(45767)),
                        color = ColorToken.Content.Primary.color(),
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTextStyles.title
                    )
                }
            }
        },
        content = {
            val screenHorizontalPadding = 15.dp
            val verticalSpacer = 10.dp
            val largeSpacer = 30.dp

            LaunchedEffect(Unit) {
                // Keyed on Unit, so the screen view is tracked once when this content enters
                // composition rather than on every recomposition; it repeats only if the content
                // leaves and re-enters composition.
                statementSettingViewModel.analytics
                    .trackScreen(AppKey.EStatementsSettingsScreen.value)
            }

            val textStyle = AppTextStyles.body

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = screenHorizontalPadding,
                        top = screenHorizontalPadding,
                        bottom = screenHorizontalPadding
                    )
                    .verticalScroll(rememberScrollState())
            ) {
                // The enclosing column pads start, top and bottom only; each child adds its own
                // end padding, so card backgrounds still stop 15 dp before the right edge.
                Text(
                    text = localize(an_2.a(45737)),
                    modifier = Modifier
                        .padding(end = screenHorizontalPadding, bottom = verticalSpacer)
                        .testTag(an_2.a(45738)),
                    color = ColorToken.Content.Primary.color(),
                    style = textStyle
                )
                // collectAsState subscribes to uiState and recomposes this branch on each new
                // value; any state other than Loading, Success or Error leaves this slot empty
                // while the rest of the column still renders.
                when (val data =
                    statementSettingViewModel.uiState.collectAsState().value) {
                    is EmailState.Loading -> {
                        // Stands in for the email card with one 64 dp shimmering block until the
                        // state changes.
                        Loader()
                    }

                    is EmailState.Success -> {
                        StatementSettingCard(
                            modifier = Modifier
                                .testTag(an_2.a(45740))
                                .padding(end = screenHorizontalPadding),
                            title = LocalStringProvider.current.getString(an_2.a(45739), null),
                            subTitle = data.email,
                            onCardClick = {
                                statementSettingViewModel.analytics
                                    .sendPage(OperationAnalyticsID.EmailAddressCTA.value)
                                statementSettingViewModel.showConfirmationDialog()
                            }
                        )
                    }

                    is EmailState.Error -> {
                        // The error box replaces the email card and has no click handler, so the
                        // email flow cannot start from here until uiState changes.
                        ErrorCard(
                            description = localize(an_2.a(45741)),
                            modifier = Modifier.padding(end = screenHorizontalPadding),
                        )
                    }

                    else -> Unit
                }
                // Fixed 10 dp gap between the email slot and the footnote, present whichever state
                // is shown.
                Spacer(modifier = Modifier.height(verticalSpacer))
                Text(
                    text = localize(an_2.a(45742)),
                    modifier = Modifier
                        .padding(end = verticalSpacer)
                        .testTag(an_2.a(45743)),
                    color = ColorToken.Content.Secondary.color(),
                    style = AppTextStyles.footnote
                )
                // Larger 30 dp gap marks the start of the subscription section.
                Spacer(modifier = Modifier.height(largeSpacer))
                Text(
                    text = localize(an_2.a(45744)),
                    modifier = Modifier.padding(end = screenHorizontalPadding, bottom = verticalSpacer),
                    color = ColorToken.Content.Primary.color(),
                    style = textStyle
                )
                // This card shows whatever uiState holds. Its subtitle comes straight from an_2.a,
                // and StatementSettingCard swaps a blank subtitle for a small spacer. A tap logs
                // SubscriptionTypesCTA and then navigates to subscription types.
                StatementSettingCard(
                    title = LocalStringProvider.current.getString(an_2.a(45745), null),
                    subTitle = an_2.a(45747),
                    modifier = Modifier
                        .testTag(an_2.a(45746))
                        .padding(end = screenHorizontalPadding),
                    onCardClick = {
                        statementSettingViewModel.analytics
                            .sendPage(OperationAnalyticsID.SubscriptionTypesCTA.value)
                        statementSettingViewModel.navigationActions.navigateToSubscriptionTypes()
                    }
                )
                // Section header; its 30 dp top padding sets it apart from the card above.
                Text(
                    text = localize(an_2.a(45748)),
                    modifier = Modifier
                        .padding(top = largeSpacer, end = screenHorizontalPadding)
                        .testTag(an_2.a(45749)),
                    color = ColorToken.Content.Primary.color(),
                    style = AppTextStyles.sectionHeader
                )
                Text(
                    text = LocalStringProvider.current.getString(an_2.a(45750), null),
                    modifier = Modifier
                        .padding(top = verticalSpacer, end = screenHorizontalPadding)
                        .testTag(an_2.a(45751)),
                    color = ColorToken.Content.Secondary.color(),
                    style = textStyle
                )
                // Receives the view model and three localized strings as attributedString,
                // linkText and attributedUrl, plus the same color and style as the neighbouring
                // paragraphs, so it blends into the text block.
                StatementLinkTextView(
                    viewModel = statementSettingViewModel,
                    title = localize(an_2.a(45752)),
                    trimTitle = localize(an_2.a(45753)),
                    titleColor = ColorToken.Content.Secondary.color(),
                    textStyle = textStyle,
                    modifier = Modifier.padding(
                        top = screenHorizontalPadding,
                        end = screenHorizontalPadding
                    ),
                    url = localize(an_2.a(45754)),
                )
                // Only the first of these three texts has top padding; the two after it have none,
                // so all three read as one stacked block.
                Text(
                    text = LocalStringProvider.current.getString(an_2.a(45755), null),
                    modifier = Modifier
                        .padding(top = screenHorizontalPadding, end = screenHorizontalPadding)
                        .testTag(an_2.a(45751)),
                    color = ColorToken.Content.Secondary.color(),
                    style = textStyle
                )
                Text(
                    text = LocalStringProvider.current.getString(an_2.a(45756), null),
                    modifier = Modifier
                        .padding(end = screenHorizontalPadding)
                        .testTag(an_2.a(45751)),
                    color = ColorToken.Content.Secondary.color(),
                    style = textStyle
                )
                Text(
                    text = LocalStringProvider.current.getString(an_2.a(45757), null),
                    modifier = Modifier
                        .padding(end = screenHorizontalPadding)
                        .testTag(an_2.a(45751)),
                    color = ColorToken.Content.Secondary.color(),
                    style = textStyle
                )
                // Second section header, spaced 30 dp from the block above like the first header.
                Text(
                    text = localize(an_2.a(45758)),
                    modifier = Modifier
                        .padding(top = largeSpacer, end = screenHorizontalPadding)
                        .testTag(an_2.a(45749)),
                    color = ColorToken.Content.Primary.color(),
                    style = AppTextStyles.sectionHeader
                )
                // The four texts below form two pairs; the second text of each pair adds 15 dp of
                // bottom padding, which separates the pairs.
                Text(
                    text = localize(an_2.a(45759)),
                    modifier = Modifier.padding(top = screenHorizontalPadding, end = screenHorizontalPadding),
                    color = ColorToken.Content.Secondary.color(),
                    style = textStyle
                )
                Text(
                    text = localize(an_2.a(45760)),
                    modifier = Modifier.padding(
                        top = screenHorizontalPadding,
                        end = screenHorizontalPadding,
                        bottom = screenHorizontalPadding
                    ),
                    color = ColorToken.Content.Secondary.color(),
                    style = textStyle
                )
                Text(
                    text = localize(an_2.a(45761)),
                    modifier = Modifier.padding(top = screenHorizontalPadding, end = screenHorizontalPadding),
                    color = ColorToken.Content.Secondary.color(),
                    style = textStyle
                )
                // Its bottom padding plus the column's bottom padding leaves 30 dp of space at the
                // end of the scroll.
                Text(
                    text = localize(an_2.a(45762)),
                    modifier = Modifier.padding(
                        top = screenHorizontalPadding,
                        end = screenHorizontalPadding,
                        bottom = screenHorizontalPadding
                    ),
                    color = ColorToken.Content.Secondary.color(),
                    style = textStyle
                )
            }
        }
    )
}

/**
 * The caller's modifier is applied before the background, so the end padding passed from the
 * screen lies outside the rounded placeholder box. The message is centered and drawn in the error
 * color.
 */
@Composable
private fun ErrorCard(description: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .background(
                color = ColorToken.Surface.Placeholder.color(),
                shape = RoundedCornerShape(6.dp)
            )
            .wrapContentHeight()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier
                .padding(horizontal = 26.dp, vertical = 20.dp)
                .align(Alignment.CenterHorizontally)
                .testTag(tag = an_2.a(28533)),
            text = description,
            textAlign = TextAlign.Center,
            color = ColorToken.Content.Error.color(),
            style = AppTextStyles.caption,
        )
    }
}

/**
 * The same onCardClick is attached to the column, the row and the icon button. Clickable consumes
 * the tap, so the innermost clickable under the pointer handles it and one tap runs the callback
 * once.
 */
@Composable
private fun StatementSettingCard(
    title: String,
    subTitle: String,
    modifier: Modifier = Modifier,
    onCardClick: () -> Unit
) {
    // Same body style as the screen's paragraph texts, used for the card title.
    val textStyle = AppTextStyles.body
    Column(
        modifier = modifier
            .background(color = ColorToken.Surface.Card.color())
            .clickable(onClick = onCardClick),
    ) {
        // The title has weight 1f, so it takes all the width the arrow button leaves; long titles
        // wrap instead of pushing the arrow off the card.
        Row(modifier = Modifier.clickable(onClick = onCardClick)) {
            Text(
                text = title,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 15.dp, top = 15.dp),
                color = ColorToken.Content.Primary.color(),
                style = textStyle
            )
            // The arrow is tinted with the placeholder surface color, so it reads as a muted
            // chevron rather than a primary control.
            IconButton(onClick = onCardClick) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_next_arrow),
                    contentDescription = "arrowRight",
                    tint = ColorToken.Surface.Placeholder.color()
                )
            }
        }
        // isNotBlank treats whitespace as empty. A subtitle of "  " takes the else branch and
        // shows no text.
        if (subTitle.isNotBlank()) {
            Text(
                text = subTitle,
                modifier = Modifier
                    .padding(start = 15.dp, end = 50.dp, bottom = 15.dp)
                    .testTag(tag = an_2.a(28534)),
                style = AppTextStyles.caption,
                color = ColorToken.Content.Secondary.color()
            )
        } else {
            // The spacer has no explicit size; its 5 dp bottom padding alone gives it height,
            // keeping a little room under the title row.
            Spacer(modifier = Modifier.padding(top = 0.dp, bottom = 5.dp))
        }
    }
}

// Clickable without a ripple unless rippleClickable is set; with throttleFirst, further
// clicks are ignored until delayTime has passed since the last accepted one.
@SuppressLint("UnnecessaryComposedModifier")
private fun Modifier.noRippleClickable(
    delayTime: Long,
    rippleClickable: Boolean,
    throttleFirst: Boolean,
    statementSettingViewModel: StatementSettingViewModel
):
        Modifier = composed {
    // The remembered flag is true while a throttle window is open; it is kept per call site
    // through composed.
    var clicked by remember { mutableStateOf(false) }
    // Keyed on clicked, so the effect restarts each time the flag changes. After a switch to true
    // it waits delayTime and clears the flag. The restart after the switch back to false does
    // nothing. If the element leaves composition mid-wait, the coroutine is cancelled.
    LaunchedEffect(key1 = clicked) {
        if (clicked) {
            delay(delayTime)
            clicked = false
        }
    }

    // then appends the clickable after the receiver's existing modifiers, so modifiers already on
    // the chain, such as the test tag, keep their place.
    val clickableModifier = this.then(
        other = Modifier.clickable(
            indication = if (rippleClickable) {
                // With rippleClickable set, the theme's current indication is used; otherwise null
                // removes any visual press feedback.
                LocalIndication.current
            } else {
                null
            },
            interactionSource = remember { MutableInteractionSource() },
            onClick = {
                if (!throttleFirst) {
                    // Without throttling, every tap logs the back event and navigates, even
                    // several in quick succession.
                    statementSettingViewModel.analytics
                        .sendPage(OperationAnalyticsID.EStatementSettingsBackCTA.value)
                    statementSettingViewModel.navigationActions.popBackStack()
                } else {
                    // Only the first tap in a window is accepted. Example with delayTime 500: taps
                    // at 0, 200 and 600 ms give navigations at 0 and 600, because the flag clears
                    // at about 500.
                    if (!clicked) {
                        clicked = true
                        // Setting the flag before the analytics call and navigation starts the
                        // reset effect, so the window opens even if navigation returns
                        // immediately.
                        statementSettingViewModel.analytics
                            .sendPage(OperationAnalyticsID.EStatementSettingsBackCTA.value)
                        statementSettingViewModel.navigationActions.popBackStack()
                    }
                }
            }
        )
    )

    // The composed block returns the combined chain, which keeps the throttle state tied to this
    // modifier instance.
    clickableModifier
}

/**
 * Fills the width with a 15 dp end inset that matches the screen's card padding, then centers one
 * SkeletonShimmer; the test tag lets UI tests detect the loading state.
 */
@Composable
fun Loader(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .testTag(tag = an_2.a(28530))
            .fillMaxWidth()
            .padding(end = 15.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            SkeletonShimmer()
        }
    )
}

/**
 * Draws a card-colored column holding a single placeholder block with a moving shimmer, used while
 * the email is loading.
 */
@Composable
fun SkeletonShimmer(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .padding(top = 10.dp)
            .background(color = ColorToken.Surface.Card.color()),
    ) {
        // The delegate builds the spec the first time it is read, during composition. The
        // highlight sweeps over 1000 ms and restarts from the beginning each cycle.
        val shimmerAnimationSpec by lazy {
            infiniteRepeatable<Float>(
                animation = tween(durationMillis = 1000),
                repeatMode = RepeatMode.Restart
            )
        }
        // The text only gives the block its layout. With visible always true, the placeholder
        // paints over it in the placeholder color with a card-colored shimmer at full strength
        // mid-sweep, so its string never shows.
        Text(
            text = an_2.a(28531),
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(64.dp)
                .placeholder(
                    visible = true,
                    color = ColorToken.Surface.Placeholder.color(),
                    shape = RoundedCornerShape(5.dp),
                    highlight = PlaceholderHighlight.shimmer(
                        highlightColor = ColorToken.Surface.Card.color(),
                        animationSpec = shimmerAnimationSpec,
                        progressForMaxAlpha = 0.5f
                    )
                ),
            style = MaterialTheme.typography.overline,
        )
    }
}
