/*
 * Defines the closed set of online legitimation events. Events without data are singleton objects,
 * and events with data are data classes that each carry one REST DTO. A receiver can tell them
 * apart by subtype and read the DTO from the data-class cases. All events share a mutable
 * isConsumed flag from the base class, which starts false.
 */
package com.zennotor.vcc.android.events.onlinelegitimation

import com.zennotor.vcc.android.rest.AbortOlpMoneyTransferDTO
import com.zennotor.vcc.android.rest.DocumentSecurityVerificationResultLog
import com.zennotor.vcc.android.rest.FinishOnlineLegitimationProcessDTO
import com.zennotor.vcc.android.rest.HintDto
import com.zennotor.vcc.android.rest.OnlineLegitimationConfirmDataDto
import com.zennotor.vcc.android.rest.PerformOnlineLegitimationStepDTO
import com.zennotor.vcc.android.rest.ShowTermsDto

/**
 * Because the class is sealed, a `when` expression over its subtypes can be exhaustive without an
 * else branch, and adding a subtype makes every such `when` fail to compile until it handles the
 * new case.
 */
sealed class OnlineLegitimationEvent {
	/**
	 * Because this is an object, every emission is the same instance, so it also shares one
	 * isConsumed flag.
	 */
	object OnlineLegitimationBeginProcess : com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent()
	/**
	 * As a data class, equality and hashing come only from the carried DTO.
	 */
	data class OnlineLegitimationPerformStepEvent(val stepDTO: PerformOnlineLegitimationStepDTO) : com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent()
	object OnlineLegitimationPermissionRequest : com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent()
	object OnlineLegitimationUserDecision : com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent()
	object OnlineLegitimationPhotoTake : com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent()
	object OnlineLegitimationPhotoCancel : com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent()
	object OnlineLegitimationBeginTransferProcess : com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent()
	object OnlineLegitimationSwitchCameras : com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent()
	object OnlineLegitimationTermDataSend : com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent()
	object ClientAgreementToAbortOlpWithTransfer: com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent()
	data class OnlineLegitimationClientDataEvent(val clientDataDto: OnlineLegitimationConfirmDataDto) : com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent()

	data class OnlineLegitimationFinishedEvent(val finishedDTO: FinishOnlineLegitimationProcessDTO) : com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent()

	data class OnlineLegitimationTermsAndConditionsEvent(val showTermsDto: ShowTermsDto) : com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent()
	data class OnlineLegitimationTransferUserDataEvent(val abortOlpMoneyTransferDTO: AbortOlpMoneyTransferDTO) : com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent()
	data class OnlineLegitimationDocumentVerified(val document: DocumentSecurityVerificationResultLog) : com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent()

	/**
	 * hintModel is a var, so the hint can be swapped after construction, and doing so changes this
	 * event's equals and hashCode.
	 */
	data class OnlineLegitimationDisplayHintEvent(var hintModel: HintDto) : com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent()

	/**
	 * This flag is declared in the base body rather than in a constructor, so data classes leave
	 * it out of equals, hashCode, toString and copy, and a copy() starts at false.
	 */
	var isConsumed: Boolean = false
}
