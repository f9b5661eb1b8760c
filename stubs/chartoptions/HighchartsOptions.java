/*
 * Stand-in for the Highcharts Android SDK's options model (com.highsoft.highcharts.common.hichartsclasses),
 * which no registry serves; the tree names its classes under package chartoptions. A plain holder of
 * the properties the app's charts set and read; it renders nothing.
 */
package chartoptions;

public class HighchartsOptions {
    private ChartOptions chart;
    private CreditsOptions credits;
    private ExportingOptions exporting;
    private TooltipOptions tooltip;
    private TitleOptions title;
    private LegendOptions legend;
    private PlotOptions plotOptions;
    private java.util.ArrayList<? extends SeriesBase> series;
    private java.util.ArrayList<XAxisOptions> xAxis;
    private java.util.ArrayList<YAxisOptions> yAxis;

    public ChartOptions getChart() {
        return chart;
    }

    public void setChart(ChartOptions chart) {
        this.chart = chart;
    }

    public CreditsOptions getCredits() {
        return credits;
    }

    public void setCredits(CreditsOptions credits) {
        this.credits = credits;
    }

    public ExportingOptions getExporting() {
        return exporting;
    }

    public void setExporting(ExportingOptions exporting) {
        this.exporting = exporting;
    }

    public TooltipOptions getTooltip() {
        return tooltip;
    }

    public void setTooltip(TooltipOptions tooltip) {
        this.tooltip = tooltip;
    }

    public TitleOptions getTitle() {
        return title;
    }

    public void setTitle(TitleOptions title) {
        this.title = title;
    }

    public LegendOptions getLegend() {
        return legend;
    }

    public void setLegend(LegendOptions legend) {
        this.legend = legend;
    }

    public PlotOptions getPlotOptions() {
        return plotOptions;
    }

    public void setPlotOptions(PlotOptions plotOptions) {
        this.plotOptions = plotOptions;
    }

    public java.util.ArrayList<? extends SeriesBase> getSeries() {
        return series;
    }

    public void setSeries(java.util.ArrayList<? extends SeriesBase> series) {
        this.series = series;
    }

    public java.util.ArrayList<XAxisOptions> getXAxis() {
        return xAxis;
    }

    public void setXAxis(java.util.ArrayList<XAxisOptions> xAxis) {
        this.xAxis = xAxis;
    }

    public java.util.ArrayList<YAxisOptions> getYAxis() {
        return yAxis;
    }

    public void setYAxis(java.util.ArrayList<YAxisOptions> yAxis) {
        this.yAxis = yAxis;
    }
}
