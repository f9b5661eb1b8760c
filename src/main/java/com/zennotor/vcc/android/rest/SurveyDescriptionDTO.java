package com.zennotor.vcc.android.rest;

/** A survey: its id and its questions. */
public class SurveyDescriptionDTO {
    private long Id;
    private QuestionDescriptionDTO[] Questions;

    public SurveyDescriptionDTO() {
    }

    public long getId() {
        return this.Id;
    }

    public void setId(long value) {
        this.Id = value;
    }

    public QuestionDescriptionDTO[] getQuestions() {
        return this.Questions;
    }

    public void setQuestions(QuestionDescriptionDTO[] value) {
        this.Questions = value;
    }

    @Override
    public String toString() {
        return "SurveyDescriptionDTO: [" + "Id: " + this.Id + ", Questions: " + this.Questions + "]";
    }
}
