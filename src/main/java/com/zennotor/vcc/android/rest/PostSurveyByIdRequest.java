/*
 * Pairs a SurveyId with an array of CompletedSurveyQuestionDTO answers. The setter stores the
 * array reference it is given, so later changes to that array show through the getter.
 */
package com.zennotor.vcc.android.rest;

import java.util.Arrays;

public class PostSurveyByIdRequest {
    private String SurveyId;
    private CompletedSurveyQuestionDTO[] AnsweredQuestions;

    public CompletedSurveyQuestionDTO[] getAnsweredQuestions() {
        return this.AnsweredQuestions;
    }

    public String getSurveyId() {
        return this.SurveyId;
    }

    public void setAnsweredQuestions(CompletedSurveyQuestionDTO[] answeredQuestions) {
        this.AnsweredQuestions = answeredQuestions;
    }

    public void setSurveyId(String surveyId) {
        this.SurveyId = surveyId;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each element's toString inside brackets and gives the text null
        // for a null array, so an unset AnsweredQuestions is still printable.
        return "PostSurveyByIdRequest: [SurveyId: " + this.SurveyId + ", AnsweredQuestions: " + Arrays.toString(AnsweredQuestions) + "]";
    }
}
