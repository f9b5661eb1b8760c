package com.zennotor.vcc.android.rest;

/** Asks for the surveys the customer has in this interaction. */
public class GetSurveyForCustomerRequest {

    public GetSurveyForCustomerRequest() {
    }

    @Override
    public String toString() {
        return "GetSurveyForCustomerRequest: [" + "]";
    }
}
