/*
 * Builds the answer view for one survey question. The view type follows the question's subtype.
 * Each view then gets the shared regular font, an optional saved answer and every listener
 * registered so far. Listeners are copied onto a view only when it is built, so add them before
 * calling getViewForQuestion; later additions or removals don't reach views that already exist.
 */
package com.zennotor.vcc.android.view.chat.survey

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup

import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.components.survey.SurveyQuestion
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnswer
import com.zennotor.vcc.android.helpers.Typefaces
import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig
import com.zennotor.vcc.android.view.chat.survey.questionviews.MultipleAnswerView
import com.zennotor.vcc.android.view.chat.survey.questionviews.OpenAnswerView
import com.zennotor.vcc.android.view.chat.survey.questionviews.QuestionView
import com.zennotor.vcc.android.view.chat.survey.questionviews.RatingAnswerView
import com.zennotor.vcc.android.view.chat.survey.questionviews.SingleAnswerView
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider

class ChatSurveyQuestionAdapter(
    val rootView: ViewGroup,
    val fastCustomizationConfig: FastCustomizationConfig,
    val textResourcesProvider: ITextResourcesProvider
) {
    private val context: Context = rootView.context

    /**
     * Loaded on the first getViewForQuestion call and then reused for every view this adapter
     * builds.
     */
    private val typeface: Typeface by lazy {
        Typefaces.get(context, context.getString(R.string.FontRegular))
    }

    private val answerListeners = ArrayList<QuestionView.AnswerSelectedListener>()

    fun addAnswerListener(listener: QuestionView.AnswerSelectedListener) {
        answerListeners.add(listener)
    }

    fun removeAnswerListener(listener: QuestionView.AnswerSelectedListener) {
        answerListeners.remove(listener)
    }

    fun getViewForQuestion(question: SurveyQuestion, initialAnswer: SurveyQuestionAnswer? = null): QuestionView {
        // The when covers the four question subtypes. Rating questions pass answerIds instead of
        // answers, and open questions take the text provider instead of an answer list.
        val view: QuestionView = when (question) {
            is SurveyQuestion.SingleAnswerQuestion -> SingleAnswerView(
                context,
                question.id,
                question.answers,
                fastCustomizationConfig
            )
            is SurveyQuestion.MultipleAnswerQuestion -> MultipleAnswerView(
                context,
                question.id,
                question.answers,
                fastCustomizationConfig
            )
            is SurveyQuestion.RatingQuestion -> RatingAnswerView(
                context,
                question.id,
                question.answerIds,
                fastCustomizationConfig
            )
            is SurveyQuestion.OpenQuestion -> OpenAnswerView(
                context,
                question.id,
                fastCustomizationConfig,
                textResourcesProvider
            )
        }
        view.setTypeface(typeface)
        // The saved answer is set before any listener is attached, so any callback setAnswer might
        // trigger reaches none of this adapter's listeners.
        initialAnswer?.let {
            view.setAnswer(it)
        }
        // Attached in the order they were registered.
        answerListeners.forEach {
            view.setQuestionAnsweredListener(it)
        }
        return view
    }
}
