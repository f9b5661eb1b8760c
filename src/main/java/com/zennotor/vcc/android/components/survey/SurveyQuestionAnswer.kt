/*
 * A customer's answer to one survey question, by the question's answer type: the picked answer id,
 * the picked ids, the star rating, or the typed text.
 */
package com.zennotor.vcc.android.components.survey

sealed class SurveyQuestionAnswer {
    data class SingleQuestionAnswer(val answer: Long) : SurveyQuestionAnswer()
    data class MultiQuestionAnswer(val answers: List<Long>) : SurveyQuestionAnswer()
    data class RatingQuestionAnswer(val answer: Float) : SurveyQuestionAnswer()
    data class OpenQuestionAnswer(val answer: String) : SurveyQuestionAnswer()
}
