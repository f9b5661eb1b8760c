/*
 * Converts between the survey REST DTOs and the local survey models in both directions. Question
 * descriptions become SurveyQuestion variants chosen by answer type, and a user's
 * SurveyQuestionAnswer is packed into a CompletedSurveyQuestionDTO for the same question. Rating
 * answers are positions in the question description's answer list, so pass the same DTO that built
 * the question when mapping its answer.
 */
package com.zennotor.vcc.android.components.survey

import com.zennotor.vcc.android.rest.AnswerType
import com.zennotor.vcc.android.rest.CompletedSurveyQuestionDTO
import com.zennotor.vcc.android.rest.QuestionDescriptionDTO

object SurveyModelToDtoMapper {
    /**
     * Only the four handled answer types map; any other throws NoWhenBranchMatchedException. For
     * choice questions, if two answers share an id, associate keeps the content of the last one.
     */
    fun mapQuestionDtoToModel(questionDto: QuestionDescriptionDTO): SurveyQuestion = when (questionDto.answerType) {
        AnswerType.SingleChoice -> SurveyQuestion.SingleAnswerQuestion(
            questionDto.id,
            questionDto.content,
            questionDto.answers.associate { it.id to it.content },
            questionDto.answerOrientation
        )
        AnswerType.MultipleChoice -> SurveyQuestion.MultipleAnswerQuestion(
            questionDto.id,
            questionDto.content,
            questionDto.answers.associate { it.id to it.content },
            questionDto.answerOrientation
        )
        // Keeps only the answer ids, in server order, so index i here matches question.answers[i]
        // in mapRatingToId.
        AnswerType.Rating -> SurveyQuestion.RatingQuestion(
            questionDto.id, questionDto.content, questionDto.answers.map { it.id }
        )
        AnswerType.Open -> SurveyQuestion.OpenQuestion(
            questionDto.id, questionDto.content
        )
        else -> throw NoWhenBranchMatchedException()
    }

    // A rating answer holds the position of the chosen answer in the question's answer list.
    private fun mapRatingToId(question: QuestionDescriptionDTO, answer: SurveyQuestionAnswer) =
        question.answers[(answer as SurveyQuestionAnswer.RatingQuestionAnswer).answer.toInt()].id

    /**
     * The comment field carries text only for open answers, and answerIdList stays null for them.
     * For example, a rating answer of 2 sends the id of question.answers[2], and an index outside
     * that list throws.
     */
    fun mapAnswerToDto(question: QuestionDescriptionDTO, answer: SurveyQuestionAnswer): CompletedSurveyQuestionDTO {
        return CompletedSurveyQuestionDTO().apply {
            questionId = question.id
            questionType = question.type
            comment = if (answer is SurveyQuestionAnswer.OpenQuestionAnswer) answer.answer else null
            answerIdList = when {
                answer is SurveyQuestionAnswer.SingleQuestionAnswer -> longArrayOf(answer.answer)
                // Each chosen id is converted with toLong, so every element must be numeric.
                answer is SurveyQuestionAnswer.MultiQuestionAnswer -> answer.answers.map { it.toLong() }.toLongArray()
                answer is SurveyQuestionAnswer.RatingQuestionAnswer -> longArrayOf(mapRatingToId(question, answer))
                else -> null
            }
        }
    }

    /**
     * Keeps a null answer in the pair, so an unanswered question still yields its model.
     */
    val mapQuestionAnswer: (QuestionDescriptionDTO, SurveyQuestionAnswer?) -> Pair<SurveyQuestion, SurveyQuestionAnswer?> = { questionDesc: QuestionDescriptionDTO, answer: SurveyQuestionAnswer? ->
        val question: SurveyQuestion = mapQuestionDtoToModel(questionDesc)
        question to answer
    }
}
