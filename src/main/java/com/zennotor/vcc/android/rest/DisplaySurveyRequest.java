package com.zennotor.vcc.android.rest;

/** The consultant asks the customer to fill in a survey (callback DisplaySurvey). */
public class DisplaySurveyRequest {
    private String SurveyId;

    public DisplaySurveyRequest() {
    }

    public String getSurveyId() {
        return this.SurveyId;
    }

    public void setSurveyId(String value) {
        this.SurveyId = value;
    }

    @Override
    public String toString() {
        return "DisplaySurveyRequest: [" + "SurveyId: " + this.SurveyId + "]";
    }
}
