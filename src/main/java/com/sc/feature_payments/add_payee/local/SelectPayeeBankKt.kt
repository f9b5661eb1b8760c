/*
 * Shows a popup for choosing a payee's bank. It gets a view model, starts loading banks once, and
 * then switches on the model's screen state to show a spinner, the bank list, a no-result message
 * or an error dialog. Each keystroke in the search bar sets the model's keyword and then
 * re-filters, and the list shows the filtered part of the Success data. The chosen bank is not
 * kept here: the caller passes in the current bank and gets taps through selectBank, so the
 * highlight follows whatever the caller passes back.
 */
package com.sc.feature_payments.add_payee.local

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sc.core_utils.NoCoverageGenerated
import com.sc.core_utils.hasContent
import com.sc.feature_payments.common.ui.ErrorDialog
import com.sc.feature_payments.domain.entities.Bank
import com.sc.feature_payments.ui.common.BaseScreenState
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.search.ProtonSearchBar
import com.sc.ui_components.popupscreen.PopupScreen
import com.sc.ui_components.trustmarkspinner.StandardSpinner
import eqwhbtf.an_2
import app.core.locals.LocalCoreConfig
import org.koin.androidx.compose.koinViewModel
import app.theme.ThemeColor.ResourceColor
import app.theme3.Typography

@Composable
@NoCoverageGenerated
fun SelectPayeeBankPage(
    selectedBank: Bank?,
    selectBank: (Bank) -> Unit,
    onCloseClick: () -> Unit,
) {
    Scaffold {
        PopupScreen(
            title = LocalCoreConfig.current.resolve(an_2.a(44230), null),
            onCloseClick = onCloseClick,
            modifier = Modifier
                .fillMaxSize()
                .padding(it),
            showBackButton = true,
        ) {
            // The view model is fetched inside the popup content, so Koin resolves it within this
            // part of the composition.
            val model: SelectPayeeBankViewModel = koinViewModel()

            // Because the effect is keyed on model, loadBanks runs when the model first appears
            // and again only if a different instance comes back. Recompositions caused by keyword
            // or state changes do not reload the banks.
            LaunchedEffect(model) {
                model.loadBanks()
            }

            // Both flows are collected as Compose state, so any change to the keyword or the
            // screen state recomposes this column.
            val keyword by model.keywordState.collectAsState()
            val state by model.state.collectAsState()

            Column(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .padding(horizontal = 15.dp)
                        .padding(top = 30.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // The clear button is offered only in Success. The keyword is set before
                // filterBanks is called, so a filter that reads the model's keyword sees the new
                // text.
                ProtonSearchBar(
                    modifier = Modifier,
                    value = keyword,
                    placeholder = LocalCoreConfig.current.resolve(an_2.a(1626), null),
                    inputEnabled = state is BaseScreenState.Success,
                    onValueChange = {
                        model.updateKeyword(it)
                        model.filterBanks()
                    },
                )
                // Idle draws nothing under the search bar. On Error, the dialog's OK button closes
                // the whole page through onCloseClick and does not retry.
                when (val s = state) {
                    is BaseScreenState.Idle -> {}
                    is BaseScreenState.Loading ->
                        Box(
                            modifier = Modifier.fillMaxWidth().padding(top = 40.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            StandardSpinner()
                        }
                    is BaseScreenState.Success -> {
                        val bankList = s.data.full
                        val filteredList = s.data.filtered
                        // The no-result view needs all three conditions. For example, a full list
                        // of 5 banks, an empty filtered list and the keyword "xyz" show
                        // SearchNoResult. An empty full list skips that view and draws an empty
                        // BankLazyList instead.
                        if (bankList.isNotEmpty() && filteredList.isEmpty() && keyword.hasContent()) {
                            SearchNoResult()
                        } else {
                            BankLazyList(
                                selectedBank = selectedBank,
                                filtered = filteredList,
                                onItemClick = { selectBank.invoke(it) },
                            )
                        }
                    }
                    is BaseScreenState.Error ->
                        ErrorDialog(
                            title = LocalCoreConfig.current.resolve(an_2.a(1628), null),
                            message = LocalCoreConfig.current.resolve(an_2.a(1629), null),
                            clickAction = { onCloseClick() },
                        )
                }
            }
        }
    }
}

@Composable
fun BankLazyList(
    selectedBank: Bank?,
    filtered: List<Bank>,
    onItemClick: (Bank) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
    ) {
        // Every row gets the same null content type and no key is given, so rows are identified by
        // their position in the filtered list.
        items(
            count = filtered.size,
            contentType = { null },
        ) { index ->
            val item = filtered[index]
            // A row is highlighted by equality with the caller's selectedBank. When selectedBank
            // is null, no row is highlighted.
            val isSelected = item == selectedBank
            // The padding is applied after clickable, so it lies inside the tap area and a tap on
            // a row's padded edge still selects that bank.
            Box(
                modifier =
                    Modifier
                        .defaultMinSize(minHeight = 64.dp)
                        .fillMaxWidth()
                        .clickable { onItemClick(item) }
                        .padding(horizontal = 11.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // The row label is built from the bank's code and name.
                Text(
                    text = item.code + an_2.a(7473) + item.name,
                    modifier = Modifier.align(Alignment.CenterStart),
                    color = if (isSelected) ResourceColor.ThemeLightBlueRes.composeColor() else ResourceColor.BlackRes.composeColor(),
                    style = Typography.bodyMediumMuted,
                )
                // The divider is pinned to the bottom of each row's box, while the label is
                // centred vertically, so the divider marks the boundary between rows.
                Divider(modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth())
            }
        }
    }
}

@Composable
fun SearchNoResult() {
    // The no-result view is centred under the search bar with the same 40dp top gap as the loading
    // spinner.
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 40.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ProtonIcon(ProtonIcons.Empty2, size = 87.dp)
        Spacer(Modifier.height(16.dp))
        Text(
            text = LocalCoreConfig.current.resolve(an_2.a(48464), null),
            textAlign = TextAlign.Center,
        )
    }
}
