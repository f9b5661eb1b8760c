/*
 * Models survey questions as a closed set of variants, each passing a fixed AnswerType to the base
 * class, so callers can branch on either the type or the subclass. Choice variants hold id-to-text
 * maps and an orientation, rating holds ordered ids only, and open questions hold no answers.
 */
package com.zennotor.vcc.android.components.survey

import com.zennotor.vcc.android.rest.AnswerOrientation
import com.zennotor.vcc.android.rest.AnswerType

/**
 * The data class variants override id and title, so both fields take part in equals and copy.
 */
sealed class SurveyQuestion(open val id: Long, open val title: CharSequence, val type: AnswerType) {
    data class SingleAnswerQuestion(override val id: Long, override val title: CharSequence, val answers: Map<Long, CharSequence>, val orientation: AnswerOrientation): SurveyQuestion(id, title, AnswerType.SingleChoice)
    data class MultipleAnswerQuestion(override val id: Long, override val title: CharSequence, val answers: Map<Long, CharSequence>, val orientation: AnswerOrientation): SurveyQuestion(id, title, AnswerType.MultipleChoice)
    data class RatingQuestion(override val id: Long, override val title: CharSequence, val answerIds: List<Long>): SurveyQuestion(id, title, AnswerType.Rating)
    data class OpenQuestion(override val id: Long, override val title: CharSequence): SurveyQuestion(id, title, AnswerType.Open)
}
