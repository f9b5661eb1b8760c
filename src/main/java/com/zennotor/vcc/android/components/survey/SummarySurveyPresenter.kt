/*
 * Presenter contract for a summary survey: startSurvey chooses a SurveyType, either an ending
 * survey or a chat survey identified by a string id, and the other methods pass on button clicks,
 * answer changes and cleanup.
 */
package com.zennotor.vcc.android.components.survey

interface SummarySurveyPresenter {
    fun startSurvey(surveyView: SingleQuestionSurveyView, type: SurveyType)
    fun nextButtonClicked()
    fun cleanup()
    fun answerChanged(questionId: Long, answer: SurveyQuestionAnswer?)

    sealed class SurveyType {
        object EndingSurvey : SurveyType()
        data class ChatSurvey(val id: String) : SurveyType()
    }
}
