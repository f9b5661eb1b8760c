/*
 * Stand-in for the Highcharts Android SDK's options model (com.highsoft.highcharts.common.hichartsclasses),
 * which no registry serves; the tree names its classes under package chartoptions. A plain holder of
 * the properties the app's charts set and read; it renders nothing.
 */
package chartoptions;

public class SelectOptions {
    private Boolean enabled;
    private chartcolors.ColorUtils color;
    private Number radius;
    private chartcolors.ColorUtils fillColor;
    private chartcolors.ColorUtils lineColor;

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Boolean isEnabled() {
        return enabled;
    }

    public chartcolors.ColorUtils getColor() {
        return color;
    }

    public void setColor(chartcolors.ColorUtils color) {
        this.color = color;
    }

    public Number getRadius() {
        return radius;
    }

    public void setRadius(Number radius) {
        this.radius = radius;
    }

    public chartcolors.ColorUtils getFillColor() {
        return fillColor;
    }

    public void setFillColor(chartcolors.ColorUtils fillColor) {
        this.fillColor = fillColor;
    }

    public chartcolors.ColorUtils getLineColor() {
        return lineColor;
    }

    public void setLineColor(chartcolors.ColorUtils lineColor) {
        this.lineColor = lineColor;
    }
}
