/*
 * Stand-in for the Highcharts Android SDK's options model (com.highsoft.highcharts.common.hichartsclasses),
 * which no registry serves; the tree names its classes under package chartoptions. A plain holder of
 * the properties the app's charts set and read; it renders nothing.
 */
package chartoptions;

public class PointOptions {
    private Number y;
    private MarkerOptions2 marker;

    public Number getY() {
        return y;
    }

    public void setY(Number y) {
        this.y = y;
    }

    public MarkerOptions2 getMarker() {
        return marker;
    }

    public void setMarker(MarkerOptions2 marker) {
        this.marker = marker;
    }
}
