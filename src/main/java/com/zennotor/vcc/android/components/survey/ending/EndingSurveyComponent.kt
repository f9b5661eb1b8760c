/*
 * The survey shown when an interaction ends: fetch it, keep the answers per question, send it
 * (PelvitorEndingSurveyComponent; PelviTorSurveyManagementComponent passes calls through to it).
 * Written from that implementation.
 */
package com.zennotor.vcc.android.components.survey.ending

import io.reactivex.Completable
import io.reactivex.Single
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnswer
import com.zennotor.vcc.android.rest.SurveyDescriptionDTO

interface EndingSurveyComponent {
    fun getSurvey(): Single<SurveyDescriptionDTO>
    fun isAnswerSavedForQuestion(questionId: Long): Boolean
    fun isAnyAnswerSavedForSurvey(): Boolean
    fun isSurveyAvailable(): Boolean
    fun loadAnswer(questionId: Long): SurveyQuestionAnswer?
    fun saveAnswer(questionId: Long, answer: SurveyQuestionAnswer?)
    fun sendSurvey(): Completable
}
