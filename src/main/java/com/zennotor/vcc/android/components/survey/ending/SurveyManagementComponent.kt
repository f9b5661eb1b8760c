/*
 * The ending survey's questions and the customer's answers (PelviTorSurveyManagementComponent):
 * loading them, saving an answer, sending the survey.
 */
package com.zennotor.vcc.android.components.survey.ending

import com.zennotor.vcc.android.components.survey.SurveyQuestionAnswer
import com.zennotor.vcc.android.rest.SurveyDescriptionDTO
import io.reactivex.Completable
import io.reactivex.Single

interface SurveyManagementComponent {
    val fetchedSurvey: SurveyDescriptionDTO?
    fun getSurvey(): Single<SurveyDescriptionDTO>
    fun isSurveyAvailable(): Boolean
    fun isAnswerSavedForQuestion(questionId: Long): Boolean
    fun isAnyAnswerSavedForSurvey(): Boolean
    fun loadAnswer(questionId: Long): SurveyQuestionAnswer?
    fun saveAnswer(questionId: Long, answer: SurveyQuestionAnswer?)
    fun sendSurvey(): Completable
    fun initialize()
    fun dispose()
}
