package com.zennotor.vcc.android.rest;

/**
 * Response payload wrapping a single CreateSessionResult, which stays null until it is set.
 */
public class CanCreateInteractionResponse {
    private CreateSessionResult Result;

    public CanCreateInteractionResponse() {
    }

    public CreateSessionResult getResult() {
        return this.Result;
    }

    public void setResult(CreateSessionResult Result) {
        this.Result = Result;
    }

    @Override
    public String toString() {
        return "CanCreateInteractionResponse: [Result: " + this.Result + "]";
    }
}
