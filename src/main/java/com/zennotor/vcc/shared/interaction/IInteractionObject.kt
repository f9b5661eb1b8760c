package com.zennotor.vcc.shared.interaction

import android.text.Spanned
import com.zennotor.vcc.android.rest.EncryptionIntializationInfo
import com.zennotor.vcc.android.rest.InteractionInitializedDTO
import com.zennotor.vcc.android.rest.InteractionStatusCode
import com.zennotor.vcc.android.rest.InteractionSummaryDTO
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.rest.Participant

interface IInteractionObject {
    fun initialize(interactionSummaryDTO: InteractionSummaryDTO)

    val isInitialized: Boolean

    fun isOnCall(): Boolean

    fun isInteractionAboutFinishing(): Boolean

    fun reset()

    fun getConsultantFullNameNotTruncated(): String?

    fun updateConsultantName(name: String)

    fun updateCustomerInformation(isAuthenticated: Boolean, fullName: String, clientEntityId: String)

    fun isRawTCPConnectionAvailable(): Boolean

    fun attachParticipantInfoUpdatedListener(listener: ConsultantInfoOnChangeListener)

    fun detachParticipantInfoUpdatedListener(listener: ConsultantInfoOnChangeListener)

    fun getCloseConnectionHeaderText(): Spanned

    fun resetConsultantInformation()

    fun isAuthenticated(): Boolean

    fun handleInteractionInitializationResult(interactionInitializedDTO: InteractionInitializedDTO, participants: List<Participant>)

    val interactionId: String?

    val previousPartyId: String

    val partyId: String?

    val partyCommunicationId: String

    var encryptionIntializationInfo: EncryptionIntializationInfo

    var interactionStatusCode: InteractionStatusCode

    val consultantFullName: String

    val interactionType: InteractionType

    val lastConsultantFullName: String

    val consultantParticipantDataFullName: String

    val interactionStartedUnixTimestamp: Long

    val audioCallDiff: Long

    var customerDisplayName: String?

    val timeProvider: ITimeProvider

    val hasInteractionTypeChanged: Boolean

    /** Told when the consultant's name or other participant data changed or was removed. */
    interface ConsultantInfoOnChangeListener {
        fun onConsultantInfoUpdated()

        fun onConsultantInfoRemoved()
    }
}
