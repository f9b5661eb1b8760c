/*
 * Draws a popup for choosing one portfolio from a lazy list that holds local portfolios first and
 * then, depending on the global account state, either a shimmer placeholder or global portfolios
 * under their own header. Selection is not stored here: each row reports clicks through
 * onSelectPortfolio, and a row shows as checked when its entity equals selectedPortfolio. The
 * screen measures whether the list overflows and uses that one flag for three things: the popup
 * background, the background of the optional bottom button, and whether a divider sits above that
 * button.
 */
package com.sc.ui_components.portfoliopicker

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer
import com.sc.core_model.entities.GlobalAccountState
import com.sc.core_model.entities.PortfolioEntity
import com.sc.ui.proton.button.ProtonButton
import com.sc.ui.proton.link.ProtonLink
import com.sc.ui.proton.radiobutton.ProtonRadioButton
import com.sc.ui_components.R
import com.sc.ui_components.compose.LocalTranslations as LocalStringsKCService
import com.sc.ui_components.popupscreen.PopupScreen
import com.sc.ui_resources.FlagIcon
import eqwhbtf.an_2
import java.util.Locale
import typography.TextStyles

@Composable
fun PortfolioSelectorScreen(
    localPortfolios: List<PortfolioEntity>,
    selectedPortfolio: PortfolioEntity?,
    onSelectPortfolio: (PortfolioEntity) -> Unit,
    onCloseClick: () -> Unit,
    onViewEStatementsClick: () -> Unit,
    globalAccountState: GlobalAccountState = GlobalAccountState.Unknown,
    globalPortfolios: List<PortfolioEntity> = emptyList(),
    onManageGlobalAccountsClick: () -> Unit = {},
    linkNewAccountsEnabled: Boolean = false,
    onLinkNewAccountClick: () -> Unit = {},
) {
    val lazyListState = rememberLazyListState()
    val isListScrollable = remember { mutableStateOf(false) }
    val backgroundColor = remember { mutableStateOf<ThemeColor>(ThemeColor.Semantic.ScreenBackground) }
    // Derived from the layout info so the effect below reruns only when the item count changes.
    // For example, two local portfolios while Loading give spacer, header, two rows and shimmer,
    // which is 5 items; after Loaded with three global portfolios the list has spacer, header, two
    // rows, header and three rows, which is 8 items, so the check runs again.
    val totalItemsCount = remember { derivedStateOf { lazyListState.layoutInfo.totalItemsCount } }
    LaunchedEffect(totalItemsCount.value) {
        // The list counts as scrollable unless every item is fully visible at once.
        isListScrollable.value = !(lazyListState.layoutInfo.visibleItemsInfo.size > 0 &&
            lazyListState.layoutInfo.visibleItemsInfo.size == lazyListState.layoutInfo.totalItemsCount &&
            lazyListState.layoutInfo.visibleItemsInfo.last().let { it.offset + it.size } <=
            lazyListState.layoutInfo.viewportEndOffset)
        // The overflow flag picks the popup colour: ItemBackground when the list scrolls and
        // ScreenBackground when everything fits. The button below uses the same state, so the two
        // always match.
        backgroundColor.value =
            if (isListScrollable.value) ThemeColor.Semantic.ItemBackground else ThemeColor.Semantic.ScreenBackground
    }

    val title = LocalStringsKCService.current.translate(an_2.a(12198), null)
    PopupScreen(
        title,
        false,
        onCloseClick,
        backgroundColor = backgroundColor.value.toColor(),
    ) {
        // The weight on the LazyColumn makes the list take whatever height is left. This keeps the
        // link button fixed at the bottom instead of scrolling with the items.
        Column(verticalArrangement = Arrangement.SpaceBetween) {
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .background(ThemeColor.Semantic.ScreenBackground.toColor())
                    .padding(horizontal = 15.dp),
                state = lazyListState,
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // The list always starts with two fixed items, a 5dp spacer and the header, so
                // totalItemsCount is never below 2 even when both portfolio lists are empty.
                item { Spacer(Modifier.height(5.dp)) }
                item {
                    PortfolioSelectorHeader(
                        title = LocalStringsKCService.current.translate(an_2.a(14961), null),
                        actionTitle = LocalStringsKCService.current.translate(an_2.a(14962), null),
                        onActionClick = onViewEStatementsClick,
                    )
                }
                // The check uses equality with selectedPortfolio, so a null selection leaves every
                // row unchecked. An entity that appears in both lists would show as checked in
                // both places.
                items(localPortfolios) { portfolio ->
                    LocalPortfolioItem(
                        portfolio = portfolio,
                        onSelectPortfolio = onSelectPortfolio,
                        isPortfolioSelected = portfolio == selectedPortfolio,
                    )
                }

                // Only Loading and Loaded add items. A Loaded state with an empty global list adds
                // nothing, not even the header, and Unknown or any other state adds nothing
                // either.
                when (globalAccountState) {
                    GlobalAccountState.Loading -> item { GlobalAccountsShimmer() }
                    GlobalAccountState.Loaded -> if (globalPortfolios.isNotEmpty()) {
                        item {
                            PortfolioSelectorHeader(
                                title = LocalStringsKCService.current.translate(an_2.a(14876), null),
                                actionTitle = LocalStringsKCService.current.translate(an_2.a(14877), null),
                                onActionClick = onManageGlobalAccountsClick,
                                modifier = Modifier.padding(top = 30.dp),
                            )
                        }
                        items(globalPortfolios) { portfolio ->
                            GlobalPortfolioItem(
                                portfolio = portfolio,
                                onSelectPortfolio = onSelectPortfolio,
                                isPortfolioSelected = portfolio == selectedPortfolio,
                            )
                        }
                    }
                    else -> {}
                }
            }
            // The divider appears only when the list overflows, which separates scrolled content
            // from the pinned button.
            if (linkNewAccountsEnabled) {
                if (isListScrollable.value) {
                    Divider(
                        modifier = Modifier.fillMaxWidth(),
                        color = ThemeColor.Semantic.Divider.toColor(),
                    )
                }
                ProtonButton(
                    onLinkNewAccountClick,
                    Modifier
                        .fillMaxWidth()
                        .background(backgroundColor.value.toColor())
                        .padding(start = 15.dp, top = 24.dp, end = 15.dp, bottom = 24.dp),
                ) {
                    Text(text = stringResource(R.string.link_new_account))
                }
            }
        }
    }
}

@Composable
fun PortfolioSelectorHeader(
    title: String,
    actionTitle: String,
    onActionClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Locale.ROOT makes the uppercasing give the same result on every device locale, so a
        // language such as Turkish cannot change how letters like "i" are mapped.
        Text(
            text = title.uppercase(Locale.ROOT),
            style = TextStyles.sectionTitle,
        )

        ProtonLink(onActionClick, actionTitle, style = TextStyles.link, underlined = true)
    }
}

/**
 * The row and its radio button both call onSelectPortfolio with the same entity, so a tap anywhere
 * in the row selects it. Because clickable comes before padding, the 12dp padding is part of the
 * tap area too.
 */
@Composable
fun LocalPortfolioItem(
    portfolio: PortfolioEntity,
    onSelectPortfolio: (PortfolioEntity) -> Unit,
    isPortfolioSelected: Boolean,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                ThemeColor.Semantic.ItemBackground.toColor(),
                RoundedCornerShape(6.dp)
            )
            .clickable { onSelectPortfolio(portfolio) }
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ProtonRadioButton(isPortfolioSelected, { onSelectPortfolio(portfolio) })
        Spacer(Modifier.width(10.dp))
        // The translated prefix is joined directly to portfolio.name with no separator added here,
        // so any spacing has to come from the translated text.
        Text(
            LocalStringsKCService.current.translate(an_2.a(12189), null) + portfolio.name,
            style = TextStyles.body,
        )
    }
}

/**
 * Global rows differ from local rows in two ways: the name is shown without a prefix, and a flag
 * may appear between the radio button and the name.
 */
@Composable
fun GlobalPortfolioItem(
    portfolio: PortfolioEntity,
    onSelectPortfolio: (PortfolioEntity) -> Unit,
    isPortfolioSelected: Boolean,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                ThemeColor.Semantic.ItemBackground.toColor(),
                RoundedCornerShape(6.dp)
            )
            .clickable { onSelectPortfolio(portfolio) }
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ProtonRadioButton(isPortfolioSelected, { onSelectPortfolio(portfolio) })
        Spacer(Modifier.width(10.dp))

        // The flag is looked up from the portfolio id. When no drawable matches, both the image
        // and its trailing spacer are skipped, so the name follows the radio spacer directly.
        val countryFlagResId = FlagIcon.fromPortfolioId(portfolio.id)?.drawableId
        if (countryFlagResId != null) {
            Image(
                painter = painterResource(countryFlagResId),
                contentDescription = null,
            )
            Spacer(Modifier.width(10.dp))
        }

        Text(
            text = portfolio.name,
            style = TextStyles.body,
        )
    }
}

/**
 * Reserves roughly the space of a global section while it loads: a header-like row and three
 * item-like blocks, all drawn as always-visible shimmer placeholders.
 */
@Composable
fun GlobalAccountsShimmer(modifier: Modifier = Modifier) {
    Column(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 40.dp, bottom = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The text sits under the placeholder and is never visible. Its fixed 200dp by 10dp
            // size, and the 80dp width of the second bar, set the bar shapes whatever the text is.
            Text(
                text = an_2.a(12182),
                modifier = Modifier
                    .width(200.dp)
                    .height(10.dp)
                    .placeholder(
                        visible = true,
                        color = ThemeColor.Palette.ShimmerBase.toColor(),
                        shape = RoundedCornerShape(5.dp),
                        highlight = PlaceholderHighlight.shimmer(ThemeColor.Palette.ShimmerHighlight.toColor())
                    ),
                style = TextStyles.caption,
            )
            Text(
                text = an_2.a(12183),
                modifier = Modifier
                    .width(80.dp)
                    .height(10.dp)
                    .placeholder(
                        visible = true,
                        color = ThemeColor.Palette.ShimmerBase.toColor(),
                        shape = RoundedCornerShape(5.dp),
                        highlight = PlaceholderHighlight.shimmer(ThemeColor.Palette.ShimmerHighlight.toColor())
                    ),
                style = TextStyles.caption,
            )
        }
        // The count of three blocks is fixed and does not depend on how many global portfolios
        // eventually load.
        repeat(3) {
            // Because the bottom padding comes before the placeholder, each 64dp box draws a 54dp
            // shimmer with a 10dp gap below it. Every block carries the same test tag, so a test
            // finds three matching nodes.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(64.dp)
                    .padding(bottom = 10.dp)
                    .placeholder(
                        visible = true,
                        color = ThemeColor.Palette.ShimmerBase.toColor(),
                        shape = RoundedCornerShape(5.dp),
                        highlight = PlaceholderHighlight.shimmer(ThemeColor.Palette.ShimmerHighlight.toColor())
                    )
                    .testTag(an_2.a(12184))
            )
        }
    }
}
