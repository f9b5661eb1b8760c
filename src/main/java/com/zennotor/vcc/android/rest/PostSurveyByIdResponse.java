/*
 * Wraps a single PostSurveyResult, which is null until setResult is called, and prints it through
 * toString.
 */
package com.zennotor.vcc.android.rest;

public class PostSurveyByIdResponse {
    private PostSurveyResult Result;

    public PostSurveyResult getResult() {
        return this.Result;
    }

    public void setResult(PostSurveyResult result) {
        this.Result = result;
    }

    @Override
    public String toString() {
        return "PostSurveyByIdResponse: [Result: " + this.Result + "]";
    }
}
