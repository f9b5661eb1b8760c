package com.zennotor.vcc.android.rest;

/**
 * Request payload carrying only the id of the survey to cancel, stored as an unvalidated string.
 */
public class CancelSurveyByIdRequest {
    private String SurveyId;

    public CancelSurveyByIdRequest() {
    }

    public String getSurveyId() {
        return this.SurveyId;
    }

    public void setSurveyId(String SurveyId) {
        this.SurveyId = SurveyId;
    }

    @Override
    public String toString() {
        return "CancelSurveyByIdRequest: [SurveyId: " + this.SurveyId + "]";
    }
}
