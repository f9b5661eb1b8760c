/*
 * Stand-in for the Highcharts Android SDK's options model (com.highsoft.highcharts.common.hichartsclasses),
 * which no registry serves; the tree names its classes under package chartoptions. A plain holder of
 * the properties the app's charts set and read; it renders nothing.
 */
package chartoptions;

public class StatesOptions {
    private StateNormal normal;
    private StateHover hover;
    private SelectOptions select;
    private InactiveOptions inactive;

    public StateNormal getNormal() {
        return normal;
    }

    public void setNormal(StateNormal normal) {
        this.normal = normal;
    }

    public StateHover getHover() {
        return hover;
    }

    public void setHover(StateHover hover) {
        this.hover = hover;
    }

    public SelectOptions getSelect() {
        return select;
    }

    public void setSelect(SelectOptions select) {
        this.select = select;
    }

    public InactiveOptions getInactive() {
        return inactive;
    }

    public void setInactive(InactiveOptions inactive) {
        this.inactive = inactive;
    }
}
