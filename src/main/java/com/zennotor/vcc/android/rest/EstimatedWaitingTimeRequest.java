package com.zennotor.vcc.android.rest;

/** Asks for the estimated waiting time in the queue (no field is set). */
public class EstimatedWaitingTimeRequest {

    public EstimatedWaitingTimeRequest() {
    }

    @Override
    public String toString() {
        return "EstimatedWaitingTimeRequest: [" + "]";
    }
}
