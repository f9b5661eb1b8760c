/*
 * Stand-in for the Highcharts Android SDK's HIChartContext (not served by any registry): the
 * properties of the point or chart an event is about, by name (e.g. "point.name", "y").
 */
package com.highsoft.highcharts.core;

import java.util.Map;

public class HIChartContext {
    private final Map<String, Object> properties;

    public HIChartContext(Map<String, Object> properties) {
        this.properties = properties;
    }

    public Object getProperty(String name) {
        return properties.get(name);
    }
}
