/*
 * The screen that asks the customer during initialization (the initializing and main activities):
 * whether to switch the medium, to join an existing interaction, or to go on after the technical
 * check.
 */
package com.zennotor.vcc.android.components.navigation

import com.zennotor.vcc.android.components.initializing.technicalverification.TechnicalVerificationResults
import com.zennotor.vcc.android.components.initializing.viewcontrol.models.ChangeInteractionTypeDecision
import io.reactivex.Single

interface InitializationUserInteractor {
    fun shouldChangeConnectionType(): Single<ChangeInteractionTypeDecision>
    fun shouldConnectToExistingInteraction(): Single<Boolean>
    fun shouldInitializationContinueAfterTechnicalVerification(technicalVerificationResults: TechnicalVerificationResults): Single<Boolean>
}
