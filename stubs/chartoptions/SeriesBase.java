/*
 * Stand-in for the Highcharts Android SDK's options model (com.highsoft.highcharts.common.hichartsclasses),
 * which no registry serves; the tree names its classes under package chartoptions. A plain holder of
 * the properties the app's charts set and read; it renders nothing.
 */
package chartoptions;

public class SeriesBase {
    private String type;
    private String name;
    private Boolean visible;
    private Boolean showInLegend;
    private chartcolors.ColorUtils color;
    private Number opacity;
    private Boolean enableMouseTracking;
    private Boolean stickyTracking;
    private Boolean allowPointSelect;
    private java.util.ArrayList<?> data;
    private java.util.ArrayList<DataLabels> dataLabels;
    private StatesOptions states;
    private MarkerOptions2 marker;
    private PiePoint point;
    private Animation2 animation;
    private String pointPlacement;
    private Number borderWidth;
    private Number borderRadius;
    private Number pointWidth;
    private Number pointPadding;
    private Number groupPadding;
    private Number minPointLength;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getVisible() {
        return visible;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public Boolean getShowInLegend() {
        return showInLegend;
    }

    public void setShowInLegend(Boolean showInLegend) {
        this.showInLegend = showInLegend;
    }

    public chartcolors.ColorUtils getColor() {
        return color;
    }

    public void setColor(chartcolors.ColorUtils color) {
        this.color = color;
    }

    public Number getOpacity() {
        return opacity;
    }

    public void setOpacity(Number opacity) {
        this.opacity = opacity;
    }

    public Boolean getEnableMouseTracking() {
        return enableMouseTracking;
    }

    public void setEnableMouseTracking(Boolean enableMouseTracking) {
        this.enableMouseTracking = enableMouseTracking;
    }

    public Boolean getStickyTracking() {
        return stickyTracking;
    }

    public void setStickyTracking(Boolean stickyTracking) {
        this.stickyTracking = stickyTracking;
    }

    public Boolean getAllowPointSelect() {
        return allowPointSelect;
    }

    public void setAllowPointSelect(Boolean allowPointSelect) {
        this.allowPointSelect = allowPointSelect;
    }

    public java.util.ArrayList<?> getData() {
        return data;
    }

    public void setData(java.util.ArrayList<?> data) {
        this.data = data;
    }

    public java.util.ArrayList<DataLabels> getDataLabels() {
        return dataLabels;
    }

    public void setDataLabels(java.util.ArrayList<DataLabels> dataLabels) {
        this.dataLabels = dataLabels;
    }

    public StatesOptions getStates() {
        return states;
    }

    public void setStates(StatesOptions states) {
        this.states = states;
    }

    public MarkerOptions2 getMarker() {
        return marker;
    }

    public void setMarker(MarkerOptions2 marker) {
        this.marker = marker;
    }

    public PiePoint getPoint() {
        return point;
    }

    public void setPoint(PiePoint point) {
        this.point = point;
    }

    public Animation2 getAnimation() {
        return animation;
    }

    public void setAnimation(Animation2 animation) {
        this.animation = animation;
    }

    public String getPointPlacement() {
        return pointPlacement;
    }

    public void setPointPlacement(String pointPlacement) {
        this.pointPlacement = pointPlacement;
    }

    public Number getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(Number borderWidth) {
        this.borderWidth = borderWidth;
    }

    public Number getBorderRadius() {
        return borderRadius;
    }

    public void setBorderRadius(Number borderRadius) {
        this.borderRadius = borderRadius;
    }

    public Number getPointWidth() {
        return pointWidth;
    }

    public void setPointWidth(Number pointWidth) {
        this.pointWidth = pointWidth;
    }

    public Number getPointPadding() {
        return pointPadding;
    }

    public void setPointPadding(Number pointPadding) {
        this.pointPadding = pointPadding;
    }

    public Number getGroupPadding() {
        return groupPadding;
    }

    public void setGroupPadding(Number groupPadding) {
        this.groupPadding = groupPadding;
    }

    public Number getMinPointLength() {
        return minPointLength;
    }

    public void setMinPointLength(Number minPointLength) {
        this.minPointLength = minPointLength;
    }
}
