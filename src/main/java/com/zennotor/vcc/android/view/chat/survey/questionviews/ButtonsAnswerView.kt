/*
 * Builds a vertical list of answer buttons, one for each entry of the answers map, in the map's
 * iteration order, with divider lines between them. Each button is stored under its answer id in
 * answerViews. Its click goes to answerClicked with that id, and subclasses turn the click into an
 * answer for the listeners in answerSelectedListener.
 */
package com.zennotor.vcc.android.view.chat.survey.questionviews

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig

abstract class ButtonsAnswerView(
    context: Context,
    val answers: Map<Long, CharSequence>,
    val fastCustomizationConfig: FastCustomizationConfig
) : LinearLayout(context) {
    /**
     * Keyed by answer id, so subclasses can find a button by id to read or mark its selection.
     */
    val answerViews: MutableMap<Long, AnswerSelectableButton> = mutableMapOf()
    val answerSelectedListener: MutableList<QuestionView.AnswerSelectedListener> = mutableListOf()

    init {
        gravity = Gravity.CENTER_VERTICAL
        orientation = VERTICAL
        dividerDrawable = ContextCompat.getDrawable(context, R.drawable.line_divider)
        // Dividers are drawn above the first button and between buttons, but not after the last.
        showDividers = SHOW_DIVIDER_BEGINNING or SHOW_DIVIDER_MIDDLE
        answers.forEach { answer ->
            val answerButton = AnswerSelectableButton(context)
            answerButton.setText(answer.value)

            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
            // stops construction.
            answerButton.setTextColor(
                Color.parseColor(fastCustomizationConfig.clientColoredElementsOfTheSurvey)
            )
            answerButton.setTickTint(
                Color.parseColor(fastCustomizationConfig.clientColoredElementsOfTheSurvey)
            )

            answerButton.setOnClickListener {
                // The answer's key is passed, not its text.
                answerClicked(answer.key)
            }
            answerViews[answer.key] = answerButton
            addView(answerButton)
        }
    }

    abstract fun answerClicked(id: Long)
}
