/*
 * Told when the customer taps the camera, microphone or speaker button while the interaction
 * starts or is transferred.
 */
package com.zennotor.vcc.android.activities.initializing

interface InitializationUserButtonClickedListener {
    fun onCameraButtonClicked()
    fun onMicrophoneButtonClicked()
    fun onSpeakerButtonClicked()
}
