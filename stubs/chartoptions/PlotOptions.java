/*
 * Stand-in for the Highcharts Android SDK's options model (com.highsoft.highcharts.common.hichartsclasses),
 * which no registry serves; the tree names its classes under package chartoptions. A plain holder of
 * the properties the app's charts set and read; it renders nothing.
 */
package chartoptions;

public class PlotOptions {
    private SeriesBase series;
    private PlotArea area;
    private LineOptions line;
    private BarOptions bar;
    private ColumnPlotOptions column;
    private PieSeries pie;

    public SeriesBase getSeries() {
        return series;
    }

    public void setSeries(SeriesBase series) {
        this.series = series;
    }

    public PlotArea getArea() {
        return area;
    }

    public void setArea(PlotArea area) {
        this.area = area;
    }

    public LineOptions getLine() {
        return line;
    }

    public void setLine(LineOptions line) {
        this.line = line;
    }

    public BarOptions getBar() {
        return bar;
    }

    public void setBar(BarOptions bar) {
        this.bar = bar;
    }

    public ColumnPlotOptions getColumn() {
        return column;
    }

    public void setColumn(ColumnPlotOptions column) {
        this.column = column;
    }

    public PieSeries getPie() {
        return pie;
    }

    public void setPie(PieSeries pie) {
        this.pie = pie;
    }
}
