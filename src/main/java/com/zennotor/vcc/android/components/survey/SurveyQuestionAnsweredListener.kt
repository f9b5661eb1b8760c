/*
 * Told when the customer answers a survey question.
 */
package com.zennotor.vcc.android.components.survey

interface SurveyQuestionAnsweredListener {
    fun onQuestionAnswered(questionId: Long, answer: SurveyQuestionAnswer)
}
