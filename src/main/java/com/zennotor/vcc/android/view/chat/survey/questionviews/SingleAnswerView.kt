/*
 * A single-choice question view. A click sends only the clicked answer id to every listener and
 * does not change any button's selection. setAnswer marks the saved answer's button as selected.
 */
package com.zennotor.vcc.android.view.chat.survey.questionviews

import android.content.Context
import android.graphics.Typeface
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnswer
import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig

class SingleAnswerView(
    context: Context,
    private val questionId: Long,
    answers: Map<Long, CharSequence>,
    fastCustomizationConfig: FastCustomizationConfig
) : ButtonsAnswerView(context, answers, fastCustomizationConfig),
    QuestionView {

    override fun answerClicked(id: Long) {
        // No button is selected here; listeners get only the id.
        val answer = SurveyQuestionAnswer.SingleQuestionAnswer(id)
        answerSelectedListener.forEach {
            it.onAnswerSelected(questionId, answer)
        }
    }

    override fun setAnswer(answer: SurveyQuestionAnswer) {
        val singleQuestionAnswer = answer as SurveyQuestionAnswer.SingleQuestionAnswer

        // Other buttons are cleared first, so only one stays selected; an unknown id
        // selects nothing.
        answerViews.values.forEach { it.isSelected = false }
        answerViews[singleQuestionAnswer.answer]?.isSelected = true
    }

    override fun setQuestionAnsweredListener(listener: QuestionView.AnswerSelectedListener) {
        answerSelectedListener.add(listener)
    }

    override fun setTypeface(typeface: Typeface) {
        answerViews.values.forEach {
            it.setTypeface(typeface)
        }
    }
}
