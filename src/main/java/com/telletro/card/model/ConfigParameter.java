/*
 * Holds four integer thresholds and four integer tolerances, labelled A to D. All eight default to
 * 0 and can be set together through the array constructor or one at a time through the setters.
 */
package com.telletro.card.model;

public class ConfigParameter {
    private int thresholdA;
    private int thresholdB;
    private int thresholdC;
    private int thresholdD;
    private int toleranceA;
    private int toleranceB;
    private int toleranceC;
    private int toleranceD;

    /**
     * Leaves all eight values at 0 so they can be filled one by one with the setters.
     */
    public ConfigParameter() {
    }

    /**
     * Each array is copied only when it has exactly four entries, index 0 to A through index 3 to
     * D. Any other length leaves that whole group at 0. For example, a three-entry threshold array
     * sets no thresholds, while a four-entry tolerance array still applies because the two checks
     * are independent.
     */
    public ConfigParameter(int[] threshold, int[] tolerance) {
        // A null array throws NullPointerException here or on the tolerance length check.
        if (threshold.length == 4) {
            this.thresholdA = threshold[0];
            this.thresholdB = threshold[1];
            this.thresholdC = threshold[2];
            this.thresholdD = threshold[3];
        }
        if (tolerance.length == 4) {
            this.toleranceA = tolerance[0];
            this.toleranceB = tolerance[1];
            this.toleranceC = tolerance[2];
            this.toleranceD = tolerance[3];
        }
    }

    public int getThresholdA() {
        return thresholdA;
    }

    public int getThresholdB() {
        return thresholdB;
    }

    public int getThresholdC() {
        return thresholdC;
    }

    public int getThresholdD() {
        return thresholdD;
    }

    public int getToleranceA() {
        return toleranceA;
    }

    public int getToleranceB() {
        return toleranceB;
    }

    public int getToleranceC() {
        return toleranceC;
    }

    public int getToleranceD() {
        return toleranceD;
    }

    public void setThresholdA(int thresholdA) {
        this.thresholdA = thresholdA;
    }

    public void setThresholdB(int thresholdB) {
        this.thresholdB = thresholdB;
    }

    public void setThresholdC(int thresholdC) {
        this.thresholdC = thresholdC;
    }

    public void setThresholdD(int thresholdD) {
        this.thresholdD = thresholdD;
    }

    public void setToleranceA(int toleranceA) {
        this.toleranceA = toleranceA;
    }

    public void setToleranceB(int toleranceB) {
        this.toleranceB = toleranceB;
    }

    public void setToleranceC(int toleranceC) {
        this.toleranceC = toleranceC;
    }

    public void setToleranceD(int toleranceD) {
        this.toleranceD = toleranceD;
    }
}
