/*
 * The pieces ArticleFiltersScreen draws, written from its calls (no file declares them): the list
 * of filter group names on the left, the options of the chosen group on the right, the bottom header
 * bar with its back icon and button, the blue button, the discover background and the invest
 * colours. Both panes read the filter page's draft (filterPageState); filterId is the index of the
 * chosen group, as the article list hands its filter tap's index to the filter route.
 */
package com.sc.invest.ui.article.filter

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor
import com.sc.invest.ui.article.list.viewmodel.ArticleListViewModel
import com.sc.invest.ui.article.list.viewmodel.UpdateFilterIdScene

/** The background of the filter screen's content pane. */
val BackgroundDiscover = staticCompositionLocalOf { Color.White }

/** The colours the filter screen names, read off their names from the app's colour resources. */
class InvestColors(
    val goldTextColor: Color,
    val iconForegroundNormal: Color,
    val textInteractionNorm: Color,
    val backgroundInteractionBrand: Color,
)

object InvestTheme {
    val colors: InvestColors
        @Composable get() = InvestColors(
            goldTextColor = ThemeColor.ResourceColor.ThemeLightGoldRes.composeColor(),
            iconForegroundNormal = ThemeColor.ResourceColor.BlackRes.composeColor(),
            textInteractionNorm = ThemeColor.ResourceColor.WhiteRes.composeColor(),
            backgroundInteractionBrand = ThemeColor.ResourceColor.BrandBlueRes.composeColor(),
        )
}

/** The filter groups' names, the one at filterId in bold on the highlight background. */
@Composable
fun FilterLeftList(filterId: Int, model: ArticleListViewModel) {
    val groups by model.filterPageState.collectAsState()
    Column(Modifier.width(120.dp).fillMaxHeight()) {
        groups?.values?.forEachIndexed { index, group ->
            val chosen = index == filterId
            Text(
                text = group.filterName,
                fontWeight = if (chosen) FontWeight.W600 else FontWeight.Normal,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(if (chosen) BackgroundDiscover.current else Color.Transparent)
                    .padding(16.dp)
            )
        }
    }
}

/** The options of the group at filterId; a tap toggles one in the filter page's draft. */
@Composable
fun FilterRightContent(filterId: Int, model: ArticleListViewModel) {
    val groups by model.filterPageState.collectAsState()
    val (key, group) = groups?.entries?.elementAtOrNull(filterId) ?: return
    Column(Modifier.fillMaxWidth()) {
        group.filter.forEach { option ->
            val toggle = {
                model.updateFilterState(
                    UpdateFilterIdScene.FILTER_PAGE_UPDATE,
                    selectId = option.id,
                    isSelected = !option.isSelect,
                    filterKey = key
                )
            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth().clickable(onClick = toggle).padding(horizontal = 8.dp)
            ) {
                Checkbox(checked = option.isSelect, onCheckedChange = { toggle() })
                Text(text = option.name)
            }
        }
    }
}

/** A bar with the icon at its start (a tap runs feedNavigationOnClick) and the content at its end. */
@Composable
fun PricingDetailHeader(
    modifier: Modifier,
    icon: @Composable () -> Unit,
    fontColor: Color,
    content: @Composable () -> Unit,
    feedNavigationOnClick: () -> Unit,
) {
    CompositionLocalProvider(LocalContentColor provides fontColor) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            Box(Modifier.clickable(onClick = feedNavigationOnClick)) { icon() }
            Spacer(Modifier.weight(1f))
            content()
        }
    }
}

/** A back arrow in iconColor inside a circle outlined in titleColor. */
@Composable
fun CircleBackViewIcon(titleColor: Color, iconColor: Color) {
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier.size(40.dp).border(BorderStroke(1.dp, titleColor), CircleShape)
    ) {
        Icon(Icons.Filled.ArrowBack, contentDescription = null, tint = iconColor)
    }
}

/** A button filled with containerColor. */
@Composable
fun DefaultInvestBlueButton(
    onClick: () -> Unit,
    modifier: Modifier,
    containerColor: Color,
    content: @Composable RowScope.() -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(containerColor = containerColor),
        content = content
    )
}

/**
 * The form ArticleNavigation's filter destination calls: the index of the tapped filter, the list's
 * view model and the close action. It is the filter popup (ArticleFiltersPopupContent), whose
 * parameters mean the same (selectIndex, viewModel, onBackPressed) and whose Apply applies the
 * draft and closes.
 */
@Composable
fun ArticleFiltersScreen(
    selectedIndex: Int,
    newsListViewModel: ArticleListViewModel,
    close: () -> Unit,
) {
    ArticleFiltersPopupContent(
        selectIndex = selectedIndex,
        viewModel = newsListViewModel,
        onBackPressed = close
    )
}
