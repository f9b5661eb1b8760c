/*
 * Stand-in for the Highcharts Android SDK's colour class (com.highsoft.highcharts.common.HIColor),
 * which no registry serves; the tree names it chartcolors.ColorUtils. It holds a colour as the CSS
 * text Highcharts JS reads (a name, "#rrggbb" or "rgba(...)"), or a gradient's map.
 */
package chartcolors;

import java.util.HashMap;

public class ColorUtils {
    private final String value;
    private final HashMap<String, Object> gradient;

    public ColorUtils(String name) {
        this.value = name;
        this.gradient = null;
    }

    public ColorUtils(HashMap<String, Object> gradient) {
        this.value = null;
        this.gradient = gradient;
    }

    /** hex with or without its leading '#'. */
    public static ColorUtils fromHex(String hex) {
        return new ColorUtils(hex.startsWith("#") ? hex : "#" + hex);
    }

    public static ColorUtils toColor(String color) {
        return new ColorUtils(color);
    }

    public static ColorUtils rgba(int red, int green, int blue, double alpha) {
        return new ColorUtils("rgba(" + red + ", " + green + ", " + blue + ", " + alpha + ")");
    }

    public static ColorUtils fromRgba(int red, int green, int blue, double alpha) {
        return rgba(red, green, blue, alpha);
    }

    /** The colour's CSS text; null for a gradient. */
    public String toHex() {
        return value;
    }

    public HashMap<String, Object> getGradient() {
        return gradient;
    }
}
