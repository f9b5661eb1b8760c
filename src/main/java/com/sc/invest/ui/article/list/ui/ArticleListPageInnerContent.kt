/*
 * Renders an article list page: a two-row toolbar on top, then one of two list bodies picked by
 * the view model's `currentType`. On entry the page asks the view model to apply its filters,
 * tagged with `GetArticleListFrom.LIST_PAG`. The same view model instance is handed to the toolbar
 * and to the chosen body, so all of them read one shared state. `ConditionFilterBar` is a reusable
 * strip with a filter chip that shows how many filter options are selected, followed by
 * caller-supplied content.
 */
package com.sc.invest.ui.article.list.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.sc.invest.domain.entities.ArticleItemEntity
import com.sc.invest.ui.article.list.viewmodel.ArticleListViewModel
import com.sc.invest.ui.article.list.viewmodel.GetArticleListFrom
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.LocalTranslator
import eqwhbtf.an_2
import app.filter.ui.ArticleFilterUiState
import navigation.NavigationBar
import org.koin.androidx.compose.koinViewModel
import theme.AppTheme
import typography.AppTypography

/**
 * Vertical gradient from the first color at 20% alpha down to the second color, starting at the
 * top edge of the area it paints.
 */
val backgroundBrush = Brush.verticalGradient(
    listOf(
        Color.Gray.copy(alpha = 0.2f),
        Color.Transparent,
    ),
    startY = 0f,
)

/**
 * Every click callback is passed through unchanged to the toolbar or list body. The view model
 * defaults to the one Koin provides for this composition.
 */
@Composable
fun ArticleListPageInnerContent(
    navigationBar: NavigationBar,
    isUserLogin: Boolean,
    viewModel: ArticleListViewModel = koinViewModel(),
    onClickFilters: (type: Int) -> Unit = {},
    onClickBackButton: () -> Unit = {},
    onClickMsgButton: () -> Unit = {},
    onClickShare: (item: ArticleItemEntity) -> Unit = {},
    onClickArticleItem: (item: ArticleItemEntity) -> Unit,
) {
    val listViewModel = viewModel

    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on the view model and lifecycle, so the effect restarts only if either changes.
    // `repeatOnLifecycle(CREATED)` runs the block while the owner is at least CREATED and cancels
    // it on destroy. As a result, `applyFilterFrom` runs once per launch of the effect, not on
    // every resume.
    LaunchedEffect(listViewModel, lifecycle) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            listViewModel.applyFilterFrom(GetArticleListFrom.LIST_PAG)
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        NavigationToolbar(
            navigationBar = navigationBar,
            onClickBackButton = onClickBackButton,
            onClickMsgButton = onClickMsgButton,
            viewModel = listViewModel,
        )
        // Only an exact match with this key shows the wealth-needs body; any other type, including
        // one not set yet, falls through to the market-views body.
        if (listViewModel.currentType == an_2.a(48359)) {
            WealthNeedsArticleListContent(
                viewModel = listViewModel,
                onClickFilters = onClickFilters,
                onClickShare = onClickShare,
                onClickArticleItem = onClickArticleItem,
                isUserLogin = isUserLogin,
            )
        } else {
            MarketViewsArticleListContent(
                model = listViewModel,
                onClickFilters = onClickFilters,
                onClickShare = onClickShare,
                onClickArticleItem = onClickArticleItem,
                isUserLogin = isUserLogin,
            )
        }
    }
}

/**
 * Strip with a filter chip, a thin divider and then `content`, all in one horizontal row on the
 * given background color.
 */
@Composable
fun ConditionFilterBar(
    filterEntityMap: Map<String, ArticleFilterUiState>,
    onClickFilters: (type: Int) -> Unit,
    barBackGroundColor: Color,
    content: @Composable () -> Unit,
) {
    // Plain local recomputed on every recomposition: `selectNum` is summed over all map values and
    // keys are ignored. For example, entries with 2 and 1 selections give a badge of "3".
    var selectedNum = 0
    filterEntityMap.forEach { (_, filterItem) ->
        selectedNum += filterItem.selectNum
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(barBackGroundColor)
            .padding(horizontal = 15.dp, vertical = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With a count of zero there is no badge. The icon then takes padding on both sides
            // instead of only the start, so the chip keeps a balanced width.
            val selected = selectedNum > 0
            val chipModifier = Modifier
                .border(1.dp, AppTheme.ColorToken.Border.color(), RoundedCornerShape(15.dp))
                .background(AppTheme.ColorToken.Background.color())
            // The clip sits after `clickable`, so it shapes the border and background that follow
            // it but not the click handling placed before it.
            Row(
                modifier = Modifier
                    .clickable {
                        // The chip always reports -1 rather than a type taken from the map.
                        onClickFilters.invoke(-1)
                    }
                    .clip(RoundedCornerShape(15.dp))
                    .then(chipModifier),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val iconModifier = if (selected) {
                    Modifier.padding(start = 10.dp)
                } else {
                    Modifier.padding(horizontal = 10.dp)
                }
                val tintColor = if (selected) {
                    AppTheme.ColorToken.Highlight.color()
                } else {
                    AppTheme.ColorToken.IconTint.color()
                }
                Icon(
                    painter = painterResource(id = ProtonIcons.IconLinesFilter.id),
                    contentDescription = null,
                    modifier = iconModifier
                        .padding(vertical = 7.dp)
                        .size(16.dp),
                    tint = tintColor,
                )
                // Count badge: the text uses the background color on a highlight-colored pill, the
                // reverse of the chip itself.
                if (selected) {
                    Text(
                        modifier = Modifier
                            .padding(start = 5.dp, end = 7.dp)
                            .clip(RoundedCornerShape(15.dp))
                            .background(AppTheme.ColorToken.Highlight.color())
                            .padding(horizontal = 5.dp, vertical = 0.5.dp),
                        text = selectedNum.toString(),
                        color = AppTheme.ColorToken.Background.color(),
                        style = AppTypography.labelSmallStyle
                    )
                }
            }

            // Thin vertical separator between the chip and whatever `content` draws next.
            Divider(
                modifier = Modifier
                    .padding(start = 10.dp, end = 5.dp)
                    .height(22.5.dp)
                    .width(0.5.dp),
                color = AppTheme.ColorToken.Separator.color()
            )
        }
        // Drawn after the chip group inside the same outer row, so it shares the row's padding and
        // vertical centering.
        content.invoke()
    }
}

/**
 * Two stacked rows of 40dp each. The first lets `navigationBar` draw its own content with the back
 * callback. The second has its own back arrow, wired to the same callback, followed by a title.
 */
@Composable
fun NavigationToolbar(
    navigationBar: NavigationBar,
    onClickBackButton: () -> Unit,
    onClickMsgButton: () -> Unit,
    viewModel: ArticleListViewModel,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.ColorToken.Background.color())
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            navigationBar.Content(onClickBackButton)
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = { onClickBackButton.invoke() },
                modifier = Modifier.padding(start = 15.dp).size(24.dp),
            ) {
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }
            // This key is compared separately from the one the page uses to choose its list body.
            // A match selects the first translation key; every other type gets the second. Both
            // lookups pass null as the second argument.
            val labelStr = if (viewModel.currentType == an_2.a(48367)) {
                LocalTranslator.current.translate(an_2.a(48368), null)
            } else {
                LocalTranslator.current.translate(an_2.a(48369), null)
            }
            Text(
                modifier = Modifier.padding(start = 5.dp),
                text = labelStr,
                color = AppTheme.ColorToken.TitleText.color(),
                style = AppTypography.heroStyle
            )
        }
    }
}
