/*
 * Presenter of the ending survey with all its questions on one screen: told its view, says whether
 * a survey is available, starts it, takes the customer's answers and the accept button, and is
 * cleaned up.
 * Written from PelvitorAllQuestionsEndingSurveyPresenter and its callers.
 */
package com.zennotor.vcc.android.components.survey.ending

import com.zennotor.vcc.android.components.survey.AllQuestionsSurveyView
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnswer

interface AllQuestionsSurveyPresenter {
    fun initialize(surveyView: AllQuestionsSurveyView)

    fun isSurveyAvailable(): Boolean

    fun start()

    fun answerChanged(questionId: Long, answer: SurveyQuestionAnswer?)

    fun acceptButtonClicked()

    fun cleanup()
}
