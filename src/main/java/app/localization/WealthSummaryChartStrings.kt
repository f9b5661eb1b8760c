/*
 * Supplies the wealth lending summary chart's currency and loan value labels, each resolved by a
 * fixed key from LocalTranslations.current during composition.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

object WealthSummaryChartStrings {

    val chartCurrency: String
        @JvmStatic
        @Composable
        @NoCoverageGenerated
        get() = LocalTranslations.current.resolve(key = "wealthLending.summary.chart.currency", null)

    /**
     * Like chartCurrency, this getter passes no placeholder values.
     */
    val chartLoanValue: String
        @JvmStatic
        @Composable
        @NoCoverageGenerated
        get() = LocalTranslations.current.resolve(key = "wealthLending.summary.chart.loanValue", null)
}
