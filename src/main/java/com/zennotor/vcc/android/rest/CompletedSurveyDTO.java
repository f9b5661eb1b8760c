package com.zennotor.vcc.android.rest;

/** A filled-in survey as the customer sends it. */
public class CompletedSurveyDTO {
    private long SurveyId;
    private CompletedSurveyQuestionDTO[] AnsweredQuestions;
    private String PartyId;

    public CompletedSurveyDTO() {
    }

    public long getSurveyId() {
        return this.SurveyId;
    }

    public void setSurveyId(long value) {
        this.SurveyId = value;
    }

    public CompletedSurveyQuestionDTO[] getAnsweredQuestions() {
        return this.AnsweredQuestions;
    }

    public void setAnsweredQuestions(CompletedSurveyQuestionDTO[] value) {
        this.AnsweredQuestions = value;
    }

    public String getPartyId() {
        return this.PartyId;
    }

    public void setPartyId(String value) {
        this.PartyId = value;
    }

    @Override
    public String toString() {
        return "CompletedSurveyDTO: [" + "SurveyId: " + this.SurveyId + ", AnsweredQuestions: " + this.AnsweredQuestions + ", PartyId: " + this.PartyId + "]";
    }
}
