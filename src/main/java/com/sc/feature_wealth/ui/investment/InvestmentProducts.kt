/*
 * Renders the investment section of a wealth screen as one of three sub-tab views, picked from the
 * selected sub-tab state: product overview cards, allocation cards by asset class, or cards by
 * currency. Card data comes from the selected portfolio entity, and bar-chart visibility is
 * observed from the view model's LiveData. Every card click first asks the feature provider
 * whether it is blocked, and shows its block dialog if so. Otherwise the click calls one of the
 * callbacks the caller supplied. Allocation and currency data arrive wrapped in Outcome, so only a
 * Success result draws cards.
 */
package com.sc.feature_wealth.ui.investment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.sc.core_model.entities.AssetClassesEntity
import com.sc.core_model.entities.CurrencyInfoEntity
import com.sc.core_model.entities.InvestmentEntity
import com.sc.core_model.entities.WealthPortfolioEntity
import com.sc.core_utils.FeatureProvider
import com.sc.feature_wealth.ui.investment.investment_tabs.InvestmentSubTabs
import com.sc.feature_wealth.ui.viewmodel.WealthViewModel
import com.sc.ui_components.error.InScreenError
import com.sc.ui_components.item.AllocationCardItem
import com.sc.ui_components.item.CurrencyCardItem
import com.sc.ui_components.item.OverViewCardItem
import eqwhbtf.an_2
import org.koin.androidx.compose.get
import org.koin.core.qualifier.named
import app.network.response.Outcome
import app.i18n.translate

@Composable
fun InvestmentProducts(
    paddingValues: PaddingValues = PaddingValues(),
    wealthViewModel: WealthViewModel,
    privacyMode: Boolean = false,
    selectedWealthPortfolioEntity: WealthPortfolioEntity?,
    featureProvider: FeatureProvider = get(named(an_2.a(21779))),
    goToInvestmentProductDetails: (InvestmentEntity) -> Unit = {},
    goToAllocationProductDetails: (AssetClassesEntity) -> Unit = {},
    showDialogForCashAndCashEquivalents: (Boolean) -> Unit = {},
    goToCurrencyDetails: (CurrencyInfoEntity) -> Unit = {},
    hidePnlProductList: List<String> = emptyList(),
    selectedInvestmentSubTabs: State<String?>,
) {
    // The observed state is null until the LiveData emits, and the later `== true` checks treat
    // null as hidden bars.
    val assetBarChartDataVisible = wealthViewModel.assetBarChartVisible.observeAsState()
    // A null sub-tab value is replaced by a fixed fallback string before parsing, so the when
    // always gets a parsed tab. Any tab without a branch falls through to the empty else and draws
    // nothing.
    when (InvestmentSubTabs.fromString(selectedInvestmentSubTabs.value ?: an_2.a(21781))) {
        InvestmentSubTabs.OVERVIEW -> {

            Column(
                modifier = Modifier.padding(paddingValues),
            ) {

                // Products whose id matches the filtered string are skipped. Every remaining
                // product must be an InvestmentEntity, or the cast below throws. A null portfolio
                // or null product list draws an empty column.
                selectedWealthPortfolioEntity?.products?.filter { it.id != an_2.a(21783) }?.forEach { investmentProductEntity ->

                    OverViewCardItem(
                        product = investmentProductEntity as InvestmentEntity,
                        assetBarChartToggle = assetBarChartDataVisible.value == true,
                        privacyMode = privacyMode,
                        hideProductPnl = hidePnlProductList,
                        goToInvestmentProductDetails = {
                            // A blocked feature shows the default block dialog instead of navigating
                            if(featureProvider.isBlocked()) featureProvider.showDefaultBlockDialog()
                            else goToInvestmentProductDetails(it)
                        }
                    )
                }
            }
        }

        InvestmentSubTabs.BY_ALLOCATION -> {
            Column(
                modifier = Modifier.padding(paddingValues),
            ) {
                // This is a plain let rather than ?.let, so a null portfolio passes null into the
                // when and lands in the empty else branch.
                selectedWealthPortfolioEntity?.assetClassInfo.let { outCome ->
                    when (outCome) {
                        is Outcome.Success -> {
                            // One allocation card is drawn per asset class, in the order the
                            // Success data lists them.
                            outCome.data?.forEach { item ->
                                AllocationCardItem(
                                    assetClassesEntity = item,
                                    assetBarChartToggle = assetBarChartDataVisible.value == true,
                                    onClick = {
                                        if(featureProvider.isBlocked()) featureProvider.showDefaultBlockDialog()
                                        else{
                                            // Cash items never navigate. They raise the
                                            // cash-and-equivalents dialog through the callback
                                            // with true.
                                            if (item.isCash)
                                                showDialogForCashAndCashEquivalents(true)
                                            else
                                                goToAllocationProductDetails(item)
                                        }
                                    },
                                )

                            }
                        }

                        is Outcome.Failure -> {
                            // A Failure shows an in-screen error only when it carries a message
                            // key, which is translated for display. A Failure with a null key
                            // draws nothing.
                            outCome.error.errorMsgKey?.let { errorMsgKey ->
                                InScreenError(
                                    modifier = Modifier
                                        .padding(bottom = 10.dp)
                                        .testTag(an_2.a(21782)),
                                    message = errorMsgKey.translate(),
                                )
                            }
                        }

                        else -> {}
                    }
                }
            }
        }

        InvestmentSubTabs.BY_CURRENCY -> {
            Column(
                modifier = Modifier.padding(paddingValues),
            ) {
                // As with allocation, a null portfolio reaches the else branch. Only Success draws
                // cards, and a Failure shows no error here.
                selectedWealthPortfolioEntity?.currencyInfo.let { outCome ->
                    when (outCome) {
                        is Outcome.Success -> {
                            // One currency card is emitted per item as map walks the list. The
                            // mapped results are not used.
                            outCome.data?.map { item ->
                                CurrencyCardItem(currencyInfo = item, onProductCLick = {
                                    if(featureProvider.isBlocked()) featureProvider.showDefaultBlockDialog()
                                    else goToCurrencyDetails(item)
                                })
                            }
                        }

                        else -> {}
                    }

                }
            }
        }

        else -> {}
    }
}
