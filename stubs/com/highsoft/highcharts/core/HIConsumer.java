/*
 * Stand-in for the Highcharts Android SDK's HIConsumer (not served by any registry): a callback
 * that an HIFunction calls with the chart context of an event.
 */
package com.highsoft.highcharts.core;

public interface HIConsumer<T> {
    void accept(T t);
}
