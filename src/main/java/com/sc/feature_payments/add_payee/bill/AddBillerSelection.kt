/*
 * Shows a popup with a search bar over a list of selectable items, along with a loading spinner,
 * an error dialog or an empty-search message. The look depends on the view model's screen state,
 * and the list content comes from its keyword and item flows. On first composition the view model
 * loads the items. Each keystroke stores the keyword and then asks the view model to filter.
 * Tapping a row hands that item to the caller, and the caller's selectedItem is highlighted by id.
 */
package com.sc.feature_payments.add_payee.bill

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sc.core_utils.NoCoverageGenerated
import com.sc.core_utils.containsMatch
import com.sc.feature_payments.add_payee.bill.data.SelectionItem
import com.sc.feature_payments.common.ui.ErrorDialog
import com.sc.feature_payments.ui.common.BaseScreenState
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.search.ProtonSearchBar
import com.sc.ui_components.popupscreen.PopupScreen
import com.sc.ui_components.trustmarkspinner.StandardSpinner
import eqwhbtf.an_2
import com.sc.core_config.LocalStringResolver
import org.koin.androidx.compose.getViewModel
import app.payee5.SelectionItemList
import app.theme.ThemeColor.ResourceColor.BlackRes
import app.theme.ThemeColor.ResourceColor.ThemeLightBlueRes
import app.theme3.Typography

@NoCoverageGenerated
@Composable
fun AddBillerSelectionPage(
    title: String,
    searchPlaceHolder: String,
    selectedItem: SelectionItem?,
    onItemSelect: (SelectionItem) -> Unit,
    onCloseClick: () -> Unit,
) {
    // Scaffold padding is applied to the popup so that its content stays clear of the scaffold's
    // insets.
    Scaffold { contentPadding ->
        PopupScreen(
            title = title,
            showBackButton = false,
            onCloseClick = onCloseClick,
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding),
        ) {
            // The view model comes from Koin inside the popup content, so this composable keeps no
            // list or keyword state of its own.
            val viewModel: AddBillerSelectionViewModel = getViewModel()

            // Keyed on the view model instance, loadItems runs once for that instance and not on
            // every recomposition.
            LaunchedEffect(viewModel) {
                viewModel.loadItems()
            }

            val inputText = viewModel.keyword.collectAsState()
            val screenState = viewModel.screenState.collectAsState()

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 15.dp)
                    .padding(top = 30.dp)
            ) {
                // The bar is enabled only in Success, so no keyword can be typed or filtered
                // before the items have loaded.
                ProtonSearchBar(
                    modifier = Modifier,
                    value = inputText.value,
                    placeholder = searchPlaceHolder,
                    onValueChange = { keyword ->
                        viewModel.updateKeyword(keyword)
                        viewModel.filterItems()
                    },
                    inputEnabled = screenState.value is BaseScreenState.Success<*>
                )
                when (screenState.value) {
                    is BaseScreenState.Success<*> -> {
                        // The branch only proves Success, and the generic type is erased, so both
                        // casts depend on the view model emitting SelectionItemList.
                        val full = (screenState.value as BaseScreenState.Success<SelectionItemList>).data.full
                        val filtered = (screenState.value as BaseScreenState.Success<SelectionItemList>).data.filtered
                        // The empty-search message needs loaded items, an empty filter result and
                        // a keyword that passes containsMatch. With five items, zero matches and
                        // such a keyword, SearchNoResult shows. With no items at all, an empty
                        // list shows instead.
                        if (full.isNotEmpty() && filtered.isEmpty() && containsMatch(inputText.value)) {
                            SearchNoResult()
                        } else {
                            ItemLazyList(selectedItem, filtered, onItemClick = { onItemSelect(it) })
                        }
                    }
                    is BaseScreenState.Idle -> {} // display nothing
                    is BaseScreenState.Loading -> {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 40.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            StandardSpinner()
                        }
                    }
                    is BaseScreenState.Error -> {
                        // Dismissing the error closes the whole popup through onCloseClick, with
                        // no retry.
                        ErrorDialog(
                            title = LocalStringResolver.current.resolve(an_2.a(31980), null),
                            message = LocalStringResolver.current.resolve(an_2.a(31981), null),
                            clickAction = { onCloseClick() }
                        )
                    }
                    else -> {}
                }
            }
        }
    }
}

/**
 * Renders each filtered item as a full-width row at least 64 dp tall. The row text is tinted light
 * blue when the item is selected.
 */
@Composable
fun ItemLazyList(
    selectedItem: SelectionItem?,
    filtered: List<SelectionItem>,
    onItemClick: (SelectionItem) -> Unit
) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // Selection is matched by id rather than object identity, so an equal item from a fresh
        // list still highlights. When selectedItem is null, no row is highlighted.
        items(filtered) { item ->
            val isSelected = item.id == selectedItem?.id
            Box(
                modifier = Modifier
                    .heightIn(min = 64.dp)
                    .fillMaxWidth()
                    .clickable {
                        onItemClick(item)
                    }
                    .padding(horizontal = 11.dp)
            ) {
                Text(
                    text = item.displayText,
                    modifier = Modifier.align(Alignment.CenterStart),
                    color = if (isSelected) ThemeLightBlueRes.composeColor() else BlackRes.composeColor(),
                    style = Typography.bodyMediumMuted
                )
                // Bottom alignment inside the row's Box draws each separator under its own item
                // and keeps it out of the layout flow.
                Divider(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                )
            }
        }
    }
}

/**
 * Shown in place of the list when a search empties it: an icon above a centered, localized
 * message.
 */
@Composable
fun SearchNoResult() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 40.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ProtonIcon(icon = ProtonIcons.Empty2, size = 87.dp)
        Spacer(modifier = Modifier.size(16.dp))
        Text(
            text = LocalStringResolver.current.resolve(an_2.a(26312), null),
            textAlign = TextAlign.Center
        )
    }
}
