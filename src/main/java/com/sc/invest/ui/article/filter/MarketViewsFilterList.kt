/*
 * Builds a scrolling Compose filter page with one list item per filter group in the map. The
 * categories group is drawn as a single-choice radio list, and every other group is drawn with
 * FilterListFlowRowItem. Both paths send taps to ArticleListViewModel.updateFilterState with the
 * FILTER_PAGE_UPDATE scene, the tapped option's id, and the group's map key as type. A group's
 * position in the map sets its top padding and decides which group title gets the highlight
 * background, by matching against the caller's selectIndex.
 */
package com.sc.invest.ui.article.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.Divider
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.filter.ui.ArticleFilterUiState
import app.theme.ThemeColor
import app.theme3.Typography
import com.sc.invest.ui.ArticleFilterKey
import com.sc.invest.ui.article.list.viewmodel.ArticleListViewModel
import com.sc.invest.ui.article.list.viewmodel.UpdateFilterIdScene
import com.sc.invest.ui.common.FilterListFlowRowItem

@Composable
fun FilterListRadioGroupItem(
    isFirstItem: Boolean,
    showSelectBg: Boolean,
    key: String,
    data: ArticleFilterUiState,
    onClickFilterType: (id: String, isSelect: Boolean) -> Unit,
) {
    // The first group gets 30.dp of top padding and later groups get 20.dp, so the first group
    // sits a little further from the top edge.
    val topPadding = if (isFirstItem) 30.dp else 20.dp
    // The tint only applies to the title Text, so the radio rows below it never get a background.
    val bgColor = if (showSelectBg) {
        ThemeColor.ThemeLightBlueLightest4.composeColor()
    } else {
        ThemeColor.Transparent.composeColor()
    }

    val titleColor =  ThemeColor.Black.composeColor()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 15.dp, top = topPadding, end = 15.dp, bottom = 5.dp
            )
    ) {
        Text(
            text = key,
            modifier = Modifier
                .fillMaxWidth()
                .background(color = bgColor),
            color = titleColor,
            maxLines = 1,
            style = Typography.listTitle,
        )


        // This picks the last item whose isSelect is set, and falls back to 0 when none is set.
        // For example, flags false, true, true give 2. data.filter must be non-empty, because
        // index 0 is read when nothing is selected.
        var selectIndex = 0
        data.filter.forEachIndexed { index, item ->
            if (item.isSelect) {
                selectIndex = index
            }
        }
        // remember keeps this name across recompositions, but the next line resets it each time to
        // the name taken from data. After a tap, the shown choice therefore follows whatever data
        // the caller passes next.
        val (selectedOption, onOptionSelected) = remember { mutableStateOf(data.filter[selectIndex].name) }
        onOptionSelected(data.filter[selectIndex].name)

        Column(modifier = Modifier.selectableGroup()) {
            // Selection is matched by name rather than id, so two options with the same name would
            // both show as selected.
            data.filter.forEach { filterItem ->
                val isSelected = filterItem.name == selectedOption
                // Each option remembers its own interaction source, and with indication set to
                // null a tap shows no ripple.
                val interactionSource = remember { MutableInteractionSource() }
                // The whole row is the click target. It always reports true because tapping a
                // radio option selects it and never clears it.
                Row(
                    Modifier
                        .padding(top = 10.dp)
                        .fillMaxWidth()
                        .padding(horizontal = 0.dp, vertical = 5.dp)
                        .selectable(
                            selected = isSelected,
                            interactionSource = interactionSource,
                            indication = null,
                            enabled = true,
                            role = Role.RadioButton,
                            onClick = {
                                onOptionSelected(filterItem.name)
                                onClickFilterType(filterItem.id, true)
                            }
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // onClick is null so clicks go through the row's selectable modifier, and the
                    // button only shows the state.
                    RadioButton(
                        selected = isSelected,
                        onClick = null,
                        modifier = Modifier.size(24.dp),
                        colors = RadioButtonDefaults.colors(
                            selectedColor = ThemeColor.ThemeLightBlue.composeColor(),
                            unselectedColor = ThemeColor.BlackLightest.composeColor(),
                            disabledColor = ThemeColor.ThemeLightGreyLightest.composeColor()
                        )
                    )
                    Text(
                        text = filterItem.name,
                        color = ThemeColor.Black.composeColor(),
                        style = Typography.bodyLargeBold,
                        modifier = Modifier.padding(start = 10.dp),
                    )
                }
            }
        }

        // A thin line closes each group and separates it from the next one.
        Divider(
            Modifier
                .padding(top = 25.dp)
                .fillMaxWidth()
                .height(0.5.dp),
            color = ThemeColor.WhiteLightest.composeColor()
        )
    }
}

/**
 * Lays out the groups in the map's iteration order. selectIndex is compared with each group's
 * position to choose the one group whose title is highlighted.
 */
@Composable
fun MarketViewsFilterList(
    modifier: Modifier,
    viewModel: ArticleListViewModel,
    filterUiList: Map<String, ArticleFilterUiState>,
    selectIndex: Int
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .then(modifier),
    ) {
        var counter = -1
        filterUiList.forEach { entry ->
            counter++
            val index = counter
            item {
                if (entry.key == ArticleFilterKey.CATEGORIES.key) {
                    // The callback forwards the option id and its state, and adds this group's map
                    // key as the type.
                    FilterListRadioGroupItem(
                        isFirstItem = index == 0,
                        showSelectBg = selectIndex == index,
                        key = entry.value.filterName,
                        data = entry.value,
                        onClickFilterType = { selectId, isSelected ->
                            viewModel.updateFilterState(
                                UpdateFilterIdScene.FILTER_PAGE_UPDATE,
                                selectId = selectId,
                                isSelected = isSelected,
                                filterKey = entry.key
                            )
                        },
                    )
                } else {
                    // Only the TAGS group passes isTags as true, and every other group that is not
                    // categories passes false.
                    val isTagsHeaderItem = entry.key == ArticleFilterKey.TAGS.key
                    FilterListFlowRowItem(
                        isFirstItem = index == 0,
                        showSelectBg = selectIndex == index,
                        isNeedExpand = isTagsHeaderItem,
                        key = entry.value.filterName,
                        data = entry.value,
                        onClickFilterType = { selectId, isSelected ->
                            viewModel.updateFilterState(
                                UpdateFilterIdScene.FILTER_PAGE_UPDATE,
                                selectId = selectId,
                                isSelected = isSelected,
                                filterKey = entry.key
                            )
                        },
                    )
                }
            }
        }
    }
}
