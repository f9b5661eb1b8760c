/*
 * Passes a chart selection on to the SpendAnalysisChart it holds, updating its selectedIndex and
 * calling its onSelect only when the index actually changes.
 */
package com.sc.feature_insights.ui.spendanalysis;

import com.highsoft.highcharts.core.HIChartContext;
import com.highsoft.highcharts.core.HIConsumer;

import eqwhbtf.an_2;

public final class SpendAnalysisChartListener implements HIConsumer<HIChartContext> {
    public final SpendAnalysisChart spendAnalysis;

    @Override
    public final void accept(HIChartContext context) {
        // The value read from the context is a Double truncated toward zero, so 2.9 gives index 2.
        int index = (int) ((Double) context.getProperty(an_2.a(2014))).doubleValue();
        SpendAnalysisChart spendAnalysisChart = this.spendAnalysis;
        // Repeated events for the same index are ignored, so onSelect fires once per change.
        if (spendAnalysisChart.getCurrentSelectedChartItemIndex() != index) {
            spendAnalysisChart.setCurrentSelectedChartItemIndex(index);
            spendAnalysisChart.getOnItemSelect().invoke(Integer.valueOf(index));
        }
    }

    public SpendAnalysisChartListener(SpendAnalysisChart spendAnalysisChart) {
        this.spendAnalysis = spendAnalysisChart;
    }
}
