/*
 * Stand-in for the Highcharts Android SDK's options model (com.highsoft.highcharts.common.hichartsclasses),
 * which no registry serves; the tree names its classes under package chartoptions. A plain holder of
 * the properties the app's charts set and read; it renders nothing.
 */
package chartoptions;

public class ChartOptions {
    private String type;
    private chartcolors.ColorUtils backgroundColor;
    private Boolean showAxes;
    private Number marginTop;
    private Number marginRight;
    private Number spacingTop;
    private Number spacingLeft;
    private Number spacingRight;
    private TextStyle2 style;
    private ChartEvents events;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public chartcolors.ColorUtils getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(chartcolors.ColorUtils backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public Boolean getShowAxes() {
        return showAxes;
    }

    public void setShowAxes(Boolean showAxes) {
        this.showAxes = showAxes;
    }

    public Number getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(Number marginTop) {
        this.marginTop = marginTop;
    }

    public Number getMarginRight() {
        return marginRight;
    }

    public void setMarginRight(Number marginRight) {
        this.marginRight = marginRight;
    }

    public Number getSpacingTop() {
        return spacingTop;
    }

    public void setSpacingTop(Number spacingTop) {
        this.spacingTop = spacingTop;
    }

    public Number getSpacingLeft() {
        return spacingLeft;
    }

    public void setSpacingLeft(Number spacingLeft) {
        this.spacingLeft = spacingLeft;
    }

    public Number getSpacingRight() {
        return spacingRight;
    }

    public void setSpacingRight(Number spacingRight) {
        this.spacingRight = spacingRight;
    }

    public TextStyle2 getStyle() {
        return style;
    }

    public void setStyle(TextStyle2 style) {
        this.style = style;
    }

    public ChartEvents getEvents() {
        return events;
    }

    public void setEvents(ChartEvents events) {
        this.events = events;
    }
}
