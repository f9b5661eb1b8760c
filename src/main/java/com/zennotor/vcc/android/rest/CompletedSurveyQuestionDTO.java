package com.zennotor.vcc.android.rest;

/** One answered question of a survey: the answers chosen by id, or the comment of an open question. */
public class CompletedSurveyQuestionDTO {
    private long QuestionId;
    private QuestionType QuestionType;
    private String Comment;
    private long[] AnswerIdList;

    public CompletedSurveyQuestionDTO() {
    }

    public long getQuestionId() {
        return this.QuestionId;
    }

    public void setQuestionId(long value) {
        this.QuestionId = value;
    }

    public QuestionType getQuestionType() {
        return this.QuestionType;
    }

    public void setQuestionType(QuestionType value) {
        this.QuestionType = value;
    }

    public String getComment() {
        return this.Comment;
    }

    public void setComment(String value) {
        this.Comment = value;
    }

    public long[] getAnswerIdList() {
        return this.AnswerIdList;
    }

    public void setAnswerIdList(long[] value) {
        this.AnswerIdList = value;
    }

    @Override
    public String toString() {
        return "CompletedSurveyQuestionDTO: [" + "QuestionId: " + this.QuestionId + ", QuestionType: " + this.QuestionType + ", Comment: " + this.Comment + ", AnswerIdList: " + this.AnswerIdList + "]";
    }
}
