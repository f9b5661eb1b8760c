/*
 * A multiple-choice question view. Each click flips the clicked button's selection. The whole set
 * of selected ids is then sent to every listener, so listeners always get the full current choice
 * rather than a change. setAnswer restores a saved choice by selecting the listed buttons.
 */
package com.zennotor.vcc.android.view.chat.survey.questionviews

import android.content.Context
import android.graphics.Typeface
import timber.log.Timber
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnswer
import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig

class MultipleAnswerView(
    context: Context,
    private val questionId: Long,
    answers: Map<Long, CharSequence>,
    fastCustomizationConfig: FastCustomizationConfig
) : ButtonsAnswerView(context,answers, fastCustomizationConfig),
    QuestionView {

    override fun answerClicked(id: Long) {
        Timber.d("answerClicked: $id")
        // An unknown id changes no selection, but the current set is still reported below.
        val answerView = answerViews[id]
        if (answerView != null) {
            if (answerView.isSelected) {
                answerView.isSelected = false
            } else {
                answerView.isSelected = true
            }
        }
        // Ids are collected in answerViews order. For example, with buttons 1, 2 and 3, and 1 and
        // 3 selected, listeners get [1, 3]. Unselecting every button sends an empty list, not a
        // cleared answer.
        val pickedAnswerIds= mutableMapOf<Long, AnswerSelectableButton>()
        answerViews.forEach {
            if (it.value.isSelected)
                pickedAnswerIds[it.key] = it.value
        }
        val answer = SurveyQuestionAnswer.MultiQuestionAnswer(pickedAnswerIds.keys.toList())
        answerSelectedListener.forEach {
            it.onAnswerSelected(questionId, answer)
        }
    }

    override fun setAnswer(answer: SurveyQuestionAnswer) {
        // Only a MultiQuestionAnswer is accepted; any other type makes this cast throw
        // ClassCastException.
        val multiQuestionAnswer = answer as SurveyQuestionAnswer.MultiQuestionAnswer
        Timber.d("setAnswer: $multiQuestionAnswer")
        // This only selects: buttons missing from the list keep their state, and no listener is
        // notified.
        multiQuestionAnswer.answers.forEach {
            answerViews[it]?.isSelected = true
        }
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
