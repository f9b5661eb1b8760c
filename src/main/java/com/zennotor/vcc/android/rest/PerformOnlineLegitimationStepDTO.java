/*
 * Wraps a single OnlineLegitimationStepType, which is null until setStep runs. toString prints the
 * constant's name, or null.
 */
package com.zennotor.vcc.android.rest;

public class PerformOnlineLegitimationStepDTO {
    private OnlineLegitimationStepType Step;

    public OnlineLegitimationStepType getStep() {
        return Step;
    }

    public void setStep(OnlineLegitimationStepType step) {
        Step = step;
    }

    @Override
    public String toString() {
        return "PerformOnlineLegitimationStepDTO: [Step: " + this.Step + "]";
    }
}
