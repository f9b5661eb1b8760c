/*
 * Stand-in for the Highcharts Android SDK's options model (com.highsoft.highcharts.common.hichartsclasses),
 * which no registry serves; the tree names its classes under package chartoptions. A plain holder of
 * the properties the app's charts set and read; it renders nothing.
 */
package chartoptions;

public class PieSeries extends SeriesBase {
    private Object innerSize;
    private Number startAngle;
    private java.util.ArrayList<chartcolors.ColorUtils> colors;
    private Number zMin;
    private String sizeBy;
    private Number minSize;
    private Number minPointSize;
    private Number maxPointSize;

    public Object getInnerSize() {
        return innerSize;
    }

    public void setInnerSize(Object innerSize) {
        this.innerSize = innerSize;
    }

    public Number getStartAngle() {
        return startAngle;
    }

    public void setStartAngle(Number startAngle) {
        this.startAngle = startAngle;
    }

    public java.util.ArrayList<chartcolors.ColorUtils> getColors() {
        return colors;
    }

    public void setColors(java.util.ArrayList<chartcolors.ColorUtils> colors) {
        this.colors = colors;
    }

    public Number getZMin() {
        return zMin;
    }

    public void setZMin(Number zMin) {
        this.zMin = zMin;
    }

    public String getSizeBy() {
        return sizeBy;
    }

    public void setSizeBy(String sizeBy) {
        this.sizeBy = sizeBy;
    }

    public Number getMinSize() {
        return minSize;
    }

    public void setMinSize(Number minSize) {
        this.minSize = minSize;
    }

    public Number getMinPointSize() {
        return minPointSize;
    }

    public void setMinPointSize(Number minPointSize) {
        this.minPointSize = minPointSize;
    }

    public Number getMaxPointSize() {
        return maxPointSize;
    }

    public void setMaxPointSize(Number maxPointSize) {
        this.maxPointSize = maxPointSize;
    }
}
