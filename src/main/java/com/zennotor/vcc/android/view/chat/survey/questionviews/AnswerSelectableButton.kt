/*
 * A row view with an answer label and a tick image. Callers only toggle isSelected, and the tick
 * shows or hides to match. The setters restyle the label and the tick after inflation.
 */
package com.zennotor.vcc.android.view.chat.survey.questionviews

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.view.TypefaceTextView

class AnswerSelectableButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        // Inflation has to come first, because the two bound views below are looked up inside this
        // layout.
        inflate(context, R.layout.demo_chat_survey_answer_button, this)
    }

    private val answerText by bindView<TypefaceTextView>(R.id.chat_survey_answer_text)
    private val tickImageView by bindView<ImageView>(R.id.answer_tick)

    private fun setSelectedDrawable(selected: Boolean) {
        // INVISIBLE keeps the tick's space reserved, so the label does not shift when the
        // selection changes.
        tickImageView.visibility = if (selected) View.VISIBLE else View.INVISIBLE
    }

    /**
     * setSelected reaches this dispatch, so the tick always follows isSelected, however it was
     * set.
     */
    override fun dispatchSetSelected(selected: Boolean) {
        super.dispatchSetSelected(selected)
        setSelectedDrawable(selected)
    }

    fun setText(text: CharSequence) {
        answerText.text = text
    }

    fun setTextColor(color: Int) {
        answerText.setTextColor(color)
    }

    fun setTickTint(color: Int) {
        tickImageView.setColorFilter(color)
    }

    fun setTypeface(typeface: Typeface) {
        answerText.typeface = typeface
    }
}
