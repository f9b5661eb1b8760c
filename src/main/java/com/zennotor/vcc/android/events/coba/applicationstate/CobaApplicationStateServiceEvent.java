/*
 * Serializable event that names one application-state action, fixed at construction because there
 * is no setter; STOP is the only action the enum defines.
 */
package com.zennotor.vcc.android.events.coba.applicationstate;

import java.io.Serializable;

public class CobaApplicationStateServiceEvent implements Serializable {

    private ACTION currentAction;

    public CobaApplicationStateServiceEvent(ACTION currentAction) {
        this.currentAction = currentAction;
    }

    public ACTION getCurrentAction() {
        return currentAction;
    }

    @Override
    public String toString() {
        return "CobaApplicationStateServiceEvent:[currentAction "+currentAction+"]";
    }

    public enum ACTION {
        STOP
    }
}
