/*
 * A free-text question view: an edit field whose every text change is sent to listeners as an open
 * answer under questionId. The field's colour comes from configuration and its hint from the text
 * resources, both set at construction. setAnswer writes a saved answer into the field. That
 * triggers the text watcher, so restoring an answer also notifies the listeners registered by
 * then.
 */
package com.zennotor.vcc.android.view.chat.survey.questionviews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnswer
import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig
import com.zennotor.vcc.android.view.TypefaceEditText
import com.zennotor.vcc.android.view.util.SimpleTextWatcher
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider

/**
 * The view takes extra constructor arguments, so it can only be created in code, not inflated from
 * XML.
 */
@SuppressLint("ViewConstructor")
class OpenAnswerView(
    context: Context,
    private val questionId: Long,
    val fastCustomizationConfig: FastCustomizationConfig,
    val textResourcesProvider: ITextResourcesProvider
) : ConstraintLayout(context), QuestionView {
    private val answerSelectedListeners: MutableList<QuestionView.AnswerSelectedListener> =
        mutableListOf()

    /**
     * Looked up inside the layout that init inflates; it is not read before that.
     */
    private val editText by bindView<TypefaceEditText>(R.id.open_question_edit_text)

    init {
        // Must run before editText is touched below.
        View.inflate(context, R.layout.survey_open_question, this)
        editText.setTextColor(
             Color.parseColor(fastCustomizationConfig.clientChatAgentFontColor)
        )
        // The hint shows while the field is empty.
        editText.hint = textResourcesProvider.getText(
            ApplicationTextResourcesKey.SurveyOpenQuestionInputWatermark
        )
        editText.addTextChangedListener(object : SimpleTextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An emptied field still arrives as a non-null empty sequence and is reported as
                // an empty open answer; clearAnswer runs only for a null sequence.
                if (s != null) {
                    saveOpenAnswer(s)
                } else {
                    clearAnswer()
                }
            }
        })
    }

    override fun setAnswer(answer: SurveyQuestionAnswer) {
        // Only an OpenQuestionAnswer is accepted; any other type makes this cast throw
        // ClassCastException.
        editText.setText((answer as SurveyQuestionAnswer.OpenQuestionAnswer).answer)
    }

    private fun clearAnswer() {
        answerSelectedListeners.forEach {
            it.onAnswerCleared(questionId)
        }
    }

    private fun saveOpenAnswer(s: CharSequence) {
        // Converting to String stores a snapshot instead of the editable buffer, which keeps
        // changing.
        val answer = SurveyQuestionAnswer.OpenQuestionAnswer(s.toString())
        answerSelectedListeners.forEach {
            it.onAnswerSelected(questionId, answer)
        }
    }

    override fun setQuestionAnsweredListener(listener: QuestionView.AnswerSelectedListener) {
        answerSelectedListeners.add(listener)
    }

    override fun setTypeface(typeface: Typeface) {
        editText.typeface = typeface
    }
}
