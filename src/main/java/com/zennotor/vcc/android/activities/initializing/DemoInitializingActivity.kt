/*
 * Demo initializing screen. It reads the camera, microphone, speaker and camera-facing choices
 * from the initialization view and packs them into the interaction intent config. Initialization
 * errors, technical-check results and the "join existing interaction" question are all shown
 * through popupRenderingComponent. It relies on state from the base activity, such as
 * askedPermissions, sessionProvider and the text providers. The camera preview is switched on in
 * onResume and off in onPause.
 */
package com.zennotor.vcc.android.activities.initializing

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import io.reactivex.Single
import timber.log.Timber
import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.transfer.InteractionIntentConfig
import com.zennotor.vcc.android.components.initializing.error.PelvitorErrorEvent
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider
import com.zennotor.vcc.android.view.initializing.DemoInteractionInitializationView
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.interaction.NetworkDiagnosticResults
import com.zennotor.vcc.shared.interaction.TechnicalProblem

/**
 * Adds demo-only behaviour to VccInitializingActivity: the device toggles come from
 * DemoInteractionInitializationView, and errors are resolved to localized texts before they are
 * shown.
 */
class DemoInitializingActivity : VccInitializingActivity() {
    override val showPermissionsSettingPopup: Boolean = true

    private val interactionInitializationView: DemoInteractionInitializationView by bindView(R.id.interaction_initialization_view)

    /**
     * The values are read from the view's current toggles when this is called, so whatever the
     * user last switched is what the interaction starts with. askedPermissions is spread into the
     * builder's vararg setter.
     */
    override val interactionIntentConfig: InteractionIntentConfig get() {
        val enableVideoRecording = interactionInitializationView.cameraActive
        val enableAudioRecording = interactionInitializationView.microphoneActive
        val speakerEnabled = interactionInitializationView.speakerActive
        val isFrontCamera = interactionInitializationView.isFrontCamera

        Timber.d("goToInteractionActivity, cameraEnabled: " + enableVideoRecording + ", microphoneEnabled: " + enableAudioRecording + ", askedPermissions: " + askedPermissions)

        return InteractionIntentConfig.Builder()
                .setTransfer(false)
                .setEnableAudioRecording(enableAudioRecording)
                .setEnableVideoRecording(enableVideoRecording)
                .setSpeakerEnabled(speakerEnabled)
                .setIsFrontCamera(isFrontCamera)
                .setAskedPermissions(askedPermissions.toTypedArray())
                .build()
    }

    /**
     * In NonCc session mode the initialization view is always shown. In any other mode the base
     * class decides.
     */
    override fun shouldShowInteractionInitializationView(): Boolean {
        return sessionProvider.sessionMode == SessionProvider.SessionMode.NonCc || super.shouldShowInteractionInitializationView()
    }

    /**
     * The title and message are first treated as names of ApplicationTextResourcesKey constants
     * and looked up as localized text. If a lookup yields null or blank text, the raw event string
     * is shown instead, and a null value becomes an empty string.
     */
    override fun onInitializingError(event: PelvitorErrorEvent) {
        Timber.d("Initialization error event:" + event.toString())

        val errorTitle: String?
        if (event.title.isNullOrEmpty()) {
            errorTitle = null
        } else {
            errorTitle = textResourcesProvider.getText(event.title.toString().asKey())
        }
        val errorMessage: String?
        if (event.message.isNullOrEmpty()) {
            errorMessage = null
        } else {
            errorMessage = textResourcesProvider.getText(event.message.asKey())
        }

        val title = if (errorTitle === null || errorTitle.isBlank()) event.title else errorTitle
        val message = if (errorMessage === null || errorMessage.isBlank()) event.message else errorMessage
        // When fastCustomizationConfig is blank, the close caption comes from the bundled string
        // resource, because no downloaded texts are assumed; otherwise the downloaded
        // CloseButtonCaption text is used.
        val closeButtonText = if (fastCustomizationConfig.isBlank) resources.getText(R.string.CloseButtonCaption) else textResourcesProvider.getText(ApplicationTextResourcesKey.CloseButtonCaption)

        // Closing the dialog hands control back to the base flow through
        // onInitializationErrorViewCloseClicked.
        popupRenderingComponent.showSimpleDialog(this, message ?: "", title ?: "", closeButtonText.toString()) {
            onInitializationErrorViewCloseClicked()
        }
    }

    /**
     * The problem list becomes a set, so duplicate problems are described once. The returned
     * Single emits the user's choice to continue.
     */
    override fun showTechnicalVerificationResultsAndReturnIfShouldContinue(technicalProblems: List<TechnicalProblem>, networkDiagnosticResults: NetworkDiagnosticResults): Single<Boolean> {
        return popupRenderingComponent.showTechnicalVerificationResultsAndReturnIfShouldContinue(this,
                createTechnicalProblemDescription(technicalProblems.toSet(), networkDiagnosticResults))
    }

    override fun shouldConnectToExistingInteraction(): Single<Boolean> {
        Timber.d("shouldConnectToExistingInteraction: ")
        return popupRenderingComponent.shouldConnectToExistingInteractionDialog(this)
    }

    /**
     * A dialog held here is shown on the next onResumeFragments, after the fragment manager can
     * accept transactions.
     */
    private var dialogToDisplay: DialogFragment? = null

    override fun onResumeFragments() {
        super.onResumeFragments()

        val dialog = dialogToDisplay
        if (dialog !== null) {
            dialog.show(supportFragmentManager, "dialogTag")
        }
        // Cleared on every resume, so a pending dialog is shown at most once.
        dialogToDisplay = null
    }

    override fun onResume() {
        super.onResume()
        // The preview resumes with the current camera toggle and facing.
        interactionInitializationView.run { this.setCameraPreview(cameraActive, isFrontCamera) }
    }

    override fun onPause() {
        super.onPause()
        // The preview is turned off but the facing is kept, so onResume can restore the same
        // camera.
        interactionInitializationView.run { this.setCameraPreview(false, isFrontCamera) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate, class: " + DemoInitializingActivity::class.java.name + ", bundle: " + savedInstanceState)
    }
}

// Resolves a text resource key by its name; null when the name is missing or unknown.
private fun String?.asKey(): ApplicationTextResourcesKey? {
    return try {
        Timber.d("asKey extension for:" + this)
        if (this != null) {
            // valueOf matches the exact, case-sensitive constant name and throws for anything
            // else; the catch below turns that into null.
            val key = ApplicationTextResourcesKey.valueOf(this)
            Timber.d("asKey extension for:" + this + " = " + key)
            key
        } else {
            null
        }
    } catch (e: Exception) {
        Timber.e(e, "asKey extension error")
        null
    }
}
