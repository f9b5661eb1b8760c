/*
 * Fits a straight line to a stream of (getValue, setValue) points by keeping only running sums, so
 * points can be added or withdrawn in constant time without being stored. Every add or remove
 * updates the sums and, unless told otherwise, recomputes slope, intercept and slope error at
 * once; the getters just return the cached results. Reinitialize empties the sums, and the
 * constructor runs it.
 */
package com.zennotor.vcc.shared.common;

/**
 * Approximates a function with a linear function of type setValue = aCoefficient * getValue + bCoefficient,
 * using the least squares method over the added measurements.
 */
public class LeastSquaresLinearApproximator {
    private double aCoeff;
    private double aErr;
    private double bCoeff;
    /**
     * Number of points currently included; the other S fields hold the sums of x, x squared, x
     * times y, y and y squared over those points.
     */
    private double S;
    private double Sx;
    private double Sxx;
    private double Sxy;
    private double Sy;
    private double Syy;

    public LeastSquaresLinearApproximator() {
        Reinitialize();
    }

    /**
     * Solves the normal equations from the sums. Example: points (0,1) and (1,3) give S=2, Sx=1,
     * Sxx=1, Sxy=3, Sy=4, so the denominator is 2*1-1*1=1, a=(2*3-1*4)/1=2 and b=(1*4-1*3)/1=1,
     * the line y=2x+1.
     */
    private void calculateCoeffs() {
        if (S == 0.0) {
            aCoeff = 0.0;
            bCoeff = 0.0;
            aErr = 0.0;
        } else if (S == 1.0) {
            aCoeff = 0.0;
            bCoeff = Sy;
            aErr = 0.0;
        } else {
            double denominator = (S * Sxx) - (Sx * Sx);
            if (denominator != 0.0) {
                aCoeff = ((S * Sxy) - (Sx * Sy)) / denominator;
                bCoeff = ((Sxx * Sy) - (Sx * Sxy)) / denominator;
                /* standard global error calculation */
                aErr = ((S / (S - 2.0)) * (Syy - (aCoeff * Sxy) - (bCoeff * Sy))) / denominator;
            } else {
                // The denominator is zero when all included getValues are equal, e.g. (2,1) and
                // (2,5) give 2*8-4*4=0; the slope is then set to zero instead of dividing.
                aCoeff = 0.0;
                bCoeff = Sy / S;
                aErr = 0.0;
            }
        }
    }

    public void Reinitialize() {
        S = 0.0;
        Sxy = 0.0;
        Sxx = 0.0;
        Syy = 0.0;
        Sx = 0.0;
        Sy = 0.0;
        calculateCoeffs();
    }

    /**
     * Adds measurement (point) to get included in calculation of approximation function (immediately).
     *
     * @param getValue getValue
     * @param setValue setValue
     */
    public void addMeasurement(double getValue, double setValue) {
        addMeasurement(getValue, setValue, true);
    }

    /**
     * Returns approximation of setValue for given getValue.
     *
     * @param getValue getValue
     */
    public double approximateValueAt(double getValue) {
        return ((aCoeff * getValue) + bCoeff);
    }

    /**
     * Gets a-Coefficient of approximation function (f(x) = a*x + b).
     */
    public double getACoefficient() {
        return aCoeff;
    }

    /**
     * Gets b-Coefficient of approximation function (f(x) = a*x + b).
     */
    public double getBCoefficient() {
        return bCoeff;
    }

    /**
     * Gets approximation function correlation coefficient.
     */
    public double getCorrelationCoefficient() {
        double num = (S * Sxy) - (Sx * Sy);
        return (num * num) / (((S * Sxx) - (Sx * Sx)) * ((S * Syy) - (Sy * Sy)));
    }

    /**
     * Gets standard error of the a-Coefficient.
     */
    public double getStdAError() {
        return Math.sqrt(aErr);
    }

    /**
     * Removes measurement (point) to get excluded from calculation of approximation function (immediately).
     *
     * @param getValue getValue
     * @param setValue setValue
     */
    public void removeMeasurement(double getValue, double setValue) {
        removeMeasurement(getValue, setValue, true);
    }

    /**
     * Adds measurement (point) to get included in calculation of approximation function.
     *
     * @param getValue                        getValue
     * @param setValue                        setValue
     * @param recalculateCoefficientsImmediatly true to get calculations done immediately
     */
    public void addMeasurement(double getValue, double setValue, boolean recalculateCoefficientsImmediatly) {
        // Passing false lets many points be added cheaply, but the coefficients stay stale until a
        // later call with true or Reinitialize, since calculateCoeffs is private.
        S++;
        Sxy += (getValue * setValue);
        Sxx += (getValue * getValue);
        Syy += (setValue * setValue);
        Sx += getValue;
        Sy += setValue;
        if (recalculateCoefficientsImmediatly)
            calculateCoeffs();
    }

    /**
     * Removes measurement (point) to get excluded from calculation of approximation function.
     *
     * @param getValue                        getValue
     * @param setValue                        setValue
     * @param recalculateCoefficientsImmediatly true to get calculations done immediately
     */
    public void removeMeasurement(double getValue, double setValue, boolean recalculateCoefficientsImmediatly) {
        // The sums describe a real point set only if this exact pair was added earlier.
        S--;
        Sxy -= (getValue * setValue);
        Sxx -= (getValue * getValue);
        Syy -= (setValue * setValue);
        Sx -= getValue;
        Sy -= setValue;
        if (recalculateCoefficientsImmediatly)
            calculateCoeffs();
    }
}
