/*
 * Stand-in for the Highcharts Android SDK's options model (com.highsoft.highcharts.common.hichartsclasses),
 * which no registry serves; the tree names its classes under package chartoptions. A plain holder of
 * the properties the app's charts set and read; it renders nothing.
 */
package chartoptions;

public class ChartEvents {
    private com.highsoft.highcharts.core.HIFunction click;
    private com.highsoft.highcharts.core.HIFunction load;
    private com.highsoft.highcharts.core.HIFunction render;
    private com.highsoft.highcharts.core.HIFunction select;
    private com.highsoft.highcharts.core.HIFunction legendItemClick;

    public com.highsoft.highcharts.core.HIFunction getClick() {
        return click;
    }

    public void setClick(com.highsoft.highcharts.core.HIFunction click) {
        this.click = click;
    }

    public com.highsoft.highcharts.core.HIFunction getLoad() {
        return load;
    }

    public void setLoad(com.highsoft.highcharts.core.HIFunction load) {
        this.load = load;
    }

    public com.highsoft.highcharts.core.HIFunction getRender() {
        return render;
    }

    public void setRender(com.highsoft.highcharts.core.HIFunction render) {
        this.render = render;
    }

    public com.highsoft.highcharts.core.HIFunction getSelect() {
        return select;
    }

    public void setSelect(com.highsoft.highcharts.core.HIFunction select) {
        this.select = select;
    }

    public com.highsoft.highcharts.core.HIFunction getLegendItemClick() {
        return legendItemClick;
    }

    public void setLegendItemClick(com.highsoft.highcharts.core.HIFunction legendItemClick) {
        this.legendItemClick = legendItemClick;
    }
}
