/*
 * Keeps the survey for the current interaction ready and passes every answer and send call
 * straight through to EndingSurveyComponent. After initialize(), each interaction-initialized or
 * interaction-type-changed event starts a new fetch, and the result is stored so that
 * fetchedSurvey can return it without waiting. Fetches run on the io scheduler and store their
 * result on the main thread. dispose() drops the stored survey and cancels the subscriptions.
 */
package com.zennotor.vcc.android.components.survey.ending

import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnswer
import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializedEvent
import com.zennotor.vcc.android.events.interaction.type.InteractionTypeChangedEvent
import com.zennotor.vcc.android.rest.SurveyDescriptionDTO

@Singleton
class PelviTorSurveyManagementComponent @Inject constructor(
    private val interactionInitializedEventStream: Observable<InteractionInitializedEvent>,
    private val interactionTypeChangedEventStream: Observable<InteractionTypeChangedEvent>,
    private val endingSurveyComponent: EndingSurveyComponent
) : SurveyManagementComponent {

    /**
     * Holds the two event subscriptions and every fetch. clear() in dispose cancels them but,
     * unlike dispose(), leaves the container usable, so a later initialize can add to it again.
     */
    private val disposables = CompositeDisposable()

    /**
     * Stays null until a fetch succeeds and is reset in dispose. A failed fetch only logs, so the
     * previous survey stays in place.
     */
    private var survey: SurveyDescriptionDTO? = null

    override val fetchedSurvey: SurveyDescriptionDTO?
        get() = survey

    private fun fetchSurvey() {
        // Each call adds one more subscription to disposables, so repeated events keep adding
        // fetches until dispose clears them.
        disposables.add(getSurvey()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { fetchedSurvey ->
                    Timber.d("Survey fetched: $fetchedSurvey")
                    survey = fetchedSurvey
                },
                { error -> Timber.e(error, "Getting the survey failed") }))
    }

    private fun subscribeEvents() {
        // Every event triggers a new fetch, so the stored survey follows the current interaction
        // type.
        disposables.add(interactionInitializedEventStream.observeOn(Schedulers.io())
            .subscribeWithDefaults(onNext = { event ->
                Timber.d("Interaction ${event.interactionInitializedDTO.connectionType} initialized, try to fetch the survey")
                fetchSurvey()
            }))

        disposables.add(interactionTypeChangedEventStream.observeOn(Schedulers.io())
            .subscribeWithDefaults(onNext = { event ->
                Timber.d("Interaction type changed to ${event.changeInteractionTypeEvent.newInteractionType}, try to fetch a new survey")
                fetchSurvey()
            }))
    }

    // SurveyManagementComponent
    override fun getSurvey(): Single<SurveyDescriptionDTO> = endingSurveyComponent.getSurvey()

    override fun isSurveyAvailable() = endingSurveyComponent.isSurveyAvailable()

    override fun isAnswerSavedForQuestion(questionId: Long) =
        endingSurveyComponent.isAnswerSavedForQuestion(questionId)

    override fun isAnyAnswerSavedForSurvey() = endingSurveyComponent.isAnyAnswerSavedForSurvey()

    override fun loadAnswer(questionId: Long) = endingSurveyComponent.loadAnswer(questionId)

    override fun saveAnswer(questionId: Long, answer: SurveyQuestionAnswer?) =
        endingSurveyComponent.saveAnswer(questionId, answer)

    override fun sendSurvey(): Completable = endingSurveyComponent.sendSurvey()

    /**
     * Each call subscribes to both streams again, so calling it twice without dispose would fetch
     * twice per event.
     */
    override fun initialize() = subscribeEvents()

    override fun dispose() {
        survey = null
        disposables.clear()
    }
}
