/*
 * One survey question's answer view (single, multiple, rating, open): it shows a saved answer,
 * takes the typeface, and tells its listeners when the customer answers or clears the answer.
 */
package com.zennotor.vcc.android.view.chat.survey.questionviews

import android.graphics.Typeface
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnswer

interface QuestionView {
    fun setAnswer(answer: SurveyQuestionAnswer)
    fun setQuestionAnsweredListener(listener: AnswerSelectedListener)
    fun setTypeface(typeface: Typeface)

    interface AnswerSelectedListener {
        fun onAnswerSelected(questionId: Long, answer: SurveyQuestionAnswer)
        fun onAnswerCleared(questionId: Long)
    }
}
