/*
 * View contract for showing one survey question at a time: the presenter sets the question with
 * any saved answer, the question counter, back button visibility and accept button state.
 */
package com.zennotor.vcc.android.components.survey

interface SingleQuestionSurveyView {
    fun showSurveyUnavailable()
    fun showSurveyCompleted()
    fun surveyLoaded()

    /**
     * Sets question for user to anwser
     * @param question question
     * @param savedAnswer previously saved answer for this question
     */
    fun setQuestion(question: SurveyQuestion, savedAnswer: SurveyQuestionAnswer? = null)
    fun setAcceptButtonState(state: AcceptButtonState)

    fun setQuestionCounter(currentQuestionNumber: Int, maxQuestionNumber: Int)
    fun hideBackButton()
    fun showBackButton()
}
