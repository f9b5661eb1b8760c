/*
 * Stand-in for the Highcharts Android SDK's options model (com.highsoft.highcharts.common.hichartsclasses),
 * which no registry serves; the tree names its classes under package chartoptions. A plain holder of
 * the properties the app's charts set and read; it renders nothing.
 */
package chartoptions;

public class PlotArea {
    private chartcolors.ColorUtils fillColor;

    public chartcolors.ColorUtils getFillColor() {
        return fillColor;
    }

    public void setFillColor(chartcolors.ColorUtils fillColor) {
        this.fillColor = fillColor;
    }
}
