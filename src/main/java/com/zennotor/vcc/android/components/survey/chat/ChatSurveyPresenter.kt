/*
 * Drives a chat survey shown question by question (in the chat's survey row and the summary):
 * it starts on a survey and its view, takes the customer's answers, goes back a question, accepts
 * or cancels the survey.
 */
package com.zennotor.vcc.android.components.survey.chat

import com.zennotor.vcc.android.components.survey.SingleQuestionSurveyView
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnswer

interface ChatSurveyPresenter {
    fun start(surveyId: String, surveyView: SingleQuestionSurveyView)
    fun answerChanged(questionId: Long, answer: SurveyQuestionAnswer?)
    fun onPreviousButtonClicked()
    fun onAcceptButtonClicked()
    fun cancelSurvey()
}
