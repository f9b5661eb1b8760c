/*
 * Stand-in for the Highcharts Android SDK's options model (com.highsoft.highcharts.common.hichartsclasses),
 * which no registry serves; the tree names its classes under package chartoptions. A plain holder of
 * the properties the app's charts set and read; it renders nothing.
 */
package chartoptions;

public class TitleOptions {
    private String text;
    private String align;
    private String verticalAlign;
    private Number y;
    private TextStyle2 style;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAlign() {
        return align;
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public String getVerticalAlign() {
        return verticalAlign;
    }

    public void setVerticalAlign(String verticalAlign) {
        this.verticalAlign = verticalAlign;
    }

    public Number getY() {
        return y;
    }

    public void setY(Number y) {
        this.y = y;
    }

    public TextStyle2 getStyle() {
        return style;
    }

    public void setStyle(TextStyle2 style) {
        this.style = style;
    }
}
