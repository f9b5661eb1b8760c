package com.zennotor.util;

/** Measures elapsed wall time in milliseconds between start (or reset) and stop. */
public final class Stopwatch {
    private long startNanos = System.nanoTime();
    private long stopNanos = -1;

    public static Stopwatch createAndStart() {
        return new Stopwatch();
    }

    public void reset() {
        startNanos = System.nanoTime();
        stopNanos = -1;
    }

    public Stopwatch stop() {
        stopNanos = System.nanoTime();
        return this;
    }

    public long getCurrentMiliseconds() {
        return (System.nanoTime() - startNanos) / 1_000_000L;
    }

    public long getTotalMilliseconds() {
        long end = stopNanos < 0 ? System.nanoTime() : stopNanos;
        return (end - startNanos) / 1_000_000L;
    }
}
