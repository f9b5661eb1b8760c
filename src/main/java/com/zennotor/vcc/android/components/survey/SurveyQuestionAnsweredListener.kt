/*
 * Told when the customer answers a survey question or clears its answer.
 */
package com.zennotor.vcc.android.components.survey

interface SurveyQuestionAnsweredListener {
    fun onQuestionAnswered(questionId: Long, answer: SurveyQuestionAnswer)
    fun onQuestionCleared(questionId: Long)
}
