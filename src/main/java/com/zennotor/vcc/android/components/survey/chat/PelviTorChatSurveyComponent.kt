/*
 * Tracks chat surveys: it downloads a survey by id whenever a display event carries a non-empty
 * survey id, and on request it downloads the customer's historical survey and inserts it into the
 * chat list. Answers and viewed question ids are kept in memory per survey id until the answers
 * are posted back. Attached listeners are told about downloads, cancellations and send results.
 * Sending reads the survey's questions back from the chat list, so the survey message must already
 * be there. The maps and the list are plain collections with no locking.
 */
package com.zennotor.vcc.android.components.survey.chat

import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.activities.fragments.chat.SurveyChatMessage
import com.zennotor.vcc.android.components.chat.list.ChatMessagesList
import com.zennotor.vcc.android.components.survey.SummarySurveyPresenter.SurveyType.ChatSurvey
import com.zennotor.vcc.android.components.survey.SurveyModelToDtoMapper
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnswer
import com.zennotor.vcc.android.components.survey.callbacks.ChatSurveyServerCommunicationListener
import com.zennotor.vcc.android.events.DisplaySurveyEvent
import com.zennotor.vcc.android.rest.CancelSurveyByIdRequest
import com.zennotor.vcc.android.rest.GetSurveyByIdRequest
import com.zennotor.vcc.android.rest.GetSurveyByIdResponse
import com.zennotor.vcc.android.rest.GetSurveyForCustomerRequest
import com.zennotor.vcc.android.rest.GetSurveyForCustomerResponse
import com.zennotor.vcc.android.rest.PostSurveyByIdRequest
import com.zennotor.vcc.android.rest.PostSurveyByIdResponse
import com.zennotor.vcc.android.rest.PostSurveyResult
import com.zennotor.vcc.android.rest.QuestionDescriptionDTO
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.communication.service.ISurveyOperationService
import com.zennotor.vcc.shared.interaction.TimeProvider

@Singleton
open class PelviTorChatSurveyComponent @Inject constructor(
    displaySurveyEventStream: Observable<DisplaySurveyEvent>,
    private val clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider,
    private val surveyOperationService: ISurveyOperationService,
    private val chatMessagesList: ChatMessagesList,
    private val timeProvider: TimeProvider
) : ChatSurveyComponent {

    /**
     * Notified in attach order; add does not check for duplicates, so a listener attached twice is
     * called twice, and detach removes only one copy.
     */
    private val listeners: ArrayList<ChatSurveyServerCommunicationListener> = arrayListOf()

    /**
     * Survey id to question id to answer. A survey's entry is dropped only when posting it gets a
     * response back from the server.
     */
    private val savedAnswers: HashMap<String, HashMap<Long, SurveyQuestionAnswer>> = hashMapOf()

    /**
     * mutableSetOf keeps insertion order, so the last element is the question first viewed most
     * recently; viewing 3, 5, then 3 again leaves 5 as last.
     */
    private val viewedQuestions: HashMap<String, MutableSet<Long>> = hashMapOf()

    init {
        // Events with a null or empty survey id are filtered out. retry resubscribes after a
        // download error, so one failed call does not end the subscription. Results are delivered
        // to listeners on the main thread.
        displaySurveyEventStream
            .observeOn(Schedulers.io())
            .map { it.displaySurveyRequest?.surveyId.orEmpty() }
            .filter { it.isNotEmpty() }
            .flatMapSingle { downloadSurvey(it) }
            .retry()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithDefaults(
                onError = {
                    Timber.w(it, "Get current survey call error: ${it.message}.")
                }, onNext = {
                    Timber.d("Get current survey call response:%s", it)
                    notifySurveyDownloaded(it)
                })
    }

    /**
     * Set before the request is made, so the historical survey is requested at most once per
     * instance, even if that request fails.
     */
    private var wasHistoricalSurveyDownloaded = false

    /**
     * Wraps the customer-survey response in the same response type that by-id downloads use, so
     * the chat message holds one survey shape. A response with null or no questions adds nothing.
     */
    private fun addSurveyToChat(surveyResponse: GetSurveyForCustomerResponse) {
        val questions = surveyResponse.questions
        if (questions.isNullOrEmpty()) {
            return
        }
        val survey = GetSurveyByIdResponse().also {
            it.questions = surveyResponse.questions
            it.surveyId = surveyResponse.surveyId
        }
        SurveyChatMessage("", "", timeProvider.currentDate, true, ChatMessageSource.ChatSurvey).also {
            it.survey = survey
        }.run {
            chatMessagesList.insertOrUpdateMessage(this)
        }
    }

    /**
     * Turns the callback-style service call into a Single with no scheduler of its own; here it
     * runs on the io thread chosen upstream.
     */
    private fun downloadSurvey(surveyId: String): Single<GetSurveyByIdResponse> {
        return Single.create { emitter ->
            val requestDto = GetSurveyByIdRequest().apply { this.surveyId = surveyId }
            Timber.d("Get current survey call dto: $requestDto")

            surveyOperationService.getSurveyById(
                requestDto,
                {
                    emitter.onSuccess(it)
                }, {
                    emitter.onError(it)
                })
        }
    }

    override fun attachChatSurveyListener(listener: ChatSurveyServerCommunicationListener) {
        listeners.add(listener)
    }

    /**
     * The cancel request runs on an io thread, but listeners are notified at once on the caller's
     * thread, without waiting for the server's reply.
     */
    override fun cancelSurvey(id: String) {
        val cancelDTO = CancelSurveyByIdRequest().also { it.surveyId = id }

        Completable.create { emitter ->
            surveyOperationService.cancelSurveyById(
                cancelDTO,
                {
                    emitter.onComplete()
                }, {
                    emitter.onError(it)
                })
        }.subscribeOn(Schedulers.io()).subscribeWithDefaults(
            onError = { exc: Throwable -> Timber.w("sendSurvey.surveyOperationService.cancelSurvey.errored, exc: $exc") },
            onComplete = { Timber.d("sendSurvey.surveyOperationService.cancelSurvey.call") }
        )

        notifySurveyCanceled()
    }

    override fun deleteSurveyFromChat() {
        notifySurveyCanceled()
    }

    override fun detachChatSurveyListener(listener: ChatSurveyServerCommunicationListener) {
        listeners.remove(listener)
    }

    /**
     * When continuous chat or surveys are disabled, or the download has already happened, this
     * emits an empty response instead of an error. The checks run only when the Single is
     * subscribed.
     */
    override fun downloadHistoricalSurvey(): Single<GetSurveyForCustomerResponse> {
        return Single.create { emitter ->
            if (!clientApplicationConfigurationProvider.isContinuousChatEnabled() ||
                wasHistoricalSurveyDownloaded ||
                !clientApplicationConfigurationProvider.getIsSurveyEnabled()
            ) {
                Timber.d("downloadHistoricalSurvey: historical survey not available for this interaction: " +
                    "is CC: ${clientApplicationConfigurationProvider.isContinuousChatEnabled()}, " +
                    "survey was already downloaded: $wasHistoricalSurveyDownloaded, " +
                    "isSurveyEnabled: ${clientApplicationConfigurationProvider.getIsSurveyEnabled()}")
                emitter.onSuccess(GetSurveyForCustomerResponse())
                return@create
            }

            wasHistoricalSurveyDownloaded = true
            surveyOperationService.getSurveyForCustomer(GetSurveyForCustomerRequest(), {
                Timber.d("downloadHistoricalSurvey: Success $it")
                addSurveyToChat(it)
                emitter.onSuccess(it)
            }, {
                emitter.onError(it)
            })
        }
    }

    /**
     * Returns -1 when no question of this survey has been marked as viewed.
     */
    override fun getLastViewedQuestionId(surveyId: String): Long {
        return viewedQuestions[surveyId]?.lastOrNull() ?: -1
    }

    /**
     * Precondition: a SurveyChatMessage with this survey id must already be in the chat list, or
     * the cast of the null result throws. A survey with null questions gives an empty array.
     */
    override fun getQuestionsForSurvey(id: String): Array<QuestionDescriptionDTO> {
        val survey =
            chatMessagesList.firstOrNull { it is SurveyChatMessage && it.survey.surveyId == id } as SurveyChatMessage
        return survey.survey.questions ?: emptyArray()
    }

    override fun loadAnswer(surveyId: String, questionId: Long): SurveyQuestionAnswer? {
        val result = savedAnswers[surveyId]?.get(questionId)
        Timber.d(
            "loadAnswer: questionId: $questionId, " +
                "is not null: ${result != null}"
        )
        return result
    }

    /**
     * Marking an already viewed question again does not change its position in the set.
     */
    override fun markAnswerAsViewed(surveyId: String, questionId: Long) {
        viewedQuestions.getOrPut(surveyId) { mutableSetOf() }.add(questionId)
    }

    private fun notifySurveyCanceled() {
        listeners.forEach { it.onSurveyCanceledSentToServer() }
    }

    private fun notifySurveyDownloaded(survey: GetSurveyByIdResponse) {
        listeners.forEach { it.onSurveyReceivedFromServer(survey) }
    }

    open fun notifySurveySent(isAccepted: Boolean) {
        listeners.forEach { it.onSurveySentToServer(isAccepted) }
    }

    /**
     * A null answer removes any stored answer for the question. The per-survey map is created even
     * in that case, so it may be left empty.
     */
    override fun saveAnswer(surveyId: String, questionId: Long, answer: SurveyQuestionAnswer?) {
        Timber.d(
            "saveAnswer: questionId: $questionId, " +
                "is not null: ${answer != null}"
        )
        savedAnswers.getOrPut(surveyId) {
            hashMapOf()
        }.apply {
            if (answer != null) {
                this[questionId] = answer
            } else {
                this.remove(questionId)
            }
        }
    }

    /**
     * Precondition: every saved question id must appear among the survey's questions, otherwise
     * first throws. If nothing was saved for the survey, answeredQuestions is sent as null.
     */
    override fun sendChatSurvey(id: String) {

        val questions = getQuestionsForSurvey(id)

        val dtoAnswers =
            savedAnswers[id]?.map { entry ->
                val questionDescriptionDTO = questions.first { it.id == entry.key }
                SurveyModelToDtoMapper.mapAnswerToDto(questionDescriptionDTO, entry.value)
            }?.toTypedArray()

        val surveyDTO = PostSurveyByIdRequest().also {
            it.answeredQuestions = dtoAnswers
            it.surveyId = id
        }
        Single.create<PostSurveyByIdResponse> { emitter ->
            surveyOperationService.postSurveyById(
                surveyDTO,
                {
                    emitter.onSuccess(it)
                }, {
                    emitter.onError(it)
                })
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.d("sendSurvey.surveyOperationService.postSurvey.call")
                savedAnswers.remove(id)
                notifySurveySent(it.result == PostSurveyResult.Success)
            }, {
                notifySurveySent(false)
                Timber.e(it, "sendSurvey.surveyOperationService.postSurvey error")
            })
    }

    /**
     * Only the id is used; the survey object itself is not posted.
     */
    override fun sendChatSurvey(survey: ChatSurvey) {
        sendChatSurvey(survey.id)
    }
}
