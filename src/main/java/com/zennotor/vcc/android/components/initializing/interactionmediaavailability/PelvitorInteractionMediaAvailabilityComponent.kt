/*
 * Turns raw agent media-availability, party join/leave and presentation events into three
 * readiness signals: agent host video ready, agent guest video ready, and all video ready once no
 * presentation is running. subscribeEvents forwards each input stream, on the computation
 * scheduler, into private relay subjects that carry plain booleans. It then combines those relays
 * and pushes the results into two BehaviorSubjects for host and guest, and into a PublishSubject
 * for the combined signal. Consumers get values only after subscribeEvents has run. clearEvents
 * removes every subscription but keeps the subjects and their cached values, so subscribeEvents
 * can wire them up again later.
 */
package com.zennotor.vcc.android.components.initializing.interactionmediaavailability

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.business.ServicesState
import com.zennotor.vcc.android.business.ServicesType
import com.zennotor.vcc.android.events.av.MediaAvailabilityEvent
import com.zennotor.vcc.android.events.presentation.PresentationEvent
import com.zennotor.vcc.android.events.webrtc.RoomActivePartiesCollectionChangedEvent
import com.zennotor.vcc.android.rest.PartyRole
import com.zennotor.vcc.android.rest.RoomActivePartiesCollectionChangeType
import com.zennotor.vcc.android.rest.RoomPartyInfo

/**
 * Being a singleton means every consumer reads the same output subjects and shares one
 * subscription set.
 */
@Singleton
class PelvitorInteractionMediaAvailabilityComponent @Inject constructor(
    @param:Named("incoming_media_availability_agent_host_stream") private val incomingMediaAvailabilityAgentHostStream: Observable<MediaAvailabilityEvent>,
    @param:Named("incoming_media_availability_agent_guest_stream") private val incomingMediaAvailabilityAgentGuestStream: Observable<MediaAvailabilityEvent>,
    private val roomActivePartiesCollectionChangedEventStream: Observable<RoomActivePartiesCollectionChangedEvent>,
    private val presentationEventStream: Observable<PresentationEvent>
) : InteractionMediaAvailabilityComponent {
    /**
     * Exposed as Observable but built as a PublishSubject, which
     * notifyAllVideoAfterPresentationReady casts back to push values. It replays nothing, so
     * subscribers see only values emitted after they subscribe.
     */
    private val getAllVideoAfterPresentationReadyStream: Observable<Boolean> = PublishSubject.create()
    private val activityCompositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * A BehaviorSubject keeps the last value, so getAgentHostVideoReady can answer at once after
     * any value has been pushed.
     */
    private val outputAgentHostVideoReadySubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    private val outputAgentGuestVideoReadySubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    /**
     * Relay subjects decouple the raw event types from the combining logic. Each one carries only
     * the boolean that the combiners need.
     */
    private val incomingHostVideoAvailabilitySubject: PublishSubject<Boolean> = PublishSubject.create()
    private val incomingGuestVideoAvailabilitySubject: PublishSubject<Boolean> = PublishSubject.create()
    private val incomingPresentationFinishedSubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Join state for the host and the guest. withLatestFrom ignores video events until one of
     * these has emitted at least once.
     */
    private val incomingAgentHostJoinedSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val incomingAgentGuestJoinedSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * The relay subscriptions come first and the combiners after them. All of them go into one
     * CompositeDisposable so that clearEvents can remove them together.
     */
    override fun subscribeEvents() {
        activityCompositeDisposable.add(
            incomingMediaAvailabilityAgentHostStream
                .observeOn(Schedulers.computation())
                .subscribeWithDefaults(onNext = { e ->
                    if (e.serviceType == ServicesType.VIDEO) {
                        incomingHostVideoAvailabilitySubject.onNext(e.available)
                    }
                })
        )
        activityCompositeDisposable.add(
            incomingMediaAvailabilityAgentGuestStream
                .observeOn(Schedulers.computation())
                .subscribeWithDefaults(onNext = { e ->
                    if (e.serviceType == ServicesType.VIDEO) {
                        incomingGuestVideoAvailabilitySubject.onNext(e.available)
                    }

                })
        )
        // Any presentation state other than RUNNING counts as finished, so a stopped presentation
        // emits true and a running one emits false.
        activityCompositeDisposable.add(
            presentationEventStream
                .observeOn(Schedulers.computation())
                .subscribeWithDefaults(onNext = { e ->
                    incomingPresentationFinishedSubject.onNext(e.presentationState != ServicesState.RUNNING)
                })
        )
        activityCompositeDisposable.add(
            roomActivePartiesCollectionChangedEventStream
                .observeOn(Schedulers.computation())
                .subscribeWithDefaults(
                    onNext = { e ->
                        val changedParty: RoomPartyInfo = e.dto.changedParty
                        when (changedParty.partyRole) {
                            // The Agent role drives the host join state and AgentGuest drives the
                            // guest join state. Change types other than Joined and Left, and all
                            // other roles, are dropped.
                            PartyRole.Agent -> when (e.dto.changeType) {
                                RoomActivePartiesCollectionChangeType.Joined -> incomingAgentHostJoinedSubject.onNext(true)
                                RoomActivePartiesCollectionChangeType.Left -> incomingAgentHostJoinedSubject.onNext(false)
                                else -> {}
                            }

                            PartyRole.AgentGuest -> when (e.dto.changeType) {
                                RoomActivePartiesCollectionChangeType.Joined -> incomingAgentGuestJoinedSubject.onNext(true)
                                RoomActivePartiesCollectionChangeType.Left -> incomingAgentGuestJoinedSubject.onNext(false)
                                else -> {}
                            }

                            else -> {}
                        }
                    }
                )
        )
        // withLatestFrom emits only when a host video event arrives, paired with the latest host
        // join state, and a join or leave alone emits nothing. Example: video true before any join
        // is dropped; join true then video true gives true; a later leave has no effect until the
        // next video event, which then gives false. Errors are mapped to false.
        activityCompositeDisposable.add(
            incomingHostVideoAvailabilitySubject.withLatestFrom(
                incomingAgentHostJoinedSubject,
                BiFunction<Boolean, Boolean, Boolean> { hostVideoAvailability, agentHostJoined ->
                    val result = hostVideoAvailability && agentHostJoined
                    Timber.d("incomingMediaAvailabilityAgentHostStream.biFunction result:" + result + ", hostVideoAvailability:" + hostVideoAvailability + ", agentHostJoined:" + agentHostJoined)
                    result
                }
            )
                .observeOn(Schedulers.computation())
                .subscribeWithDefaults(
                    onError = { t ->
                        Timber.e(t, "incomingMediaAvailabilityAgentHostStream.onError")
                        notifyHostVideoReady(false)
                    },
                    onComplete = { Timber.d("incomingMediaAvailabilityAgentHostStream.onComplete") },
                    onNext = { t ->
                        Timber.d("incomingMediaAvailabilityAgentHostStream.onNext value:" + t)
                        notifyHostVideoReady(t)
                    }
                )
        )
        // Same pairing as for the host, but for the guest video and the guest join state. The
        // guest output only updates on guest video events, and an error reports false.
        activityCompositeDisposable.add(
            incomingGuestVideoAvailabilitySubject.withLatestFrom(
                incomingAgentGuestJoinedSubject,
                BiFunction<Boolean, Boolean, Boolean> { guestVideoAvailability, agentGuestJoined ->
                    val result = guestVideoAvailability && agentGuestJoined
                    Timber.d("incomingMediaAvailabilityAgentGuestStream.biFunction result:" + result + ", guestVideoAvailability:" + guestVideoAvailability + ", agentGuestJoined:" + agentGuestJoined)
                    result
                }
            )
                .observeOn(Schedulers.computation())
                .subscribeWithDefaults(
                    onError = { t ->
                        Timber.e(t, "incomingMediaAvailabilityAgentGuestStream.onError")
                        notifyGuestVideoReady(false)
                    },
                    onComplete = { Timber.d("incomingMediaAvailabilityAgentGuestStream.onComplete") },
                    onNext = { t ->
                        Timber.d("incomingMediaAvailabilityAgentGuestStream.onNext value:" + t)
                        notifyGuestVideoReady(t)
                    }
                )
        )
        // combineLatest stays silent until all three relays have emitted once, then re-evaluates
        // on every change from any of them. Join state is not part of this check. Example: host
        // true, guest true, presentation RUNNING gives false; when the presentation stops, the
        // result becomes true.
        activityCompositeDisposable.add(
            Observable.combineLatest(
                incomingHostVideoAvailabilitySubject,
                incomingGuestVideoAvailabilitySubject,
                incomingPresentationFinishedSubject,
                Function3<Boolean, Boolean, Boolean, Boolean> { hostVideoAvailability, guestVideoAvailability, presentationFinished ->
                    val result = hostVideoAvailability && guestVideoAvailability && presentationFinished
                    Timber.d("incomingMediaAvailabilityWithPresentationCombined result:" + result + ", hostVideoAvailability:" + hostVideoAvailability + ", guestVideoAvailability:" + guestVideoAvailability + ", presentationFinished:" + presentationFinished)
                    result
                }
            )
                .observeOn(Schedulers.computation())
                .subscribeWithDefaults(
                    onError = { t ->
                        Timber.e(t, "incomingMediaAvailabilityWithPresentationCombined.onError")
                        notifyAllVideoAfterPresentationReady(false)
                    },
                    onComplete = { Timber.d("incomingMediaAvailabilityWithPresentationCombined.onComplete") },
                    onNext = { t ->
                        Timber.d("incomingMediaAvailabilityWithPresentationCombined.onNext value:" + t)
                        notifyAllVideoAfterPresentationReady(t)
                    }
                )
        )
    }

    /**
     * The cast always holds, because the field is created as a PublishSubject.
     */
    private fun notifyAllVideoAfterPresentationReady(value: Boolean) {
        Timber.d("notifyAllVideoAfterPresentationReady value:" + value)
        (getGetAllVideoAfterPresentationReadyStream() as PublishSubject<Boolean>).onNext(value)
    }

    /**
     * Feeds the guest BehaviorSubject, replacing its cached value that getAgentGuestVideoReady
     * reads.
     */
    private fun notifyGuestVideoReady(value: Boolean) {
        Timber.d("notifyGuestVideoReady value:" + value)
        outputAgentGuestVideoReadySubject.onNext(value)
    }

    private fun notifyHostVideoReady(value: Boolean) {
        Timber.d("notifyHostVideoReady value:" + value)
        outputAgentHostVideoReadySubject.onNext(value)
    }

    /**
     * clear() disposes the current subscriptions but leaves the CompositeDisposable usable, so a
     * later subscribeEvents can add new ones. The subjects keep their cached values.
     */
    override fun clearEvents() {
        activityCompositeDisposable.clear()
    }

    /**
     * first(true) emits the default only if the subject completes with no value, and nothing here
     * completes it. The Single therefore gives the cached latest value, or waits for the first
     * one.
     */
    override fun getAgentGuestVideoReady(): Single<Boolean> {
        return outputAgentGuestVideoReadySubject.first(true)
    }

    /**
     * Works like the guest getter but reads the host BehaviorSubject.
     */
    override fun getAgentHostVideoReady(): Single<Boolean> {
        return outputAgentHostVideoReadySubject.first(true)
    }

    /**
     * The stream is hot, so values pushed before a consumer subscribes are lost to that consumer.
     */
    override fun getGetAllVideoAfterPresentationReadyStream(): Observable<Boolean> {
        return getAllVideoAfterPresentationReadyStream
    }
}
