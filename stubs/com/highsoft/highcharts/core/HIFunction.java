/*
 * Stand-in for the Highcharts Android SDK's HIFunction, which no registry serves. The real class
 * carries either a JavaScript function's text or a Java callback that Highcharts JS calls with the
 * named point properties. This one keeps what the caller built it with; a host that has chart
 * context (a point's properties) passes it to the callback through call().
 */
package com.highsoft.highcharts.core;

public class HIFunction {
    private final String function;
    private final HIConsumer<HIChartContext> consumer;
    private final HIFunctionInterface<HIChartContext, String> functionInterface;
    private final Runnable runnable;
    private final String[] properties;

    public HIFunction(String jsFunction) {
        this(jsFunction, null, null, null, null);
    }

    public HIFunction(Runnable runnable) {
        this(null, null, null, runnable, null);
    }

    public HIFunction(HIConsumer<HIChartContext> consumer, String[] properties) {
        this(null, consumer, null, null, properties);
    }

    public HIFunction(HIFunctionInterface<HIChartContext, String> function, String[] properties) {
        this(null, null, function, null, properties);
    }

    private HIFunction(String function, HIConsumer<HIChartContext> consumer,
                       HIFunctionInterface<HIChartContext, String> functionInterface, Runnable runnable,
                       String[] properties) {
        this.function = function;
        this.consumer = consumer;
        this.functionInterface = functionInterface;
        this.runnable = runnable;
        this.properties = properties;
    }

    /** The JavaScript text, or null for a Java callback. */
    public String getFunction() {
        return function;
    }

    /** The point properties the callback asks for. */
    public String[] getProperties() {
        return properties;
    }

    /** Runs the Java callback with the chart context; returns a formatter's text, else null. */
    public String call(HIChartContext context) {
        if (consumer != null) {
            consumer.accept(context);
        } else if (functionInterface != null) {
            return functionInterface.apply(context);
        } else if (runnable != null) {
            runnable.run();
        }
        return null;
    }
}
