/*
 * A star-rating question view. The number of stars comes from how many answer ids there are, and
 * the stars take their colour from configuration. Every rating change the bar reports is sent to
 * listeners as a rating answer that carries the raw float value. setAnswer puts a saved rating
 * back on the bar.
 */
package com.zennotor.vcc.android.view.chat.survey.questionviews

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import timber.log.Timber
import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnswer
import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig
import com.zennotor.vcc.android.view.PelvitorRatingBar

class RatingAnswerView(
    context: Context,
    private val questionId: Long,
    val answerIds: List<Long>,
    val fastCustomizationConfig: FastCustomizationConfig
) : LinearLayout(context), QuestionView {

    private val answerSelectedListeners: MutableList<QuestionView.AnswerSelectedListener> =
        mutableListOf()

    private val ratingBar by bindView<PelvitorRatingBar>(R.id.rating_bar)

    /**
     * This is parsed during property initialisation, before the init block. An unparseable colour
     * string throws there and stops construction.
     */
    private val starsColor = Color.parseColor(fastCustomizationConfig.clientColoredElementsOfTheSurvey)

    init {
        Timber.d("RatingAnswerView: init")
        View.inflate(context, R.layout.survey_rating_bar, this)
        // There is one star fewer than answer ids; for example, six ids give five stars.
        ratingBar.setNumberOfStars(answerIds.size-1)
        ratingBar.setFillColor(starsColor)
        ratingBar.setBorderColor(starsColor)
        ratingBar.setOnRatingBarChangeListener(object: PelvitorRatingBar.OnRatingBarChangeListener{
            override fun onRatingChanged(
                simpleRatingBar: PelvitorRatingBar,
                rating: Float,
                fromUser: Boolean
            ) {
                // fromUser is ignored, so a change the bar reports from any source is forwarded.
                saveRatingAnswer(rating)
            }
        })
    }

    private fun saveRatingAnswer(rating: Float) {
        // The answer carries the rating value itself, not an entry of answerIds.
        val answer = SurveyQuestionAnswer.RatingQuestionAnswer(rating)
        answerSelectedListeners.forEach {
            it.onAnswerSelected(questionId, answer)
        }
    }

    override fun setAnswer(answer: SurveyQuestionAnswer) {
        // Only a RatingQuestionAnswer is accepted; any other type makes this cast throw
        // ClassCastException.
        with (answer as SurveyQuestionAnswer.RatingQuestionAnswer) {
            Timber.d("setAnswer: ${this.answer}")
            ratingBar.setRating(this.answer)
        }

    }

    override fun setQuestionAnsweredListener(listener: QuestionView.AnswerSelectedListener) {
        answerSelectedListeners.add(listener)
    }

    /**
     * Does nothing; the typeface is not applied to the rating bar.
     */
    override fun setTypeface(typeface: Typeface) {

    }
}
