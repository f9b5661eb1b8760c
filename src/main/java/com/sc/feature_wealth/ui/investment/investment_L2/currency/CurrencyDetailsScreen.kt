/*
 * Shows one currency's holdings inside a portfolio. The screen composable asks the view model to
 * load the details once, observes its LiveData state, and chooses between an error popup, a
 * full-screen loader or the details view. CurrencyDetailsView then draws an app bar titled with
 * the view model's currency code, a summary section with the totals and the unrealized gain or
 * loss, and the holdings list when the entity has one.
 */
package com.sc.feature_wealth.ui.investment.investment_L2.currency

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.insets.systemBarsPadding
import com.sc.core_model.entities.InvestmentCurrencyDetailsEntity
import com.sc.feature_smartappbar.ui.appbar.InvestmentPageAppBar
import com.sc.feature_wealth.ui.common.DetailsTopSection
import com.sc.feature_wealth.ui.common.ErrorPopUp
import com.sc.feature_wealth.ui.common.LoaderView
import com.sc.feature_wealth.ui.investment.items.HoldingsView
import app.graphics.Color2
import app.i18n.Translations
import app.network.response.Outcome
import app.theme.ThemeColor
import crypto.StringLookup
import format.AccountTextFormatter
import wealth2.CurrencyDetailsViewModel

@Composable
fun CurrencyDetailsScreen(
    currencyDetailsViewModel: CurrencyDetailsViewModel = viewModel(),
    portfolioId: String,
    currencyCode: String,
    onBackButtonPressed: () -> Unit,
) {
    // The state is null until the LiveData first emits. A null state falls into the else branch,
    // so the column stays empty.
    val state by currencyDetailsViewModel.currencyDetailsState.observeAsState()

    // Because the key is Unit, the load runs once each time the screen enters composition. A later
    // change to portfolioId or currencyCode does not start a new load.
    LaunchedEffect(Unit) {
        currencyDetailsViewModel.loadCurrencyDetails(portfolioId, currencyCode)
    }
    Column(
        Modifier
            .systemBarsPadding()
            .clipToBounds()
            .fillMaxSize()
            .background(ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor())
            .clickable(enabled = false) { /* Do nothing */ }
    ) {
        // loadFailed takes priority over any state. Its value is read directly, not observed, so a
        // change to it only shows when something else makes the screen recompose, such as a new
        // state emission.
        if (currencyDetailsViewModel.loadFailed.value == true) {
            ErrorPopUp(onBackButtonPressed)
        } else {
            when (val result = state) {
                is Outcome.Success -> {
                    val data = result.data
                    // A Success that carries null data renders nothing.
                    if (data != null) {
                        CurrencyDetailsView(data,onBackButtonPressed,currencyDetailsViewModel)
                    }
                }

                is Outcome.Empty -> {
                    // Empty is treated as the loading phase.
                    LoaderView(
                        modifier = Modifier.size(120.dp)
                            .fillMaxHeight()
                            .align(Alignment.CenterHorizontally)
                            .testTag(StringLookup.resolve(32510)),
                        visibility = true
                    )
                }

                is Outcome.Failure -> {
                    ErrorPopUp(onBackButtonPressed)
                }

                else -> {}
            }
        }
    }
}

@Composable
fun CurrencyDetailsView(it: InvestmentCurrencyDetailsEntity, onBackButtonPressed: () -> Unit, currencyDetailsViewModel: CurrencyDetailsViewModel) {
    // The title fills a translated template with the view model's currencyCode, not with a field
    // of the entity.
    InvestmentPageAppBar(
        onBackButtonPressed,
        Color2.appBar,
        AccountTextFormatter.format(
            Translations.translateInScope(StringLookup.resolve(32511)),
            currencyDetailsViewModel.currencyCode
        )
    )

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // The currency-denominated total is the balance, the base-currency total under it.
        DetailsTopSection(
            displayName = Translations.translateInScope(StringLookup.resolve(32512)),
            displayBalance = it.totalCurrencyValue,
            baseBalance = it.totalBaseValue,
            subtitle = Translations.translateInScope(StringLookup.resolve(32513)),
            growth = it.unrealizedGainOrLoss
        )
        // The holdings list is left out when holdings is null, and its item callback does nothing.
        it.holdings?.let { holdings -> HoldingsView(holdings, { }) }

    }
}
