/*
 * Supplies label markup for chart points: an inline warning-icon image for the point whose name
 * equals the given label, and null for every other point.
 */
package portfolio.wealthlending;

public final class WarningIconLabelFormatter implements com.highsoft.highcharts.core.j_2 {
    @Override
    public final String a(com.highsoft.highcharts.core.a_2 context) {
        String thirdColumnLabel = this.thirdColumnLabel;
        return context.a("point.name").equals(thirdColumnLabel) ? "<img src=\"./warning_icon.svg\" />" : null;
    }

    public WarningIconLabelFormatter(String thirdColumnLabel) {
        this.thirdColumnLabel = thirdColumnLabel;
    }

    public final String thirdColumnLabel;
}
