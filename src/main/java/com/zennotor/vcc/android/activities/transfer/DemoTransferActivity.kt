/*
 * Drives the transfer waiting view. Once the base class has set the layout and read the media
 * flags from the intent, it registers itself for the view's button clicks and paints the current
 * camera, microphone and speaker state. Each click flips one inherited flag and repaints only that
 * control, and the base class later forwards those flags to the interaction screen.
 */
package com.zennotor.vcc.android.activities.transfer

import android.os.Bundle

import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.initializing.InitializationUserButtonClickedListener
import com.zennotor.vcc.android.view.transfer.DemoTransferView

class DemoTransferActivity : PelviTorTransferActivity(), InitializationUserButtonClickedListener {
    private val waitingView by bindView<DemoTransferView>(R.id.pelvitor_transfer_main_layout)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // waitingView is only touched after super.onCreate, because the layout and the three flags
        // are set there.
        waitingView.apply {
            userButtonClickedListener = this@DemoTransferActivity

            onSettingsDownloaded()
            changeInteractionType(interactionObject.interactionType)

            cameraActive = cameraEnabled
            microphoneActive = microphoneEnabled
            speakerActive = speakerEnabled
        }
    }

    override fun onMicrophoneButtonClicked() {
        microphoneEnabled = microphoneEnabled.not()
        waitingView.microphoneActive = microphoneEnabled
    }

    override fun onCameraButtonClicked() {
        cameraEnabled = cameraEnabled.not()
        waitingView.cameraActive = cameraEnabled
    }

    override fun onSpeakerButtonClicked() {
        speakerEnabled = speakerEnabled.not()
        waitingView.speakerActive = speakerEnabled
    }

    override fun onPause() {
        super.onPause()
        waitingView.apply {
            // Turns the camera preview off
            setCameraPreview(false, isFrontCamera)
        }
    }
}
