/*
 * Defines what an interaction-initialization screen must offer: participant info and avatar
 * setters, camera, microphone and speaker flags, a click listener slot, and a prompt returning a
 * Single with the user's interaction-type decision.
 */
package com.zennotor.vcc.android.activities.initializing.contract

import io.reactivex.Single
import com.zennotor.vcc.android.activities.initializing.InitializationUserButtonClickedListener
import com.zennotor.vcc.android.components.initializing.viewcontrol.models.ChangeInteractionTypeDecision
import com.zennotor.vcc.android.rest.InteractionType

interface InteractionInitializationView : InitializationView {

    /**
     * Has an empty default body, so implementers may skip it.
     */
    fun setTexts(interactionType: InteractionType) {}

    fun setCustomerInfo(name: String, description: String)
    fun setConsultantInfo(name: String, description: String)
    fun setAvatarsVisible(visible: Boolean)

    var userButtonClickedListener: InitializationUserButtonClickedListener?

    var cameraActive: Boolean
    var microphoneActive: Boolean
    var speakerActive: Boolean

    //Rx
    fun showChangePreferencePrompt(): Single<ChangeInteractionTypeDecision>
}
