/*
 * View contract for a survey that shows all its questions at once: the presenter pushes
 * question-and-answer pairs, the accept button state and the loaded, completed or unavailable
 * status.
 */
package com.zennotor.vcc.android.components.survey

import kotlin.Pair

interface AllQuestionsSurveyView {
    fun surveyCompleted()
    fun surveyUnavailable()
    fun surveyLoaded()
    fun setQuestions(questionsWithAnswers: List<Pair<SurveyQuestion, SurveyQuestionAnswer?>>)
    fun setAcceptButtonState(state: AcceptButtonState)


    fun questionUpdated(questionAndAnswer: Pair<SurveyQuestion, SurveyQuestionAnswer?>) {
        // empty by default, can be overridden
    }
}
