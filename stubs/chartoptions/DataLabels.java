/*
 * Stand-in for the Highcharts Android SDK's options model (com.highsoft.highcharts.common.hichartsclasses),
 * which no registry serves; the tree names its classes under package chartoptions. A plain holder of
 * the properties the app's charts set and read; it renders nothing.
 */
package chartoptions;

public class DataLabels {
    private Boolean enabled;
    private String format;
    private Number distance;
    private chartcolors.ColorUtils color;
    private DataLabelStyle style;

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Boolean isEnabled() {
        return enabled;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public Number getDistance() {
        return distance;
    }

    public void setDistance(Number distance) {
        this.distance = distance;
    }

    public chartcolors.ColorUtils getColor() {
        return color;
    }

    public void setColor(chartcolors.ColorUtils color) {
        this.color = color;
    }

    public DataLabelStyle getStyle() {
        return style;
    }

    public void setStyle(DataLabelStyle style) {
        this.style = style;
    }
}
