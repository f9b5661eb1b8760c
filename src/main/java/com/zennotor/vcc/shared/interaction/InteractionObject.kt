/*
 * Keeps the state of the current interaction in one shared instance: its ids, party ids,
 * participant names, the authentication flag, the status code and timing. initialize() fills the
 * ids from the summary DTO. handleInteractionInitializationResult() then stores the participants,
 * derives truncated display names, notifies attached listeners, starts the per-interaction call
 * timer and records the start second. State questions go to InteractionStateProvider and the type
 * to InteractionTypeProvider, both reached through Dagger Lazy so they resolve on first use.
 * reset() clears only the interaction and party ids, so names, flags and timers carry over into
 * the next interaction.
 */
package com.zennotor.vcc.shared.interaction

import android.text.Spanned
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import com.zennotor.vcc.android.interaction.mappers.InteractionStatusCodeToKeyMapper
import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.InteractionStateProvider
import com.zennotor.vcc.android.interaction.objectcontrol.interactiontype.InteractionTypeProvider
import com.zennotor.vcc.android.rest.EncryptionIntializationInfo
import com.zennotor.vcc.android.rest.InteractionInitializedDTO
import com.zennotor.vcc.android.rest.InteractionParticipantsDataDTO
import com.zennotor.vcc.android.rest.InteractionStatusCode
import com.zennotor.vcc.android.rest.InteractionSummaryDTO
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.rest.Participant
import com.zennotor.vcc.android.rest.PartyRole
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.interaction.IInteractionObject.ConsultantInfoOnChangeListener
import kotlin.properties.Delegates

/**
 * As a singleton, every injection site shares this object, so its fields outlive one interaction
 * unless reset or overwritten.
 */
@Singleton
class InteractionObject @Inject constructor(
    lazyTimeProvider: Lazy<ITimeProvider>,
    lazyTextResourcesProvider: Lazy<ITextResourcesProvider>,
    lazyInteractionStateProvider: Lazy<InteractionStateProvider>,
    private val interactionTypeProvider: Lazy<InteractionTypeProvider>
) : IInteractionObject {
    override var interactionId: String? = null
        private set

    /**
     * Delegates.notNull makes a read before the first assignment throw IllegalStateException. It
     * is assigned only when partyId is replaced while non-null: for example, initialize with party
     * "A" then reset() leaves previousPartyId as "A".
     */
    override var previousPartyId: String by Delegates.notNull()
        private set

    override var partyId: String? = null
        /**
         * The old value is captured before the field changes, so setting null in reset() still
         * moves a non-null id into previousPartyId.
         */
        private set(value) {
            Timber.d("setPartyId:, id: %s", value)
            val currentPartyId = partyId
            if (currentPartyId != null) {
                previousPartyId = currentPartyId
            }
            field = value
        }

    /**
     * This is assigned in initialize(); reading it before then throws IllegalStateException, and
     * toString() reads it.
     */
    override var partyCommunicationId: String by Delegates.notNull()
        private set

    override var encryptionIntializationInfo: EncryptionIntializationInfo by Delegates.notNull()

    /**
     * getCloseConnectionHeaderText() reads this, so it must be assigned before that call.
     */
    override var interactionStatusCode: InteractionStatusCode by Delegates.notNull()

    override var consultantFullName: String = ""
        private set

    /**
     * Only ids and the raw TCP flag come from the summary; names and authentication arrive later
     * through handleInteractionInitializationResult() or updateCustomerInformation().
     */
    override fun initialize(interactionSummaryDTO: InteractionSummaryDTO) {
        Timber.d("initialize: interactionSummaryDTO: %s", interactionSummaryDTO)
        interactionId = interactionSummaryDTO.interaction.interactionId
        partyId = interactionSummaryDTO.party.partyId
        partyCommunicationId = interactionSummaryDTO.party.communicationId
        isRawTCPConnectionAvailable = interactionSummaryDTO.isRawTCPConnectionAvailable
    }

    override val interactionType: InteractionType
        get() = interactionTypeProvider.get().type

    /**
     * This is true for OnCall, Initialized, OnHold and BeginHold, so a call on hold still counts
     * as initialized; every other state gives false.
     */
    override val isInitialized: Boolean get() {
        return interactionStateProvider?.let {
            val currentState = interactionStateProvider.state
            currentState == InteractionObjectState.OnCall
                    || currentState == InteractionObjectState.Initialized
                    || currentState == InteractionObjectState.OnHold
                    || currentState == InteractionObjectState.BeginHold
        } ?: false
    }


    override fun isOnCall(): Boolean {
        return interactionState == InteractionObjectState.OnCall
    }

    private val interactionState: InteractionObjectState
        get() = interactionStateProvider.state

    /**
     * This is true once finishing has begun as well as after it has finished.
     */
    override fun isInteractionAboutFinishing(): Boolean {
        val currentState = interactionState
        return currentState == InteractionObjectState.Finished || currentState == InteractionObjectState.Finishing
    }

    /**
     * Names, the authentication flag, timer entries, the start timestamp and listeners are kept,
     * and setting partyId to null moves the old id into previousPartyId.
     */
    override fun reset() {
        Timber.d("Reseting InteractionObject")
        interactionId = null
        partyId = null
    }

    /**
     * This is set only in setupParticipantsInformation() and is not cleared by
     * resetConsultantInformation(), so it keeps the last known name after the consultant is
     * removed.
     */
    override var lastConsultantFullName: String by Delegates.notNull()
        private set

    private var participantData: List<Participant> = ArrayList()
    private var consultantFullNameNotTruncated: String? = null

    override fun getConsultantFullNameNotTruncated(): String? {
        return consultantFullNameNotTruncated
    }

    /**
     * This is recomputed from participantData on every read: it gives the first Agent's
     * untruncated display name, or "" when there is no Agent or that name is null.
     */
    override val consultantParticipantDataFullName: String
        get() =
            getConsultantDisplayName(participantData)?.let { consultantFullName ->
                Timber.d(
                    "setupParticipantsInformation getConsultantParticipantDataFullName:" + consultantFullName + ", participantData:" + participantData
                )
                consultantFullName
            } ?: ""

    override fun updateConsultantName(name: String) {
        Timber.d("updateConsultantName, name: %s", name)
        consultantNameFromInitParams = name
    }

    /**
     * The name is stored truncated like the one from participant data; clientEntityId is only
     * logged.
     */
    override fun updateCustomerInformation(isAuthenticated: Boolean, fullName: String, clientEntityId: String) {
        Timber.d(
            "updateCustomerInformation, isAuthenticated: %s, fullName: %s, clientEntityId: %s",
            isAuthenticated,
            fullName,
            clientEntityId
        )
        setAuthenticated(isAuthenticated)
        customerDisplayName = truncateCustomerDisplayName(fullName)
    }

    private var consultantNameFromInitParams: String by Delegates.notNull()

    override fun isRawTCPConnectionAvailable(): Boolean {
        return isRawTCPConnectionAvailable
    }

    fun setRawTCPConnectionAvailable(isRawTCPConnectionAvailable: Boolean) {
        this.isRawTCPConnectionAvailable = isRawTCPConnectionAvailable
    }

    /**
     * This stays -1 until handleInteractionInitializationResult() runs, then holds epoch seconds.
     */
    override var interactionStartedUnixTimestamp: Long = -1
        private set

    /**
     * Listeners go in a plain list, so adding one twice makes it notified twice, and detach
     * removes one occurrence.
     */
    override fun attachParticipantInfoUpdatedListener(listener: ConsultantInfoOnChangeListener) {
        consultantInfoOnChangeListeners.add(listener)
    }

    override fun detachParticipantInfoUpdatedListener(listener: ConsultantInfoOnChangeListener) {
        consultantInfoOnChangeListeners.remove(listener)
    }

    // The first read for an interaction stores its start time; later reads return the elapsed milliseconds.
    override val audioCallDiff: Long
        get() {
            // The first read for an id at 1000 ms stores 1000 and returns 0; a read at 4500 ms
            // returns 3500. Entries are keyed by interactionId, so each new id starts its own
            // timer, and a null id stores nothing and returns 0.
            var returnVal = 0L
            try {
                if (audioCallTimerMap.containsKey(interactionId)) {
                    interactionId?.let {
                        returnVal =
                            System.currentTimeMillis() - (audioCallTimerMap[it] ?: 0L)
                    }
                } else {
                    Timber.d(
                        "audioCallTimerMap %s doesnt contain interactionId:%s. Putting new",
                        audioCallTimerMap,
                        interactionId
                    )
                    interactionId?.let { audioCallTimerMap[it] = System.currentTimeMillis() }
                }
            } catch (e: Exception) {
                // Any exception is logged and the method falls back to 0.
                Timber.e("Error getting audio call diff:%s", e.toString())
            }
            return returnVal
        }

    /**
     * The status code is mapped to a key name, which is then resolved with valueOf. A null id, or
     * a name with no matching constant (valueOf throws IllegalArgumentException, caught below),
     * leaves the key null when it is passed to getSpanned.
     */
    override fun getCloseConnectionHeaderText(): Spanned {
        val textResources = textResourcesProvider
        val id = InteractionStatusCodeToKeyMapper.mapToKey(interactionStatusCode).id
        var key: ApplicationTextResourcesKey? = null
        try {
            Timber.d("asKey extension for:" + id)
            if (id != null) {
                val resourcesKey = ApplicationTextResourcesKey.valueOf(id)
                Timber.d("asKey extension for:" + id + " = " + resourcesKey)
                key = resourcesKey
            }
        } catch (e: Exception) {
            Timber.e(e, "asKey extension error")
        }
        return textResources.getSpanned(key)
    }

    /**
     * Only the truncated name is cleared; listeners then get onConsultantInfoRemoved()
     * synchronously on the calling thread.
     */
    override fun resetConsultantInformation() {
        Timber.d("resetConsultantInformation, consultantFullName = null")
        consultantFullName = ""
        notifyConsultantRemoved()
    }

    override var customerDisplayName: String? = null

    override fun isAuthenticated(): Boolean {
        return isAuthenticated
    }

    /**
     * by lazy calls Dagger's get() once, on first access, and keeps the result.
     */
    override val timeProvider: ITimeProvider by lazy { lazyTimeProvider.get() }

    private val textResourcesProvider: ITextResourcesProvider by lazy { lazyTextResourcesProvider.get() }
    private val interactionStateProvider: InteractionStateProvider by lazy { lazyInteractionStateProvider.get() }

    override val hasInteractionTypeChanged: Boolean get() = interactionTypeProvider.get().hasChanged

    /**
     * Participant data is applied only when participantsData is non-null, but the timer and start
     * timestamp are set either way, after the names and listener notification.
     */
    override fun handleInteractionInitializationResult(interactionInitializedDTO: InteractionInitializedDTO, participants: List<Participant>) {
        Timber.d("handleInteractionInitializationResult, dto: %s", interactionInitializedDTO)
        interactionInitializedDTO.participantsData?.let {
            setupParticipantsInformation(it, participants)
        }
        startInteractionTimer()
        setInteractionStartedUnixTimestamp()
    }

    /**
     * The list is stored as the same reference, so later changes to it show in
     * consultantParticipantDataFullName.
     */
    private fun setupParticipantsInformation(participantsData: InteractionParticipantsDataDTO, participants: List<Participant>) {
        Timber.d("setupParticipantsInformation, participantsData: %s", participantsData)
        participantData = participants
        setAuthenticated(participantsData.isCustomerAuthenticated)
        customerDisplayName = truncateCustomerDisplayName(getCustomerDisplayName(participantData))
        Timber.d("setupParticipantsInformation InteractionParticipantsDataDTO:%s", participantsData)
        Timber.d("setupParticipantsInformation participants:%s", participants)
        Timber.d("setupParticipantsInformation getConsultantDisplayName:%s", getConsultantDisplayName(participantData))
        Timber.d(
            "setupParticipantsInformation truncateConsultantDisplayName:%s",
            truncateConsultantDisplayName(getConsultantDisplayName(participantData))
        )
        // Without an Agent participant, or when its display name is null, the untruncated name
        // is stored as null.
        consultantFullNameNotTruncated = getConsultantDisplayName(participantData)
        consultantFullName = truncateConsultantDisplayName(getConsultantDisplayName(participantData))
        lastConsultantFullName = consultantFullName
        notifyConsultantNameUpdated()
    }

    /**
     * The timer starts only for Audio or Video. audioCallDiff is read for its side effect of
     * storing the start time; if this id already has an entry, the elapsed value is simply
     * discarded.
     */
    private fun startInteractionTimer() {
        val interactionType = interactionType
        Timber.d("Try to start interaction timer. Type:%s. State:%s", interactionType, interactionStateProvider.state)
        if (interactionType === InteractionType.Audio || interactionType === InteractionType.Video) {
            Timber.d("Start interaction timer. Type:%s. State:%s", interactionType, interactionStateProvider.state)
            audioCallDiff
        }
    }

    private fun notifyConsultantNameUpdated() {
        consultantInfoOnChangeListeners.forEach { it.onConsultantInfoUpdated() }
    }

    private fun notifyConsultantRemoved() {
        consultantInfoOnChangeListeners.forEach { it.onConsultantInfoRemoved() }
    }

    private fun setAuthenticated(isAuthenticated: Boolean) {
        this.isAuthenticated = isAuthenticated
    }

    /**
     * The first participant with a matching role wins; === on enum constants behaves the same as
     * ==.
     */
    private fun getCustomerDisplayName(participants: List<Participant>): String? {
        participants.forEach {
            if (it.role === PartyRole.Customer) {
                return it.displayName
            }
        }
        return null
    }

    private fun getConsultantDisplayName(participants: List<Participant>): String? {
        participants.forEach {
            if (it.role === PartyRole.Agent) {
                return it.displayName
            }
        }
        return null
    }

    /**
     * The name is passed with a limit of 21 and a "..." suffix; customer names use the same values
     * below.
     */
    private fun truncateConsultantDisplayName(name: String?): String {
        return textResourcesProvider.truncate(name, 21, "...")
    }

    private fun truncateCustomerDisplayName(name: String?): String {
        return textResourcesProvider.truncate(name, 21, "...")
    }

    private fun setInteractionStartedUnixTimestamp() {
        // Integer division drops the milliseconds: 12345678 ms becomes 12345 s.
        interactionStartedUnixTimestamp = System.currentTimeMillis() / 1000
    }

    private var isRawTCPConnectionAvailable: Boolean = false

    private var isAuthenticated: Boolean = false
    /**
     * Entries are never removed, so the map keeps one start time for every interaction id it has
     * seen.
     */
    private val audioCallTimerMap: MutableMap<String, Long> = HashMap<String, Long>()
    private val consultantInfoOnChangeListeners: MutableList<ConsultantInfoOnChangeListener> = ArrayList()

    /**
     * Building this string reads both providers and partyCommunicationId.
     */
    override fun toString(): String =
        String.format(
            "[interactionState: %s, type: %s, id: %s, partyId: %s, commId:  %s",
            interactionState,
            interactionType,
            interactionId,
            partyId,
            partyCommunicationId
        )
}
