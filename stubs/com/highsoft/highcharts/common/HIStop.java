/*
 * Stand-in for the Highcharts Android SDK's HIStop (not served by any registry): one stop of a
 * colour gradient, its offset (0 to 1) and colour.
 */
package com.highsoft.highcharts.common;

import chartcolors.ColorUtils;

public class HIStop {
    private final float position;
    private final ColorUtils color;

    public HIStop(float position, ColorUtils color) {
        this.position = position;
        this.color = color;
    }

    public float getPosition() {
        return position;
    }

    public ColorUtils getColor() {
        return color;
    }
}
