/*
 * Estimates how fast bandwidth is changing from the most recent windowSize samples. Each
 * addEstimation feeds a point into the least-squares approximator and, once the window is full,
 * removes the oldest point from both the queue and the approximator.
 */
package com.zennotor.vcc.shared.media.adaptation;

import com.zennotor.vcc.shared.common.LeastSquaresLinearApproximator;

import java.util.LinkedList;

public class WindowedBandwidthChangeApproximator {


    private int windowSize;
    /**
     * Mirrors the points held by ols in insertion order, so the oldest one can be found and
     * removed from ols when the window slides.
     */
    private LinkedList<Estimation> estimationQueue;

    public LeastSquaresLinearApproximator ols = new LeastSquaresLinearApproximator();

    public WindowedBandwidthChangeApproximator(int windowSize) {
        this.windowSize = windowSize;
        this.estimationQueue = new LinkedList<>();
    }

    public void addEstimation(double secondsFromStart, int bandwidth) {
        // Evicts once the queue already holds windowSize entries: with windowSize 3, the fourth
        // call removes the first point before adding the new one. A windowSize below 1 makes
        // removeFirst run on an empty queue, which throws.
        if (estimationQueue.size() > windowSize - 1) {
            Estimation first = estimationQueue.removeFirst();
            ols.removeMeasurement(first.secondsFromStart, first.bandwidth, false);
        }

        estimationQueue.addLast(new Estimation(secondsFromStart, bandwidth));
        ols.addMeasurement(secondsFromStart, bandwidth);
    }


    /**
     *
     * @return kbps/s
     */
    public double getChangeRateKbpsPerSecond() {

        //uses a least squares regression to determine bandwidth trend, on the whole estimation queue
        return ols.getACoefficient();
    }


    public static class Estimation {
        public double secondsFromStart;
        public int bandwidth;

        private Estimation(double secondsFromStart, int bandwidth) {
            this.secondsFromStart = secondsFromStart;
            this.bandwidth = bandwidth;
        }
    }
}
