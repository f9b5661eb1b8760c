/*
 * Stand-in for the Highcharts Android SDK's options model (com.highsoft.highcharts.common.hichartsclasses),
 * which no registry serves; the tree names its classes under package chartoptions. A plain holder of
 * the properties the app's charts set and read; it renders nothing.
 */
package chartoptions;

public class XAxisOptions {
    private java.util.ArrayList<String> categories;
    private LabelsOptions labels;
    private String lineColor;
    private Number lineWidth;
    private Number gridLineWidth;
    private Number tickInterval;
    private String tickmarkPlacement;
    private Number tickWidth;
    private Number tickLength;
    private String tickColor;
    private String tickPosition;
    private String minorTickPosition;

    public java.util.ArrayList<String> getCategories() {
        return categories;
    }

    public void setCategories(java.util.ArrayList<String> categories) {
        this.categories = categories;
    }

    public LabelsOptions getLabels() {
        return labels;
    }

    public void setLabels(LabelsOptions labels) {
        this.labels = labels;
    }

    public String getLineColor() {
        return lineColor;
    }

    public void setLineColor(String lineColor) {
        this.lineColor = lineColor;
    }

    public Number getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(Number lineWidth) {
        this.lineWidth = lineWidth;
    }

    public Number getGridLineWidth() {
        return gridLineWidth;
    }

    public void setGridLineWidth(Number gridLineWidth) {
        this.gridLineWidth = gridLineWidth;
    }

    public Number getTickInterval() {
        return tickInterval;
    }

    public void setTickInterval(Number tickInterval) {
        this.tickInterval = tickInterval;
    }

    public String getTickmarkPlacement() {
        return tickmarkPlacement;
    }

    public void setTickmarkPlacement(String tickmarkPlacement) {
        this.tickmarkPlacement = tickmarkPlacement;
    }

    public Number getTickWidth() {
        return tickWidth;
    }

    public void setTickWidth(Number tickWidth) {
        this.tickWidth = tickWidth;
    }

    public Number getTickLength() {
        return tickLength;
    }

    public void setTickLength(Number tickLength) {
        this.tickLength = tickLength;
    }

    public String getTickColor() {
        return tickColor;
    }

    public void setTickColor(String tickColor) {
        this.tickColor = tickColor;
    }

    public String getTickPosition() {
        return tickPosition;
    }

    public void setTickPosition(String tickPosition) {
        this.tickPosition = tickPosition;
    }

    public String getMinorTickPosition() {
        return minorTickPosition;
    }

    public void setMinorTickPosition(String minorTickPosition) {
        this.minorTickPosition = minorTickPosition;
    }
}
