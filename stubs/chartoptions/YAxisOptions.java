/*
 * Stand-in for the Highcharts Android SDK's options model (com.highsoft.highcharts.common.hichartsclasses),
 * which no registry serves; the tree names its classes under package chartoptions. A plain holder of
 * the properties the app's charts set and read; it renders nothing.
 */
package chartoptions;

public class YAxisOptions {
    private Number min;
    private TitleOptions title;
    private LabelsOptions labels;
    private StackLabelsOptions stackLabels;
    private String lineColor;
    private Number lineWidth;
    private Number gridLineWidth;
    private String gridLineColor;
    private String gridLineDashStyle;

    public Number getMin() {
        return min;
    }

    public void setMin(Number min) {
        this.min = min;
    }

    public TitleOptions getTitle() {
        return title;
    }

    public void setTitle(TitleOptions title) {
        this.title = title;
    }

    public LabelsOptions getLabels() {
        return labels;
    }

    public void setLabels(LabelsOptions labels) {
        this.labels = labels;
    }

    public StackLabelsOptions getStackLabels() {
        return stackLabels;
    }

    public void setStackLabels(StackLabelsOptions stackLabels) {
        this.stackLabels = stackLabels;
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

    public String getGridLineColor() {
        return gridLineColor;
    }

    public void setGridLineColor(String gridLineColor) {
        this.gridLineColor = gridLineColor;
    }

    public String getGridLineDashStyle() {
        return gridLineDashStyle;
    }

    public void setGridLineDashStyle(String gridLineDashStyle) {
        this.gridLineDashStyle = gridLineDashStyle;
    }
}
