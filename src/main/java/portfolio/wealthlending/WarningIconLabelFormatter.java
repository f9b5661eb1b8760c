/*
 * Supplies label markup for chart points: an inline warning-icon image for the point whose name
 * equals the given label, and null for every other point.
 */
package portfolio.wealthlending;

public final class WarningIconLabelFormatter implements com.highsoft.highcharts.core.HIFunctionInterface<com.highsoft.highcharts.core.HIChartContext, String> {
    @Override
    public final String apply(com.highsoft.highcharts.core.HIChartContext context) {
        String thirdColumnLabel = this.thirdColumnLabel;
        return context.getProperty("point.name").equals(thirdColumnLabel) ? "<img src=\"./warning_icon.svg\" />" : null;
    }

    public WarningIconLabelFormatter(String thirdColumnLabel) {
        this.thirdColumnLabel = thirdColumnLabel;
    }

    public final String thirdColumnLabel;
}
