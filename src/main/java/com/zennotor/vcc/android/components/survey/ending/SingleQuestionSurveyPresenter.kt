/*
 * Presenter of the ending survey shown one question at a time: told its view, says whether a
 * survey is available, starts it, takes the customer's answers and the accept button, and is
 * cleaned up.
 * Written from PelvitorSingleQuestionEndingSurveyPresenter and its callers.
 */
package com.zennotor.vcc.android.components.survey.ending

import com.zennotor.vcc.android.components.survey.SingleQuestionSurveyView
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnswer

interface SingleQuestionSurveyPresenter {
    fun initialize(surveyView: SingleQuestionSurveyView)

    fun isSurveyAvailable(): Boolean

    fun start()

    fun answerChanged(questionId: Long, answer: SurveyQuestionAnswer?)

    fun acceptButtonClicked()

    fun cleanup()
}
