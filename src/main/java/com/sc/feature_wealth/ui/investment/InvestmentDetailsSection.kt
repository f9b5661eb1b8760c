/*
 * Draws the investment part of a wealth screen: an optional bordered card holding the portfolio
 * strength view, an optional row of investment sub-tabs, and a bar chart of the selected
 * portfolio. All state comes from WealthViewModel LiveData and flows. selectedTab and
 * assetBarChartVisible are observed here, and the selected portfolio is handed to
 * InvestmentChartSection, which rebuilds its segment list from the tab in view on every
 * recomposition. Tab clicks are only forwarded through onInvestmentTabChanged and nothing here
 * writes selectedTab, so the chart follows whatever tab the ViewModel holds.
 */
package com.sc.feature_wealth.ui.investment

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.sc.core_model.entities.AssetClassesEntity
import com.sc.core_model.entities.InvestmentEntity
import com.sc.core_model.entities.PercentageEntity
import com.sc.core_model.entities.WealthPortfolioEntity
import com.sc.feature_wealth.ui.investment.investment_tabs.InvestmentSubTabs
import com.sc.feature_wealth.ui.investment.investment_tabs.InvestmentTabView
import com.sc.feature_wealth.ui.investment.pnl.PortfolioStrengthContainer
import com.sc.feature_wealth.ui.viewmodel.WealthViewModel
import com.sc.ui_components.barChart.BarChart
import eqwhbtf.an_2
import app.network.response.Outcome
import app.chart.legend.ChartLabels
import app.chart.legend.ChartSegment
import tabs.InvestmentTabsConfig
import theme.ThemeColors

/**
 * Maps the portfolio to chart segments for the tab in view and draws a BarChart only when at least
 * one segment was built; for tabs other than OVERVIEW and BY_ALLOCATION nothing is drawn.
 */
@Composable
fun InvestmentChartSection(selectedWealthPortfolio: WealthPortfolioEntity?, wealthViewModel: WealthViewModel) {
    // A new list is filled on each recomposition, so segments never pile up across redraws; both
    // tab branches add to this same list.
    val chartSegments = ArrayList<ChartSegment>()
    val selectedTab by wealthViewModel.selectedTab.observeAsState()
    // A null tab, meaning the LiveData has no value yet, falls back to the an_2.a(40851) value
    // before parsing.
    val selectedTabFiltered = InvestmentSubTabs.fromString(selectedTab ?: an_2.a(40851))
    when (selectedTabFiltered) {
        InvestmentSubTabs.OVERVIEW -> {
            // Products with this id are drawn after all the others, as visible segments
            val separateProductId = an_2.a(40854)
            // Every product must be an InvestmentEntity or the cast throws. Products missing a
            // color or an allocation are skipped, and the rest are added with visible = false.
            selectedWealthPortfolio?.products?.filter { it.id != separateProductId }?.forEach {
                (it as InvestmentEntity).let { investmentData ->
                      investmentData.productColor?.let { color ->
                          investmentData.percentageAllocation?.let { allocation ->
                              chartSegments.add(
                                  ChartSegment(
                                      label = an_2.a(40855),
                                      weight = allocation.value.toFloat(),
                                      colorHex = color,
                                      type = ChartLabels.INVESTMENTS.first,
                                      visible = false
                                  )
                              )
                          }
                      }
                }
            }
            // The separate product is added only if some other product already made a segment, so
            // a portfolio holding only that product draws no chart. For example, A (color, 30%), B
            // (no color) and separate S (color, 70%) give [A hidden, S visible]. With only S, the
            // list is still empty here and nothing is drawn.
            if (chartSegments.isNotEmpty()) {
                selectedWealthPortfolio?.products?.filter { it.id == separateProductId }?.forEach {
                    (it as InvestmentEntity).let { investmentData ->
                        investmentData.productColor?.let { color ->
                            investmentData.percentageAllocation?.let { allocation ->
                                chartSegments.add(
                                    ChartSegment(
                                        label = an_2.a(40856),
                                        weight = allocation.value.toFloat(),
                                        colorHex = color,
                                        type = ChartLabels.DEPOSITS.first,
                                        visible = true
                                    )
                                )
                            }
                        }
                    }
                }
                BarChart(
                    segments = chartSegments,
                    modifier = Modifier
                        .padding(start = 5.dp, top = 9.dp, end = 5.dp)
                        .fillMaxSize()
                )
            }
        }
        InvestmentSubTabs.BY_ALLOCATION -> {
            // Only a Success outcome yields segments; any other Outcome, or a null portfolio,
            // leaves the list empty, so the chart is skipped.
            var assetClass : Outcome<List<AssetClassesEntity>?>? = selectedWealthPortfolio?.assetClassInfo
            when(assetClass){
                is Outcome.Success<List<AssetClassesEntity>?> -> {
                    assetClass.data?.forEach {
                        // The lambda names its parameter colorHex so that it still refers to the
                        // asset class, whose assetPercentage supplies the weight.
                        it.productColor?.let {  colorHex->
                            chartSegments.add(
                                ChartSegment(
                                    label = an_2.a(40852),
                                    weight = it.assetPercentage.value.toFloat(),
                                    colorHex = colorHex,
                                    type = ChartLabels.INVESTMENTS_BY_ASSET_CLASS.first,
                                    visible = false
                                )
                            )
                        }

                    }

                }
                else -> Unit
            }
            if (chartSegments.isNotEmpty()) {
                BarChart(
                    segments = chartSegments,
                    modifier = Modifier
                        .padding(start = 5.dp, top = 9.dp, end = 5.dp)
                        .fillMaxSize()
                )
            }
        }
        else -> Unit
    }
}

/**
 * renderTabs, showPnlView and shouldShowStrength each toggle one part on its own: the tab row, the
 * card, and the strength view inside the card.
 */
@Composable
fun InvestmentDetailsSection(
    paddingValues: PaddingValues,
    percentage: PercentageEntity?,
    wealthViewModel: WealthViewModel,
    onInvestmentTabChanged: (InvestmentSubTabs) -> Unit,
    renderTabs: Boolean,
    shouldShowStrength: Boolean = false,
    strengthClickListener: (() -> Unit)? = {},
    showPnlView : Boolean = true
) {
    // The tab config is rebuilt with a null argument on every recomposition.
    val investmentTabs = InvestmentTabsConfig(null).tabs
    val selectedTab by wealthViewModel.selectedTab.observeAsState()
    val selectedPortfolio by wealthViewModel.selectedPortfolio.observeAsState()
    val selectedPortfolioChartVisibility by wealthViewModel.assetBarChartVisible.observeAsState()

    Column(modifier = Modifier.padding(paddingValues)) {
        // When showPnlView is true but shouldShowStrength is false, the card is still drawn,
        // bordered but empty.
        if(showPnlView){
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag(an_2.a(40860)),
                shape = RoundedCornerShape(6.dp),
                border = BorderStroke(1.dp, ThemeColors.Palette.Border.default.color()),
                elevation = 0.dp
            ) {
                if (shouldShowStrength) {
                    // cipState is collected only while the strength view is shown. enablePnl
                    // always receives true here, since this branch runs only when showPnlView is
                    // true.
                    PortfolioStrengthContainer(
                        percentage,
                        false,
                        modifier = Modifier.padding(10.dp),
                        portfolioStrengthUiState = wealthViewModel.cipState.collectAsState().value,
                        strengthClickListener = strengthClickListener ?: {},
                        showPnl = showPnlView
                    )
                }
            }
        }

        if (renderTabs) {
            Spacer(modifier = Modifier.size(11.dp))
            InvestmentTabView(
                investmentTabs,
                selectedTab = InvestmentSubTabs.fromString(selectedTab!!),
                onTabChanged = { onInvestmentTabChanged(it) }
            )
        }
        // The visibility flag is a nullable LiveData value, so null (not yet set) hides the chart
        // just as false does.
        if (selectedPortfolioChartVisibility == true) {
            InvestmentChartSection(selectedPortfolio, wealthViewModel)
        }

    }
}
