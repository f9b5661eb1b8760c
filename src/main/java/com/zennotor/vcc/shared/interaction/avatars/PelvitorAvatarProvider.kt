/*
 * Keeps the current avatars of the host consultant, guest consultant and customer, plus a
 * per-party cache of avatars for chat history, and refreshes them on interaction events and
 * conference room changes. After initialize subscribes to the event streams and registers with the
 * conference component, each event picks a reload path. That path loads either a
 * consultant-specific or conference avatar, or a waiting avatar for the host slot, and always
 * reloads the customer avatar. Every download runs on the io scheduler and lands on the main
 * thread, where it replaces the matching field and notifies attached AvatarChangedListener
 * instances. Consultant chat messages trigger at most one historical download per party public id.
 */
package com.zennotor.vcc.shared.interaction.avatars

import java.util.Collections
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import com.zennotor.util.StringUtils
import com.zennotor.util.extensions.observeOnMainThread
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.components.conference.ConferenceComponent
import com.zennotor.vcc.android.components.conference.RoomActivePartiesChangedListener
import com.zennotor.vcc.android.components.conference.RoomActivePartiesInitializeListener
import com.zennotor.vcc.android.components.conference.model.PartyData
import com.zennotor.vcc.android.events.ParticipantInfoUpdatedEvent
import com.zennotor.vcc.android.events.interaction.NotifyRoutingResultEvent
import com.zennotor.vcc.android.events.interaction.type.ChangeInteractionTypeEvent
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.DownloadAvatarRequest
import com.zennotor.vcc.android.rest.DownloadConsultantAvatarRequest
import com.zennotor.vcc.android.rest.DownloadPublicAvatarRequest
import com.zennotor.vcc.android.rest.PartyRole
import com.zennotor.vcc.shared.helpers.DefaultAvatarDirectoryNameHelper
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.InteractionObjectState
import com.zennotor.vcc.shared.interaction.InteractionStateChangedEvent
import com.zennotor.vcc.shared.interaction.avatars.AvatarServiceProxy.AvatarServiceType

/**
 * Implements both conference room listener interfaces so that room initialization and parties
 * joining lead straight to conference avatar reloads; registration happens in initialize and is
 * undone in dispose.
 */
@Singleton
class PelvitorAvatarProvider @Inject constructor(
    private val notifyRoutingResultEventStream: Observable<NotifyRoutingResultEvent>,
    private val interactionStateChangedEventStream: Observable<InteractionStateChangedEvent>,
    private val changeInteractionTypeEventStream: Observable<ChangeInteractionTypeEvent>,
    private val interactionObject: IInteractionObject,
    private val interactionConfig: InteractionConfig,
    private val conferenceComponent: ConferenceComponent,
    private val participantInfoUpdatedEventStream: Observable<ParticipantInfoUpdatedEvent>,
    private val avatarServiceProxy: AvatarServiceProxy,
) : AvatarProvider, RoomActivePartiesChangedListener, RoomActivePartiesInitializeListener {

    /**
     * Holds only the event stream subscriptions made in initialize, which dispose clears.
     */
    private val disposables = CompositeDisposable()

    /**
     * Plain list, so attaching the same listener twice makes it receive each change twice; removal
     * drops one occurrence.
     */
    private val avatarChangedCallbacks = ArrayList<AvatarChangedListener>()

    /**
     * Each slot holds whichever download for it completed last; the host slot is written by the
     * specific, conference host and waiting downloads alike.
     */
    private var currentConsultantHostAvatar: AvatarData? = null
    private var currentConsultantGuestAvatar: AvatarData? = null
    private var currentCustomerAvatar: AvatarData? = null

    // partyId, AvatarData
    private val historicalAvatars: MutableMap<String, AvatarData?> = Collections.synchronizedMap(mutableMapOf<String, AvatarData?>())

    /**
     * Guards initialize against repeated subscription and listener registration; dispose resets it
     * so initialize can run again.
     */
    private var isInitialized = false

    override val consultantHostAvatar: AvatarData?
        get() = currentConsultantHostAvatar

    override val consultantGuestAvatar: AvatarData?
        get() = currentConsultantGuestAvatar

    override val customerAvatar: AvatarData?
        get() = currentCustomerAvatar

    /**
     * A slot that was never loaded counts as not available, the same as a loaded avatar whose
     * isAvailable is false.
     */
    override val isConsultantHostAvatarAvailable: Boolean
        get() = currentConsultantHostAvatar?.isAvailable() ?: false

    override val isConsultantGuestAvatarAvailable: Boolean
        get() = currentConsultantGuestAvatar?.isAvailable() ?: false

    override val isCustomerAvatarAvailable: Boolean
        get() = currentCustomerAvatar?.isAvailable() ?: false

    override fun initialize() {

        if (isInitialized)
            return

        isInitialized = true
        // Only the consultant's full name from the routing result is used; it decides between the
        // specific and default avatar paths.
        disposables.add(notifyRoutingResultEventStream.observeOnMainThread()
            .subscribeWithDefaults(onNext = { event ->
                val participantsData = event.interactionInitResult.participantsData
                val consultantName = participantsData.consultantFullName
                onChangeConsultantInfo(consultantName)
            }))
        disposables.add(interactionStateChangedEventStream.observeOnMainThread()
            .subscribeWithDefaults(onNext = { event ->
                onInteractionStateChanged(event)
            }))
        disposables.add(changeInteractionTypeEventStream.observeOnMainThread()
            .subscribeWithDefaults(onNext = {
                onChangeInteractionType()
            }))
        disposables.add(participantInfoUpdatedEventStream.observeOnMainThread()
            .subscribeWithDefaults(onNext = {
                updateParticipantInfo()
            }))

        // Without these registrations, room initialization and parties joining would not reload
        // conference avatars.
        conferenceComponent.attachRoomActivePartiesChangeListener(this)
        conferenceComponent.attachRoomActivePartiesInitializeListener(this)
    }

    /**
     * For example, a name that is null, empty or only spaces takes the default path, which loads
     * the waiting avatar into the host slot; any other name loads the consultant's own avatar.
     * Both paths also reload the customer avatar.
     */
    private fun onChangeConsultantInfo(consultantName: String?) {
        if (StringUtils.isNullOrWhiteSpace(consultantName)) {
            reloadAvatars(AvatarType.Default())
        } else {
            reloadAvatars(AvatarType.Specific())
        }
    }

    private fun onChangeInteractionType() {
        reloadAvatars(AvatarType.Specific())
    }

    private fun onInteractionStateChanged(interactionStateParams: InteractionStateChangedEvent) {
        Timber.d("Interaction state changed. Check for avatars reloading. Old:${interactionStateParams.oldState}, new:${interactionStateParams.currentState}")

        // Only Transfer and Initialized trigger reloads; a transfer shows the waiting avatar in
        // the host slot, and every other state leaves avatars unchanged.
        when (interactionStateParams.currentState) {

            InteractionObjectState.Transfer -> reloadConsultantWaitingAvatar()

            InteractionObjectState.Initialized -> onChangeConsultantInfo(interactionObject.consultantFullName)

            else -> {}
        }
    }

    /**
     * The customer avatar is reloaded on every call whatever the type, so each consultant reload
     * also refreshes the client side.
     */
    private fun reloadAvatars(avatarType: AvatarType) {
        Timber.d("Reloading avatars.")

        when (avatarType) {
            is AvatarType.Specific -> reloadConsultantAvatar()
            is AvatarType.Default -> reloadConsultantWaitingAvatar()
        }
        reloadCustomerAvatar()
    }

    /**
     * Once the conference component is initialized, the host avatar comes from the Agent party's
     * public id; before that it is requested through the specific service type with no request
     * object.
     */
    private fun reloadConsultantAvatar() {
        if (conferenceComponent.isInitialized) {
            reloadConsultantConferenceHostAvatar()
        } else {
            reloadConsultantHostAvatar()
        }
    }

    /**
     * Stores the result in the guest slot and also caches it as a historical avatar, so chat
     * messages from that party can reuse it.
     */
    private fun reloadConsultantConferenceGuestAvatar() {
        val partyData = conferenceComponent.getPartyData(PartyRole.AgentGuest)
        val guestPartyPublicId = partyData?.partyPublicId
        Timber.d("reloadAvatar reloadConsultantConferenceGuestAvatar for agentPublicId:$guestPartyPublicId")

        // When no AgentGuest party exists, the request still goes out with a null partyPublicId.
        collect(avatarServiceProxy.downloadAvatar(AvatarServiceType.CONFERENCE, DownloadPublicAvatarRequest().also { it.partyPublicId = guestPartyPublicId })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithDefaults(
                onError = { Timber.e(it, "reloadConsultantConferenceGuestAvatar error") },
                onSuccess = { response ->
                    currentConsultantGuestAvatar = response.mapToAvatar()

                    val partyData = conferenceComponent.getPartyData(PartyRole.AgentGuest)
                    partyData?.partyPublicId?.let { partyPublicId -> historicalAvatars[partyPublicId] = currentConsultantGuestAvatar }

                    for (callback in avatarChangedCallbacks) {
                        // Callbacks run on the main thread because of the observeOn above, after
                        // both the guest slot and the cache are updated.
                        callback.onConsultantGuestAvatarChanged()
                    }
                }
            ))
    }

    private fun reloadConsultantConferenceHostAvatar() {
        // Mirrors the guest method for the Agent role, filling the host slot instead.
        val partyData = conferenceComponent.getPartyData(PartyRole.Agent)
        val agentPartyPublicId = partyData?.partyPublicId
        Timber.d("reloadAvatar reloadConsultantConferenceHostAvatar for agentPublicId:$agentPartyPublicId")

        // The party data is read again on success, so the cache key is the Agent party current
        // when the response arrives, which can differ from the id that was requested if the party
        // changed in between.
        collect(avatarServiceProxy.downloadAvatar(AvatarServiceType.CONFERENCE, DownloadPublicAvatarRequest().also { it.partyPublicId = agentPartyPublicId })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithDefaults(
                onError = { Timber.e(it, "reloadConsultantConferenceHostAvatar error") },
                onSuccess = { response ->
                    currentConsultantHostAvatar = response.mapToAvatar()

                    val partyData = conferenceComponent.getPartyData(PartyRole.Agent)
                    partyData?.partyPublicId?.let { partyPublicId -> historicalAvatars[partyPublicId] = currentConsultantHostAvatar }

                    for (callback in avatarChangedCallbacks) {
                        callback.onConsultantHostAvatarChanged()
                    }
                }
            ))
    }


    /**
     * The entry type appears only in the log here; the specific download takes no request.
     */
    private fun reloadConsultantHostAvatar() {
        Timber.d("reloadAvatar reloadConsultantHostAvatar for: id:${interactionConfig.entryType}")

        collect(avatarServiceProxy.downloadAvatar(AvatarServiceType.SPECIFIC)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithDefaults(
                onError = { Timber.e(it, "reloadConsultantHostAvatar error") },
                onSuccess = { response ->
                    currentConsultantHostAvatar = response.mapToAvatar()
                    for (callback in avatarChangedCallbacks) {
                        callback.onConsultantHostAvatarChanged()
                    }

                }
            ))
    }

    /**
     * Fills the host slot rather than a separate one, so listeners see it as a host avatar change
     * and a later specific or conference download replaces it.
     */
    private fun reloadConsultantWaitingAvatar() {
        val directoryName = DefaultAvatarDirectoryNameHelper.WaitingConsultants.name
        val identifier = interactionConfig.entryType
        Timber.d("reloadAvatar reloadConsultantWaitingAvatar for: dirName:$directoryName, id:$identifier")

        // The entry type from the interaction config serves as the identifier inside the waiting
        // consultants directory.
        collect(avatarServiceProxy.downloadAvatar(AvatarServiceType.DEFAULT, DownloadAvatarRequest().also { it.directoryName = directoryName; it.identifier = identifier })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithDefaults(
                onError = { Timber.e(it, "reloadConsultantWaitingAvatar error") },
                onSuccess = { response ->
                    currentConsultantHostAvatar = response.mapToAvatar()
                    for (callback in avatarChangedCallbacks) {
                        callback.onConsultantHostAvatarChanged()
                    }
                }
            ))
    }

    /**
     * Always requests from the default customer directory with an empty identifier; the response
     * then replaces the customer slot.
     */
    private fun reloadCustomerAvatar() {
        val directoryName = DefaultAvatarDirectoryNameHelper.DefaultCustomer.name
        Timber.d("reloadAvatar reloadCustomerAvatar for: dirName:$directoryName")

        collect(avatarServiceProxy.downloadAvatar(AvatarServiceType.DEFAULT, DownloadAvatarRequest().also { it.directoryName = directoryName; it.identifier = "" })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithDefaults(
                onError = { Timber.e(it, "reloadCustomerAvatar error") },
                onSuccess = { response ->
                    currentCustomerAvatar = response.mapToAvatar()
                    for (callback in avatarChangedCallbacks) {
                        callback.onClientAvatarChanged()
                    }
                }
            ))
    }

    /**
     * Called when information about the participant has been updated; reloads the customer avatar for authenticated customers.
     */
    private fun updateParticipantInfo() {
        // Unauthenticated participants keep their current customer avatar when participant info
        // changes.
        if (interactionObject.isAuthenticated()) {
            reloadCustomerAvatar()
        }
    }

    /**
     * The event subscriptions and pending avatar downloads are cleared; the avatar slots, the
     * historical cache and attached avatar listeners stay as they are.
     */
    override fun dispose() {
        disposables.clear()
        compositeDisposable.clear()
        isInitialized = false

        conferenceComponent.detachRoomActivePartiesChangeListener(this)
        conferenceComponent.detachRoomActivePartiesInitializeListener(this)
    }

    override fun attachAvatarChangedListener(listener: AvatarChangedListener) {
        avatarChangedCallbacks += listener
    }

    override fun detachAvatarChangedListener(listener: AvatarChangedListener) {
        avatarChangedCallbacks -= listener
    }

    /**
     * Overwrites any earlier entry for the same sender, including with null.
     */
    override fun addHistorical(senderPublicId: String, avatarData: AvatarData?) {
        historicalAvatars[senderPublicId] = avatarData
    }

    /**
     * Returns null both for an unknown sender and for a sender stored with a null avatar.
     */
    override fun getConsultantHistoricalAvatar(senderPublicId: String): AvatarData? = historicalAvatars[senderPublicId]

    /**
     * Marks party ids whose historical download was already handed out; entries are added and
     * never removed, so each party is requested at most once per provider.
     */
    private val historicalAvatarsInProgress = mutableMapOf<String, Boolean>()

    override fun downloadHistoricalAvatar(message: ChatMessage): Single<ChatMessage> =
        createObservable(message)

    /**
     * Example: two consultant messages from party p1 arrive; the first marks p1 and returns the
     * download Single, the second finds p1 marked and returns Single.just(message) at once.
     * Customer messages and messages without a party id always get the unchanged message.
     */
    private fun createObservable(chatMessage: ChatMessage): Single<ChatMessage> {
        // Building the download Single here starts nothing; it runs only when the returned Single
        // is subscribed.
        val single = Single.just(chatMessage)
        val getHistoricalAvatarObservable = getHistoricalAvatar(chatMessage)
        val partyPublicId = chatMessage.partyPublicId ?: return single
        return when {
            // The in-progress mark is set when the Single is built, before any download runs.
            chatMessage.source == ChatMessageSource.Consultant && !historicalAvatarsInProgress.containsKey(partyPublicId) -> {
                historicalAvatarsInProgress[partyPublicId] = true
                getHistoricalAvatarObservable
            }
            else -> {
                single
            }
        }
    }

    /**
     * Resolves the message's party id when subscribed, fails with IllegalArgumentException for an
     * empty id, and otherwise downloads the consultant's historical avatar, caches it and emits
     * the original message.
     */
    private fun getHistoricalAvatar(chatMessage: ChatMessage): Single<ChatMessage> =
        Single.fromCallable { chatMessage.partyPublicId ?: "" }
            .flatMap { partyPublicId ->
                when (partyPublicId) {
                    "" -> Single.error(IllegalArgumentException("getHistoricalAvatar: partyPublicId is empty!"))

                    else -> {
                        // The cache is written in doOnSuccess before the message is emitted, so a
                        // subscriber handling the message can read the avatar through
                        // getConsultantHistoricalAvatar. No observeOn is applied, so the caller
                        // picks the thread for the result.
                        avatarServiceProxy.downloadAvatar(AvatarServiceType.HISTORICAL, DownloadConsultantAvatarRequest().also { it.agentPublicId = partyPublicId })
                            .doOnSuccess { response ->
                                historicalAvatars[partyPublicId] = response.mapToAvatar()
                            }
                            .map { chatMessage }
                    }
                }
            }
            .subscribeOn(Schedulers.io())

    /**
     * Holds the avatar download subscriptions made through collect, separate from the event
     * subscriptions in disposables.
     */
    private val compositeDisposable = CompositeDisposable()

    private fun collect(disposable: Disposable) = compositeDisposable.add(disposable)

    /**
     * Once the room's parties are known, the specific path takes the conference branch if the
     * component reports itself initialized.
     */
    override fun roomActivePartiesInitialized() {
        reloadAvatars(AvatarType.Specific())
    }

    /**
     * Only JOINED events for the Agent or AgentGuest role cause a reload; other change types,
     * other roles or a null partyData are ignored.
     */
    override fun roomActiveAgentGuestChanged(changeType: RoomActivePartiesChangedListener.ChangeType, partyData: PartyData?) {

        Timber.d("roomActiveAgentGuestChanged changeType:$changeType, partyData:$partyData")

        if (changeType == RoomActivePartiesChangedListener.ChangeType.JOINED && partyData?.role == PartyRole.Agent)
            reloadConsultantConferenceHostAvatar()
        else if (changeType == RoomActivePartiesChangedListener.ChangeType.JOINED && partyData?.role == PartyRole.AgentGuest)
            reloadConsultantConferenceGuestAvatar()
    }
}
