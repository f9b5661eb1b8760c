/*
 * Shows the waiting screen while an interaction is being set up: a header and subtitle naming the
 * interaction type, a consultant avatar inside a breathing animation, and microphone, speaker,
 * camera, end-call and camera-swap controls. Dependencies are injected by hand in init from the UI
 * component, and only then is the layout inflated and the controls wired. The caller drives the
 * view through the InteractionInitializationView contract. changeInteractionType picks which
 * controls are shown, and the settings and text-resource callbacks apply style and texts.
 * Assigning cameraActive, microphoneActive or speakerActive updates the buttons. Camera and
 * microphone clicks are only forwarded to userButtonClickedListener, while speaker clicks go
 * straight to AudioComponent and return as audio-sink callbacks.
 */
package com.zennotor.vcc.android.view.initializing

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import dagger.internal.Preconditions
import javax.inject.Inject
import io.reactivex.Single
import timber.log.Timber
import com.di.InjectionContext
import com.makeramen.roundedimageview.RoundedImageView
import com.zennotor.util.renderAvatar
import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.initializing.InitializationUserButtonClickedListener
import com.zennotor.vcc.android.activities.initializing.contract.InteractionInitializationView
import com.zennotor.vcc.android.components.audio.AudioComponent
import com.zennotor.vcc.android.components.audio.stateobservers.AudioSink
import com.zennotor.vcc.android.components.initializing.viewcontrol.models.ChangeInteractionTypeDecision
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator
import com.zennotor.vcc.android.components.popup.PopupRenderingComponent
import com.zennotor.vcc.android.encoding.video.encoder.IVp8ConfigurationProvider
import com.zennotor.vcc.android.helpers.BitmapHelper
import com.zennotor.vcc.android.helpers.InteractionTypeHelper
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.view.BreathLayout
import com.zennotor.vcc.android.widget.DemoRmBarView
import com.zennotor.vcc.android.widget.PelvitorRoundButton
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.interaction.IVideoAdProvider
import com.zennotor.vcc.shared.interaction.avatars.AvatarChangedListener
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider
import com.zennotor.vcc.shared.media.video.CameraWrapper
import com.zennotor.vcc.shared.media.video.ICameraProvider

import app.olp.components.DaggerLibuiComponent

/**
 * Implements AvatarChangedListener and AudioSink.ChangeListener so it can register itself with the
 * avatar provider and the audio component while attached to a window. JvmOverloads generates the
 * one-, two- and three-argument View constructors used for inflation.
 */
open class DemoInteractionInitializationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle), InteractionInitializationView, AvatarChangedListener, AudioSink.ChangeListener {
    @Inject
    lateinit var textResourceProvider: ITextResourcesProvider

    @Inject
    lateinit var avatarProvider: AvatarProvider

    @Inject
    lateinit var videoAdProvider: IVideoAdProvider

    @Inject
    lateinit var audioComponent: AudioComponent

    @Inject
    lateinit var styleProvider: IStyleProvider

    @Inject
    lateinit var popupRenderingComponent: PopupRenderingComponent

    @Inject
    lateinit var vp8ConfigurationProvider: IVp8ConfigurationProvider

    @Inject
    lateinit var exitActionsNavigator: ExitActionsNavigator

    /**
     * Chooses which camera facing to open. Changing it while the camera is active closes the
     * current camera and opens the other one through setCameraPreview. While the camera is
     * inactive, the value is only stored and used at the next activation.
     */
    var isFrontCamera: Boolean = true
        set(value) {
            field = value
            if (cameraActive) {
                stopCameraPreview()
                setCameraPreview(cameraActive, field)
            }
        }
    /**
     * These views come from demo_initializing_interaction_view, which init inflates before any of
     * them is used.
     */
    private val rmBar by bindView<DemoRmBarView>(R.id.initialization_rm_bar)
    private val breathView by bindView<BreathLayout>(R.id.breath_layout)
    private val consultantAvatar by bindView<RoundedImageView>(R.id.initializing_consultant_avatar)
    val interactionHeader by bindView<TextView>(R.id.interaction_header)
    val interactionSubHeader by bindView<TextView>(R.id.interaction_sub_header)
    private val microphoneButton by bindView<PelvitorRoundButton>(R.id.initializing_microphone_button)
    private val speakerButton by bindView<PelvitorRoundButton>(R.id.initializing_speaker_button)
    private val endCallButton by bindView<PelvitorRoundButton>(R.id.initializing_end_call_button)
    private val cameraButton by bindView<PelvitorRoundButton>(R.id.initializing_camera_button)
    private val cameraPreview by bindView<TextureView>(R.id.initializing_camera_preview)
    private val videoInitializationGroup by bindView<Group>(R.id.video_initialization_group)
    private val cameraSwap by bindView<ImageView>(R.id.initialization_camera_change_button)
    private val container by bindView<ConstraintLayout>(R.id.initialising_container)

    /**
     * Holds the camera opened by the latest activation in setCameraPreview. It is null until then,
     * or when the provider returns none, and the null-safe calls then skip starting and closing.
     */
    private var camera: CameraWrapper? = null
    @Inject
    lateinit var cameraProvider: ICameraProvider

    /**
     * Only changeInteractionType sets this. onTextResourcesDownloaded reads it, so
     * changeInteractionType must run first or the lateinit read throws.
     */
    private lateinit var interactionType: InteractionType
    /**
     * Assigning true opens and previews the camera, and false closes it. The camera button's
     * selected state mirrors the value.
     */
    override var cameraActive: Boolean = false
        set(value) {
            field = value
            setCameraPreview(value, isFrontCamera)
            cameraButton.isSelected = value
        }
    /**
     * Starts the preview once the TextureView's surface exists, covering activations that happen
     * before the surface is ready. Errors from start are logged, not rethrown, so a failing camera
     * does not crash the screen.
     */
    private val cameraSurfaceListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            try {
                camera?.start(cameraPreview)
            } catch (e: Exception) {
                Timber.e(e, "Starting camera preview error")
            }
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        }

        // Returning true lets the TextureView release the SurfaceTexture itself. The camera is
        // closed before returning.
        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture) = true.also {
            stopCameraPreview()
        }
    }
    /**
     * Only the button's selected state follows this value; the microphone itself is not touched
     * here.
     */
    override var microphoneActive: Boolean = false
        set(value) {
            field = value
            microphoneButton.isSelected = field
        }
    /**
     * Kept in step with AudioComponent by the audio-sink callbacks below and by the seed value set
     * at the end of init.
     */
    override var speakerActive: Boolean = false
        set(value) {
            field = value
            speakerButton.isSelected = field
        }
    override var userButtonClickedListener: InitializationUserButtonClickedListener? = null

    /**
     * Order matters here. Members are injected before inflation, and inflation comes before any
     * bound view is touched, because the rmBar setup and the final speakerActive assignment use
     * both injected objects and views.
     */
    init {
        Timber.d("Setup demoInteractionView")
        // The cast throws ClassCastException if InjectionContext holds another component type.
        // Every dependency except popupRenderingComponent passes through
        // Preconditions.checkNotNull, which throws with the given message instead of storing null.
        val uiComponent = InjectionContext.getUiComponent() as DaggerLibuiComponent
        DemoInteractionInitializationView_MembersInjector.injectTextResourceProvider(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.textResourcesProvider(),
                        "Cannot return null from a non-@Nullable component method"))
        DemoInteractionInitializationView_MembersInjector.injectAvatarProvider(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.avatarProvider(),
                        "Cannot return null from a non-@Nullable component method"))
        DemoInteractionInitializationView_MembersInjector.injectCameraProvider(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.cameraProvider(),
                        "Cannot return null from a non-@Nullable component method"))
        DemoInteractionInitializationView_MembersInjector.injectVideoAdProvider(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.videoAdProvider(),
                        "Cannot return null from a non-@Nullable component method"))
        DemoInteractionInitializationView_MembersInjector.injectAudioComponent(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.audioComponent(),
                        "Cannot return null from a non-@Nullable component method"))
        DemoInteractionInitializationView_MembersInjector.injectStyleProvider(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.styleProvider(),
                        "Cannot return null from a non-@Nullable component method"))
        // Taken from a provider rather than a component method, so it gets no null check.
        DemoInteractionInitializationView_MembersInjector.injectPopupRenderingComponent(this,
                uiComponent.popupRenderingComponentProvider.get())
        DemoInteractionInitializationView_MembersInjector.injectVp8ConfigurationProvider(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.vp8ConfigurationProvider(),
                        "Cannot return null from a non-@Nullable component method"))
        DemoInteractionInitializationView_MembersInjector.injectExitActionsNavigator(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.userActionsNavigator(),
                        "Cannot return null from a non-@Nullable component method"))

        LayoutInflater.from(context).inflate(R.layout.demo_initializing_interaction_view, this, true)
        rmBar.apply {
            avatarEnabled = false
            hideConsultantInfo()
            setOnBackButtonClickListener {
                exitActionsNavigator.backButtonPressed()
            }
        }
        // The avatar breathing animation starts at once and keeps running for every interaction
        // type.
        initBreathLayout()
        microphoneButton.setOnClickListener { toggleMicrophone() }
        speakerButton.setOnClickListener { toggleSpeaker() }
        endCallButton.setOnClickListener { exitActionsNavigator.disconnectPressed() }
        cameraButton.setOnClickListener { toggleCamera() }
        // Flipping isFrontCamera goes through its setter, which reopens the camera only when it is
        // active.
        cameraSwap.setOnClickListener { isFrontCamera = !isFrontCamera }
        // Seeds the speaker button from the current audio route, because route changes are only
        // reported once onAttachedToWindow registers the sink listener.
        speakerActive = audioComponent.isSpeakerphoneOn
    }

    private fun initBreathLayout() {
        breathView.apply {
            setMode(BreathLayout.BreatheMode.AVATAR)
            setAnimate(true)
            start()
        }
    }

    /**
     * Applies the downloaded styles to the bar, then to this view's own background, texts and
     * buttons.
     */
    override fun onSettingsDownloaded() {
        rmBar.apply {
            setDynamicStyle()
        }
        setStyle()
    }

    override fun onTextResourcesDownloaded() {
        setTexts(interactionType)
    }

    /**
     * Every color and gradient is read from the fast-customization config. The end-call button
     * first gets the shared active/inactive gradient, then its own call-button gradient and icon
     * color. Each toggle button's icon gets the active-device font color and the popup font color
     * as a pair.
     */
    private fun setStyle() {
        styleProvider.setViewBackgroundColor(container, styleProvider.fastCustomizationConfig.clientBackgroundColor)
        styleProvider.setTextViewTextColor(interactionHeader, styleProvider.fastCustomizationConfig.clientFontColor)
        styleProvider.setTextViewTextColor(interactionSubHeader, styleProvider.fastCustomizationConfig.clientFontColor)
        styleProvider.setButtonActiveInactiveGradientBackground(microphoneButton, styleProvider.fastCustomizationConfig.clientActiveButtonBackgroundGradient, styleProvider.fastCustomizationConfig.clientInactiveButtonBackgroundGradient)
        styleProvider.setButtonActiveInactiveGradientBackground(speakerButton, styleProvider.fastCustomizationConfig.clientActiveButtonBackgroundGradient, styleProvider.fastCustomizationConfig.clientInactiveButtonBackgroundGradient)
        styleProvider.setButtonActiveInactiveGradientBackground(cameraButton, styleProvider.fastCustomizationConfig.clientActiveButtonBackgroundGradient, styleProvider.fastCustomizationConfig.clientInactiveButtonBackgroundGradient)
        styleProvider.setButtonActiveInactiveGradientBackground(endCallButton, styleProvider.fastCustomizationConfig.clientActiveButtonBackgroundGradient, styleProvider.fastCustomizationConfig.clientInactiveButtonBackgroundGradient)
        styleProvider.setButtonGradientBackground(endCallButton, styleProvider.fastCustomizationConfig.clientCallButtonBackgroundGradient)
        styleProvider.setImageViewColor(endCallButton, styleProvider.fastCustomizationConfig.clientCallButtonIconColor)
        styleProvider.setButtonIconColor(microphoneButton, styleProvider.fastCustomizationConfig.clientActiveDeviceFontColor, styleProvider.fastCustomizationConfig.clientPopupFontColor)
        styleProvider.setButtonIconColor(speakerButton, styleProvider.fastCustomizationConfig.clientActiveDeviceFontColor, styleProvider.fastCustomizationConfig.clientPopupFontColor)
        styleProvider.setButtonIconColor(cameraButton, styleProvider.fastCustomizationConfig.clientActiveDeviceFontColor, styleProvider.fastCustomizationConfig.clientPopupFontColor)
    }

    /**
     * All three audio-route callbacks re-read isSpeakerphoneOn instead of inferring the state from
     * which route was reported.
     */
    override fun onChangedToSpeakerphone() {
        speakerActive = audioComponent.isSpeakerphoneOn
    }

    override fun onChangedToHeadphones() {
        speakerActive = audioComponent.isSpeakerphoneOn
    }

    override fun onChangedToSpeaker() {
        speakerActive = audioComponent.isSpeakerphoneOn
    }


    /**
     * Closes the camera, hides the preview and swap button, and removes the surface listener so a
     * surface that becomes available later cannot start the closed camera. Does nothing when no
     * camera was ever opened. The field keeps the closed instance until the next activation
     * replaces it.
     */
    private fun stopCameraPreview() {
        Timber.d("stopCameraPreview")
        camera?.run {
            close()
            cameraPreview.visibility = View.INVISIBLE
            cameraSwap.visibility = View.INVISIBLE
            cameraPreview.surfaceTextureListener = null
        }
    }

    /**
     * Camera and microphone clicks only report to the listener. The buttons change only when
     * cameraActive or microphoneActive is assigned.
     */
    private fun toggleCamera() {
        userButtonClickedListener?.onCameraButtonClicked()
    }

    private fun toggleMicrophone() {
        userButtonClickedListener?.onMicrophoneButtonClicked()
    }

    /**
     * Switches the route in AudioComponent without touching speakerActive. The button updates when
     * the resulting audio-sink callback arrives, and that callback is registered only while the
     * view is attached.
     */
    private fun toggleSpeaker() {
        if (speakerActive) {
            audioComponent.turnOffSpeakerphone()
        } else {
            audioComponent.turnOnSpeakerphone()
        }
    }

    /**
     * Stores the type, refreshes the texts and picks the visible controls. Chat hides the video
     * group, speaker and microphone. Audio hides the video group and shows speaker and microphone.
     * Video shows the video group and microphone and hides the speaker button.
     */
    override fun changeInteractionType(interactionType: InteractionType) {
        this.interactionType = interactionType
        setTexts(interactionType)
        when (interactionType) {
            InteractionType.Chat -> {
                videoInitializationGroup.visibility = View.GONE
                speakerButton.visibility = View.GONE
                microphoneButton.visibility = View.GONE
            }
            InteractionType.Audio -> {
                videoInitializationGroup.visibility = View.GONE
                speakerButton.visibility = View.VISIBLE
                microphoneButton.visibility = View.VISIBLE
            }
            InteractionType.Video -> {
                videoInitializationGroup.visibility = View.VISIBLE
                speakerButton.visibility = View.GONE
                microphoneButton.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Gets a new camera for the requested facing on every activation. It is initialised at
     * vp8ConfigurationProvider's width and height with a 4:3 ratio; a 640 by 480 setting, for
     * example, matches 640/480 = 1.333. The surface listener is set before the isAvailable check,
     * so the preview starts here when the surface already exists, otherwise in
     * onSurfaceTextureAvailable.
     */
    fun setCameraPreview(active: Boolean, frontCamera: Boolean) {
        if (active) {
            cameraPreview.visibility = View.VISIBLE
            cameraSwap.visibility = View.VISIBLE
            // A camera still open from an earlier activation (a repeated activation, or onResume
            // after the permission result already opened one) is closed before it is replaced.
            camera?.close()
            camera = cameraProvider.getCamera(frontCamera)
            camera?.apply {
                // 4:3 aspect ratio
                init(vp8ConfigurationProvider.width, vp8ConfigurationProvider.height, 1.3333333333333333)
                cameraPreview.surfaceTextureListener = cameraSurfaceListener
                if (cameraPreview.isAvailable) {
                    try {
                        start(cameraPreview)
                    } catch (e: Exception) {
                        Timber.e(e, "Starting camera preview error")
                    }
                }
            }
        } else {
            stopCameraPreview()
        }
    }

    /**
     * Overload taking a Boolean. Hiding uses GONE, so the view stops taking layout space.
     */
    override fun setVisibility(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Never shows a prompt: it always emits DontChange immediately, so this view never switches
     * the interaction type.
     */
    override fun showChangePreferencePrompt(): Single<ChangeInteractionTypeDecision> {
        Timber.d("showChangePreferencePrompt")
        return Single.just(ChangeInteractionTypeDecision.DontChange)
    }

    /**
     * Customer info has no place on this screen, so the call has no effect.
     */
    override fun setCustomerInfo(name: String, description: String) {
    }

    /**
     * The bar's consultant info, hidden in init, appears only after this call.
     */
    override fun setConsultantInfo(name: String, description: String) {
        rmBar.showConsultantInfo(name, description)
    }

    /**
     * The same localized name of the interaction type is inserted into both the header and
     * subtitle templates.
     */
    override fun setTexts(interactionType: InteractionType) {
        val interactionTypeString = InteractionTypeHelper.toString(interactionType, textResourceProvider)
        interactionHeader.text = textResourceProvider.getSpanned(ApplicationTextResourcesKey.MobileWaitingHeader, interactionTypeString)
        interactionSubHeader.text = textResourceProvider.getSpanned(ApplicationTextResourcesKey.WaitingHeaderSubtitle, interactionTypeString)
    }

    /**
     * Only the avatar image is toggled; the breathing layout around it keeps running.
     */
    override fun setAvatarsVisible(visible: Boolean) {
        consultantAvatar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Listens for avatar and audio-route changes only while attached and not in the layout editor.
     * onDetachedFromWindow removes both listeners under the same condition.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            avatarProvider.attachAvatarChangedListener(this)
            audioComponent.attachAudioSinkChangeListener(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!isInEditMode) {
            avatarProvider.detachAvatarChangedListener(this)
            audioComponent.detachAudioSinkChangeListener(this)
        }
    }

    /**
     * post queues the render and setImageBitmap on the view's UI thread, so the ImageView is
     * touched there whatever thread delivers the callback.
     */
    override fun onConsultantHostAvatarChanged() {
        post {
            consultantAvatar.setImageBitmap(renderAvatar(context, avatarProvider.consultantHostAvatar, BitmapHelper.BitmapScaleType.ConsultantAvatar))
        }
    }
}
