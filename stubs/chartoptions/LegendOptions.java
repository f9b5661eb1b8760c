/*
 * Stand-in for the Highcharts Android SDK's options model (com.highsoft.highcharts.common.hichartsclasses),
 * which no registry serves; the tree names its classes under package chartoptions. A plain holder of
 * the properties the app's charts set and read; it renders nothing.
 */
package chartoptions;

public class LegendOptions {
    private Boolean enabled;
    private TextStyle2 itemStyle;
    private Number padding;
    private Number margin;
    private String align;
    private Number itemDistance;
    private Number symbolHeight;
    private Number symbolWidth;
    private Number itemMarginTop;
    private Number itemWidth;

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Boolean isEnabled() {
        return enabled;
    }

    public TextStyle2 getItemStyle() {
        return itemStyle;
    }

    public void setItemStyle(TextStyle2 itemStyle) {
        this.itemStyle = itemStyle;
    }

    public Number getPadding() {
        return padding;
    }

    public void setPadding(Number padding) {
        this.padding = padding;
    }

    public Number getMargin() {
        return margin;
    }

    public void setMargin(Number margin) {
        this.margin = margin;
    }

    public String getAlign() {
        return align;
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public Number getItemDistance() {
        return itemDistance;
    }

    public void setItemDistance(Number itemDistance) {
        this.itemDistance = itemDistance;
    }

    public Number getSymbolHeight() {
        return symbolHeight;
    }

    public void setSymbolHeight(Number symbolHeight) {
        this.symbolHeight = symbolHeight;
    }

    public Number getSymbolWidth() {
        return symbolWidth;
    }

    public void setSymbolWidth(Number symbolWidth) {
        this.symbolWidth = symbolWidth;
    }

    public Number getItemMarginTop() {
        return itemMarginTop;
    }

    public void setItemMarginTop(Number itemMarginTop) {
        this.itemMarginTop = itemMarginTop;
    }

    public Number getItemWidth() {
        return itemWidth;
    }

    public void setItemWidth(Number itemWidth) {
        this.itemWidth = itemWidth;
    }
}
