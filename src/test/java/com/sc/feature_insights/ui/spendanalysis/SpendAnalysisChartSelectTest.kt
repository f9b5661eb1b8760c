package com.sc.feature_insights.ui.spendanalysis

import com.highsoft.highcharts.core.HIChartContext
import eqwhbtf.an_2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Spend analysis: selecting a column of the chart reaches the screen's handler through the
 * select function the chart builds (SpendAnalysisChartListener), once per changed index. The
 * chart has no months here: a month's label is parsed in LocaleConfig's time zone, hidden string
 * 32038, which stops LocaleConfig when it loads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SpendAnalysisChartSelectTest {

    @Test
    fun selectingAColumnReachesTheHandlerOncePerIndex() {
        val selected = mutableListOf<Int>()
        val chart = SpendAnalysisChart(
            RuntimeEnvironment.getApplication(),
            emptyList(),
            emptyMap(),
            -1,
        ) { selected += it }

        val select = chart.options.plotOptions.series.point.events.select
        // The chart reports the selected point's x as a Double; 0.0 is the first column.
        select.call(HIChartContext(mapOf(an_2.a(2014) to 0.0)))
        select.call(HIChartContext(mapOf(an_2.a(2014) to 0.0)))

        assertEquals(listOf(0), selected)
        assertEquals(0, chart.currentSelectedChartItemIndex)
    }
}
