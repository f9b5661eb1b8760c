/*
 * Builds the wealth-needs article screen in Jetpack Compose as one scrolling column: an intro card
 * first, then a sticky bar of filter chips, then the article rows that articleListStatusContent
 * adds. Every part reads its own source on the same ArticleListViewModel. The intro card observes
 * wealthSection, the chip bar collects listFilterState and the list collects articleListState, so
 * each recomposes on its own when its source changes. A chip tap only passes the chip's position
 * to onClickFilters, and the caller decides what the filter change does.
 */
package com.sc.invest.ui.article.list.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.rememberImagePainter
import com.sc.invest.domain.entities.ArticleItemEntity
import com.sc.invest.ui.article.list.viewmodel.ArticleListViewModel
import com.sc.ui.proton.icon.ProtonIcons
import strings.StringLookup
import theme.DesignTokens
import typography.TextStyles

@Composable
fun NeedsTagsFilter(viewModel: ArticleListViewModel, onClickFilters: (Int) -> Unit) {
    val filterUiMap by viewModel.listFilterState.collectAsStateWithLifecycle()
    // Nothing is drawn while the filter state is null, so the sticky header takes no height until
    // filters arrive. The !! uses below depend on this early return, because a delegated property
    // is not smart-cast.
    if (filterUiMap == null) return
    Box(Modifier.fillMaxWidth()) {
        FiltersBar(filterUiMap!!, onClickFilters, DesignTokens.Colors.PageBackground.color) {
            LazyRow(verticalAlignment = Alignment.CenterVertically) {
                // Starting at -1 and pre-incrementing numbers the entries from 0 in map iteration
                // order. For example, three entries get positions 0, 1 and 2.
                var index = -1
                for (entry in filterUiMap!!.entries) {
                    // Position is taken while the items are added, so a recomposed item keeps it
                    val itemIndex = ++index
                    item {
                        FilterChip(itemIndex, entry.value.query, entry.value.isSelected, onClickFilters)
                    }
                }
            }
        }
        // A Box stacks its children at the top start, so this 6 dp shadow strip is drawn over the
        // top edge of the filter bar, not under it.
        Spacer(Modifier.fillMaxWidth().height(Dp(6.0f)).background(filtersBarShadow))
    }
}

@Composable
fun FilterChip(
    index: Int, key: String, isHighLight: Boolean, onClickFilters: (Int) -> Unit = {}
) {
    val chipBg = Modifier
        .border(Dp(1.0f), DesignTokens.Colors.Border.color, RoundedCornerShape(Dp(15.0f)))
        .background(DesignTokens.Colors.CardBackground.color)
    // The clickable modifier comes before padding and clip, so the tap area also covers the 5 dp
    // start gap and keeps square corners. The border and background are applied after the clip,
    // inside the rounded shape.
    Row(
        Modifier.clickable {
            onClickFilters(index)
        }.padding(start = Dp(5.0f)).clip(
            RoundedCornerShape(Dp(15.0f))
        ).then(chipBg),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The highlight flag picks both the text style and the colour. The arrow icon reuses
        // chipTextColor as its tint, so text and arrow always switch together.
        val chipTextStyle = if (isHighLight) TextStyles.chipHighlighted else TextStyles.chip
        val chipTextColor =
            if (isHighLight) DesignTokens.Colors.HighlightText.color else DesignTokens.Colors.PrimaryText.color
        Text(
            key,
            Modifier.padding(start = Dp(10.0f), top = Dp(6.5f), bottom = Dp(6.5f)),
            color = chipTextColor,
            style = chipTextStyle
        )
        Icon(
            painterResource(ProtonIcons.ArrowDownGray.id),
            contentDescription = null,
            modifier = Modifier.padding(start = Dp(5.0f), end = Dp(10.0f)).height(Dp(16.0f)).width(Dp(16.0f)),
            tint = chipTextColor
        )
    }
}

@Composable
fun WealthNeedsInform(viewModel: ArticleListViewModel) {
    val section by viewModel.wealthSection.observeAsState()
    // The card is left out entirely until the view model supplies a section.
    if (section == null) return
    Column(
        Modifier.fillMaxWidth()
            .background(DesignTokens.Colors.CardBackground.color)
            .padding(start = Dp(15.0f), top = Dp(5.0f), end = Dp(15.0f), bottom = Dp(15.0f))
    ) {
        Row(
            Modifier.fillMaxWidth()
                .border(Dp(1.0f), DesignTokens.Colors.Border.color, RoundedCornerShape(Dp(6.0f))),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The safe call is still needed here because the delegated section value is not
            // smart-cast after the null check.
            val headImage: String? = section?.image
            // The placeholder icon is shown while the image loads, and the same icon is shown if
            // the load fails.
            val headPainter = rememberImagePainter(
                data = headImage,
                builder = {
                    placeholder(ProtonIcons.WealthNeedPlaceHolder.id)
                    error(ProtonIcons.WealthNeedPlaceHolder.id)
                }
            )
            Image(
                painter = headPainter,
                contentDescription = StringLookup.get(28224),
                modifier = Modifier.width(Dp(80.0f)).height(Dp(80.0f))
                    .padding(start = Dp(12.0f), top = Dp(3.0f), bottom = Dp(3.0f)),
                contentScale = ContentScale.Crop
            )
            // When the section has no description, a fixed text from StringLookup takes its place.
            val desc = section?.description ?: StringLookup.get(28225)
            // A long description is cut to four lines and ends with an ellipsis, so the card keeps
            // a bounded height next to the 80 dp image.
            Text(
                desc,
                Modifier.fillMaxWidth().padding(start = Dp(15.0f), end = Dp(12.0f)),
                color = DesignTokens.Colors.PrimaryText.color,
                overflow = TextOverflow.Ellipsis,
                maxLines = 4,
                style = TextStyles.body
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun WealthNeedsArticleListContent(
    viewModel: ArticleListViewModel,
    isUserLogin: Boolean,
    onClickFilters: (Int) -> Unit = {},
    onClickShare: (ArticleItemEntity) -> Unit = {},
    onClickArticleItem: (ArticleItemEntity) -> Unit,
) {
    val articleListState by viewModel.articleListState.collectAsStateWithLifecycle()
    // The scroll position is remembered across recompositions, so new article states do not reset
    // it.
    val listState: LazyListState = androidx.compose.foundation.lazy.rememberLazyListState()
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(DesignTokens.Colors.PageBackground.color),
        state = listState
    ) {
        // The order of items matters here. The intro card scrolls away, the filter bar stays
        // pinned at the top once it reaches it, and the article rows follow beneath the bar.
        item {
            WealthNeedsInform(viewModel)
        }
        stickyHeader {
            NeedsTagsFilter(viewModel, onClickFilters)
        }
        articleListStatusContent(viewModel, articleListState, isUserLogin, onClickShare, onClickArticleItem)
    }
}
