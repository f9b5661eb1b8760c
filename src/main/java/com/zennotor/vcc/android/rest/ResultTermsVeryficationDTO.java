/*
 * Carries one boolean verification result, which is false until set.
 */
package com.zennotor.vcc.android.rest;

public class ResultTermsVeryficationDTO {

    private boolean Result;

    public boolean getResult() {
        return Result;
    }

    public void setResult(boolean Result) {
        this.Result = Result;
    }

    @Override
    public String toString() {
        return "ResultTermsVeryficationDTO: [Result: " + Result + "]";
    }

}
