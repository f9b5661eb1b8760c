/*
 * Wraps one boolean, StartOlp, which is false until set, with a getter, a setter and a toString
 * that prints it.
 */
package com.zennotor.vcc.android.rest;

public class OnlineLegitimationSwitchCameraDTO {
    private boolean StartOlp;

    public boolean getStartOlp() {
        return StartOlp;
    }

    public void setStartOlp(boolean StartOlp) {
        this.StartOlp = StartOlp;
    }

    @Override
    public String toString() {
        return "OnlineLegitimationSwitchCameraDTO: [StartOlp: " + this.StartOlp + "]";
    }
}
