/*
 * Keeps a list of the parties currently in a conference room and tells registered listeners when
 * that list is filled or changes. initialize() subscribes to two event streams on the io
 * scheduler. An interaction-initialized event replaces the whole list with a fresh participant
 * fetch, then marks the component initialized on the main thread. Room-change events add or remove
 * one party at a time. Join and leave notices reach change listeners only for AgentGuest parties
 * and host listeners only for Agent parties. clear() drops the subscriptions and the list, so
 * initialize() must be called again before new events are handled.
 */
package com.zennotor.vcc.android.components.conference

import javax.inject.Inject
import javax.inject.Singleton
import java.util.concurrent.CopyOnWriteArrayList
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import com.zennotor.util.Action1
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.conference.RoomActivePartiesChangedListener.ChangeType
import com.zennotor.vcc.android.components.conference.model.PartyData
import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializedEvent
import com.zennotor.vcc.android.events.webrtc.RoomActivePartiesCollectionChangedEvent
import com.zennotor.vcc.android.rest.GetParticipantRequest
import com.zennotor.vcc.android.rest.InteractionInitializedDTO
import com.zennotor.vcc.android.rest.Participant
import com.zennotor.vcc.android.rest.PartyRole
import com.zennotor.vcc.android.rest.RoomActivePartiesCollectionChangeType
import com.zennotor.vcc.android.rest.RoomActivePartiesCollectionChangedDto
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.communication.service.IParticipantsInfoService

@Singleton
class PelvitorConferenceComponent @Inject constructor(
    private val interactionInitializedEventStream: Observable<InteractionInitializedEvent>,
    private val roomActivePartiesEventStream: Observable<RoomActivePartiesCollectionChangedEvent>,
    private val appSettings: IClientApplicationConfigurationProvider,
    private val participantInfoService: IParticipantsInfoService
) : ConferenceComponent {

    /**
     * Becomes true only once a full participant list has arrived; volatile so that reads from
     * other threads see the latest write.
     */
    @Volatile
    private var initialized = false
    /**
     * Lookups scan this list in order and return the first match, so with duplicate ids or roles
     * the earliest added entry wins.
     */
    private val activeParties = CopyOnWriteArrayList<PartyData>()

    /**
     * These lists accept the same listener twice, in which case it is notified twice and one
     * detach call removes only one entry.
     */
    private val roomListeners = mutableListOf<RoomActivePartiesChangedListener>()
    private val roomHostListeners = mutableListOf<RoomActivePartiesHostChangedListener>()
    private val initializeListeners = mutableListOf<RoomActivePartiesInitializeListener>()

    private val disposables = CompositeDisposable()

    /**
     * Returns false before initialization, because the list starts empty.
     */
    override fun isAgentGuestPresent(): Boolean {
        return activeParties.any { it.role == PartyRole.AgentGuest }
    }

    override fun attachRoomActivePartiesChangeListener(listener: RoomActivePartiesChangedListener) {
        roomListeners.add(listener)
    }

    override fun attachRoomActivePartiesHostChangeListener(listener: RoomActivePartiesHostChangedListener) {
        roomHostListeners.add(listener)
    }

    override fun attachRoomActivePartiesInitializeListener(listener: RoomActivePartiesInitializeListener) {
        initializeListeners.add(listener)
    }

    /**
     * Disposing first means a participant fetch still pending from handleNewInteraction cannot
     * refill the list after it is cleared; attached listeners are kept.
     */
    override fun clear() {
        Timber.d("clear")
        disposables.clear()
        activeParties.clear()
        initialized = false
    }

    override fun detachRoomActivePartiesChangeListener(listener: RoomActivePartiesChangedListener) {
        roomListeners.remove(listener)
    }

    override fun detachRoomActivePartiesHostChangeListener(listener: RoomActivePartiesHostChangedListener) {
        roomHostListeners.remove(listener)
    }

    override fun detachRoomActivePartiesInitializeListener(listener: RoomActivePartiesInitializeListener) {
        initializeListeners.remove(listener)
    }

    /**
     * A null id matches a cached party whose id is also null.
     */
    override fun getPartyData(partyPublicId: String?): PartyData? {
        activeParties.forEach {
            if (it.partyPublicId == partyPublicId) return it
        }
        return null
    }

    override fun getPartyData(partyRole: PartyRole): PartyData? {
        activeParties.forEach {
            if (it.role == partyRole) return it
        }
        return null
    }

    /**
     * Each call adds another pair of subscriptions, so calling it twice without clear() handles
     * every event twice.
     */
    override fun initialize() {
        disposables.add(interactionInitializedEventStream.observeOn(Schedulers.io()).subscribeWithDefaults {
            handleNewInteraction(it.interactionInitializedDTO)
        })
        disposables.add(roomActivePartiesEventStream.observeOn(Schedulers.io()).subscribeWithDefaults {
            handleChangeRoomActiveParties(it.dto)
        })
    }

    override fun isInitialized(): Boolean {
        return initialized
    }

    /**
     * Only the public id is taken from the event; name and role come from the service. The party
     * is cached whatever its role. For example, an Agent party notifies only host listeners with
     * JOINED, and change listeners hear nothing.
     */
    private fun addRoomParty(dto: RoomActivePartiesCollectionChangedDto) {
        val request = GetParticipantRequest()
        request.publicPartyId = dto.changedParty.partyPublicId

        participantInfoService.getParticipant(request, Action1 { response ->
            val participant = response.participant
            val partyData = PartyData(participant.partyPublicId, participant.displayName, participant.role)
            activeParties.add(partyData)
            for (listener in this.roomListeners) {
                when (partyData.role) {
                    PartyRole.AgentGuest -> listener.roomActiveAgentGuestChanged(ChangeType.JOINED, partyData)
                    else -> {}
                }
            }
            for (listener in this.roomHostListeners) {
                when (partyData.role) {
                    PartyRole.Agent -> listener.roomActiveAgentHostChanged(ChangeType.JOINED)
                    else -> {}
                }
            }
        }, Action1 {
            // On failure the error is only logged, so the party is never cached and no listener is
            // told.
            Timber.w(it)
        })
    }

    /**
     * Wraps the callback-based service call in a Single so it can be disposed and moved to the
     * main thread; toList turns the response into a List.
     */
    private fun getParticipants(): Single<List<Participant>> {
        return Single.create { emitter ->
            participantInfoService.getAllParticipants(Action1 { response ->
                emitter.onSuccess(response.allParticipants.toList())
            }, Action1 { error ->
                emitter.onError(error)
            })
        }
    }

    private fun handleChangeRoomActiveParties(dto: RoomActivePartiesCollectionChangedDto) {
        Timber.d("handleChangeRoomActiveParties: $dto")

        // Any other change type is ignored.
        when (dto.changeType) {
            RoomActivePartiesCollectionChangeType.Joined -> addRoomParty(dto)
            RoomActivePartiesCollectionChangeType.Left -> removeRoomParty(dto)
            else -> {}
        }
    }

    private fun handleNewInteraction(interactionDTO: InteractionInitializedDTO) {
        Timber.d("handleNewInteraction: $interactionDTO")
        // When holdFinished is true, the existing list is kept and initialize listeners are not
        // called again.
        if (interactionDTO.holdFinished) return

        disposables.add(getParticipants()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Clearing before the refill makes a repeated interaction replace the list rather
                // than append duplicates.
                activeParties.clear()
                it.forEach { p ->
                    Timber.d("Add participant: $p")
                    activeParties.add(PartyData(p.partyPublicId, p.displayName, p.role))
                }
                // Set before notifying, so listeners that call isInitialized() inside the callback
                // get true.
                initialized = true
                for (listener in initializeListeners) {
                    listener.roomActivePartiesInitialized()
                }
            }, { Timber.w(it) }))
    }

    private fun removeRoomParty(dto: RoomActivePartiesCollectionChangedDto) {
        val partyPublicId = dto.changedParty.partyPublicId
        // Only the first match is removed; if the same id was cached twice, one entry remains.
        val partyData = activeParties.firstOrNull { x -> x.partyPublicId == partyPublicId }
        if (partyData != null) {
            activeParties.remove(partyData)

            for (listener in roomListeners) {
                when (partyData.role) {
                    PartyRole.AgentGuest -> listener.roomActiveAgentGuestChanged(ChangeType.LEFT, partyData)
                    else -> {}
                }
            }
            for (listener in roomHostListeners) {
                when (partyData.role) {
                    PartyRole.Agent -> listener.roomActiveAgentHostChanged(ChangeType.LEFT)
                    else -> {}
                }
            }
        } else {
            // Unknown ids are only logged, and no listener is notified.
            Timber.w("Tried to remove not existing party data with public id: $partyPublicId, ignoring")
        }
    }
}
