/*
 * Gathers a customer's answers to the end-of-interaction survey and sends them to the survey
 * service. getSurvey must succeed first, because it stores the fetched description in
 * currentSurvey. Both answer mapping and sendSurvey read that field, so calling sendSurvey earlier
 * fails on the uninitialized property. Answers are held in an in-memory map keyed by question id
 * from saveAnswer until the final send. Both service calls take callbacks and are wrapped into Rx
 * types, and sending is subscribed on the IO scheduler.
 */
package com.zennotor.vcc.android.components.survey.ending

import javax.inject.Inject
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import com.zennotor.vcc.android.components.survey.SurveyModelToDtoMapper
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnswer
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.CompletedSurveyDTO
import com.zennotor.vcc.android.rest.CompletedSurveyQuestionDTO
import com.zennotor.vcc.android.rest.GetCurrentSurveyRequestDTO
import com.zennotor.vcc.android.rest.PartyRole
import com.zennotor.vcc.android.rest.SurveyDescriptionDTO
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.communication.service.ISurveyOperationService
import com.zennotor.vcc.shared.interaction.IInteractionObject

open class PelvitorEndingSurveyComponent @Inject constructor(
    private val surveyOperationService: ISurveyOperationService,
    private val applicationConfigurationProvider: IClientApplicationConfigurationProvider,
    private val interactionConfig: InteractionConfig,
    private val interactionObject: IInteractionObject
) : EndingSurveyComponent {

    /**
     * Holds at most one answer per question id; a later save for the same id replaces the earlier
     * one.
     */
    private val answers = HashMap<Long, SurveyQuestionAnswer>()
    private lateinit var currentSurvey: SurveyDescriptionDTO

    /**
     * Answers are mapped in HashMap iteration order, so the array order is not tied to the
     * survey's question order. Every stored id must exist in currentSurvey.questions, otherwise
     * first throws NoSuchElementException.
     */
    private val completedQuestions: Array<CompletedSurveyQuestionDTO>
        get() {
            // Returns early with an empty array, so currentSurvey is not read when nothing was
            // answered.
            if (answers.size == 0) {
                return arrayOf()
            }

            return answers.map { (questionId, answer) ->
                val dto = currentSurvey.questions.first { q -> q.id == questionId }
                SurveyModelToDtoMapper.mapAnswerToDto(dto, answer)
            }.toTypedArray()
        }

    override fun getSurvey(): Single<SurveyDescriptionDTO> {
        // The request asks for the survey aimed at the customer role, selected by the
        // interaction's entry type and tied to this party.
        val request = GetCurrentSurveyRequestDTO().apply {
            targetRole = PartyRole.Customer
            thematicGroupName = interactionConfig.entryType
            partyId = interactionObject.partyId
        }
        // Single.create adapts the success and error callbacks, and the survey is stored before
        // the subscriber is notified.
        return Single.create<SurveyDescriptionDTO> { observer ->
            surveyOperationService.getCurrentSurvey(request, { result ->
                currentSurvey = result
                observer.onSuccess(result)
            }, {
                observer.onError(it)
            })
        }.doOnSuccess { surveyDescriptionDto -> currentSurvey = surveyDescriptionDto }
    }

    override fun isAnswerSavedForQuestion(questionId: Long): Boolean = answers[questionId] != null

    override fun isAnyAnswerSavedForSurvey(): Boolean {
        return answers.isNotEmpty()
    }

    override fun isSurveyAvailable(): Boolean = applicationConfigurationProvider.getIsSurveyEnabled()

    override fun loadAnswer(questionId: Long): SurveyQuestionAnswer? = answers[questionId]

    /**
     * A null answer clears the question, so both isAnswerSavedForQuestion and
     * isAnyAnswerSavedForSurvey reflect the removal.
     */
    override fun saveAnswer(questionId: Long, answer: SurveyQuestionAnswer?) {
        if (answer != null) {
            answers[questionId] = answer
        } else {
            answers.remove(questionId)
        }
    }

    override fun sendSurvey(): Completable {
        // The payload is built when sendSurvey is called, not on subscription, so answers saved
        // after this call are not included.
        val dto = CompletedSurveyDTO()
        dto.answeredQuestions = completedQuestions
        dto.surveyId = currentSurvey.id
        dto.partyId = interactionObject.partyId

        // Completes only when the service reports success, and errors from postSurvey pass through
        // to the subscriber.
        return Completable.create { observer ->
            surveyOperationService.postSurvey(dto, {
                observer.onComplete()
            }, {
                observer.onError(it)
            })

        }.subscribeOn(Schedulers.io())
    }
}
