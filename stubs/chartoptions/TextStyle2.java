/*
 * Stand-in for the Highcharts Android SDK's options model (com.highsoft.highcharts.common.hichartsclasses),
 * which no registry serves; the tree names its classes under package chartoptions. A plain holder of
 * the properties the app's charts set and read; it renders nothing.
 */
package chartoptions;

public class TextStyle2 {
    private chartcolors.ColorUtils color;
    private String fontFamily;
    private String fontSize;
    private String fontWeight;
    private String textOutline;
    private Number height;

    public chartcolors.ColorUtils getColor() {
        return color;
    }

    public void setColor(chartcolors.ColorUtils color) {
        this.color = color;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public String getFontSize() {
        return fontSize;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public String getFontWeight() {
        return fontWeight;
    }

    public void setFontWeight(String fontWeight) {
        this.fontWeight = fontWeight;
    }

    public String getTextOutline() {
        return textOutline;
    }

    public void setTextOutline(String textOutline) {
        this.textOutline = textOutline;
    }

    public Number getHeight() {
        return height;
    }

    public void setHeight(Number height) {
        this.height = height;
    }
}
