/*
 * Stand-in for the Highcharts Android SDK's HIFunctionInterface (not served by any registry): a
 * callback, such as a label or tooltip formatter, that returns a value for a chart context.
 */
package com.highsoft.highcharts.core;

public interface HIFunctionInterface<T, R> {
    R apply(T t);
}
