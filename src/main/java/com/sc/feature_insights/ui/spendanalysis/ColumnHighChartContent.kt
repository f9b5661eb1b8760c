/*
 * Shows the spend-analysis column chart area, or an empty state when the history chart has no
 * transactions. In the chart branch, the history state, translated legend labels and the arrow
 * state's selected index feed a chart config. The config supplies the options, x-axis category
 * names and click events to a fixed-height chart host. Bar clicks reach the caller through
 * clickInterface, which defaults to doing nothing.
 */
package com.sc.feature_insights.ui.spendanalysis

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.sc.core_config.LocalTranslations
import com.sc.feature_insights.ui.component.HighChartContent
import eqwhbtf.an_2
import app.insights.state.LastRangeMonthState
import app.insights.state.MonthlyArrowState
import app.localization.SpendAnalysisStrings
import app.theme.ThemeColor

@Composable
fun ColumnHighChartContent(
    lostOrStolenNoticeMessage: String,
    lastRangeMonthState: LastRangeMonthState,
    shouldUpdateIndexOfHighChart: Boolean,
    monthlyArrowState: MonthlyArrowState,
    clickInterface: (Int) -> Unit = {}
) {
    // When the history chart has no transactions, the lost-or-stolen notice and a no-transactions
    // message replace the chart, so no chart config is built.
    if (lastRangeMonthState.isNoTransactionOfHistoryChart) {
        AccountsLostOrStolenContent(lostOrStolenNoticeMessage = lostOrStolenNoticeMessage)
        NoTransactionsContent(contentKey = an_2.a(5114))
    } else {
        Column {
            // The arrow state's selectIndex becomes the chart's selected index, which ties the
            // highlighted column to the month arrows.
            SpendAnalysisHighChartContent(
                lastRangeMonthState = lastRangeMonthState,
                configSelectIndex = monthlyArrowState.selectIndex,
                shouldUpdateIndexOfHighChart = shouldUpdateIndexOfHighChart,
                clickInterface = clickInterface
            )
        }
    }
}

@Composable
fun SpendAnalysisHighChartContent(
    lastRangeMonthState: LastRangeMonthState,
    configSelectIndex: Int,
    shouldUpdateIndexOfHighChart: Boolean,
    clickInterface: (Int) -> Unit
) {
    // Translated texts handed to the chart, keyed by their translation keys
    val translations = LocalTranslations.current
    val firstLegendKey = an_2.a(5117)
    val secondLegendKey = an_2.a(5118)

    // Three legend entries: the first two are resolved through the translations with a null second
    // argument, and the third comes from SpendAnalysisStrings.text().
    val spendAnalysisHighChartLegendKeys = mapOf(
        firstLegendKey to translations.resolve(firstLegendKey, null),
        secondLegendKey to translations.resolve(secondLegendKey, null),
        an_2.a(5119) to SpendAnalysisStrings.getText()
    )

    val context = LocalContext.current
    // Nothing is remembered here, so the config is rebuilt on every recomposition from the current
    // state and index.
    val spendChartConfig = SpendAnalysisChart(
        context = context,
        moneyMovementItems = lastRangeMonthState.historiesState,
        chartTitles = spendAnalysisHighChartLegendKeys,
        currentSelectedChartItemIndex = configSelectIndex,
        onItemSelect = clickInterface,
    )

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(310.dp)
            .background(ThemeColor.ResourceColor.WhiteLightRes.composeColor())
    ) {
        HighChartContent(
            spendChartConfig.options,
            Modifier.padding(5.dp)
        ) { view ->
            if (shouldUpdateIndexOfHighChart) {
                // Events are assigned before view.update so the update carries them. When
                // shouldUpdateIndexOfHighChart is false, the view keeps its existing events.
                view.options.chart.events = spendChartConfig.createChartEvents()
                view.update(view.options)
            }
        }
    }
}
