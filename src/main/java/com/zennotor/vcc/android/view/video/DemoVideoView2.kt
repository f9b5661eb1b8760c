/*
 * Builds the demo video call screen as a ConstraintLayout that shows consultant and client video
 * surfaces, a consultant avatar with a breathing animation, and round control buttons.
 * Dependencies are injected in the constructor before the layout is inflated. Visibility drives
 * the life cycle: becoming visible styles the views, attaches the VideoPresenter and wires clicks,
 * and hiding detaches it. The presenter pushes BaseVideoViewState objects into render, which syncs
 * every widget and switches the client preview between its small corner layout and a
 * full-container layout. clientSurfacesMaximized and the stored constraint set carry that layout
 * state between render calls.
 */
package com.zennotor.vcc.android.view.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import dagger.internal.Preconditions
import javax.inject.Inject
import timber.log.Timber
import com.di.InjectionContext
import com.makeramen.roundedimageview.RoundedImageView
import com.zennotor.util.renderAvatar
import com.zennotor.util.extensions.bindView
import com.zennotor.util.extensions.getDimension
import com.zennotor.util.extensions.onClick
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.video.VideoClientSurfacesView
import com.zennotor.vcc.android.activities.video.VideoConsultantSurfacesView
import com.zennotor.vcc.android.feature.interactionView.video.AvatarType
import com.zennotor.vcc.android.feature.interactionView.video.BaseVideoViewState
import com.zennotor.vcc.android.feature.interactionView.video.VideoViewState
import com.zennotor.vcc.android.feature.interactionView.video.VideoView
import com.zennotor.vcc.android.feature.interactionView.video.presenter.VideoPresenter
import com.zennotor.vcc.android.helpers.BitmapHelper
import com.zennotor.vcc.android.view.BreathLayout
import com.zennotor.vcc.android.webrtc.WebRtcController
import com.zennotor.vcc.android.widget.DemoRmBarView
import com.zennotor.vcc.android.widget.PelvitorRoundButton
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.interaction.avatars.AvatarData
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider
import android.widget.ImageView
import app.olp.components.DaggerLibuiComponent
import kotlin.jvm.JvmOverloads

class DemoVideoView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), VideoView  {
    /**
     * The bound child views all come from demo_video_view, which is inflated only at the end of
     * init.
     */
    private val rmBar by bindView<DemoRmBarView>(R.id.rmbar)
    private val breathLayout by bindView<BreathLayout>(R.id.breath_layout)
    private val consultantAvatar by bindView<RoundedImageView>(R.id.video_consultant_avatar)
    private val consultantSurfaces by bindView<VideoConsultantSurfacesView>(R.id.consultant_surfaces)
    private val clientSurfaces by bindView<VideoClientSurfacesView>(R.id.client_surfaces)
    private val microphoneButton by bindView<PelvitorRoundButton>(R.id.video_microphone_button)
    private val cameraButton by bindView<PelvitorRoundButton>(R.id.video_camera_button)
    private val fileButton by bindView<PelvitorRoundButton>(R.id.video_file_button)
    private val chatButton  by bindView<PelvitorRoundButton>(R.id.video_chat_button)
    private val endCallButton by bindView<PelvitorRoundButton>(R.id.video_end_call_button)
    private val clientCameraChangeButton  by bindView<ImageView>(R.id.client_camera_change_button)
    /**
     * Records which layout the client preview is in, so validateMaximizedState rebuilds
     * constraints only when the requested state differs from this one.
     */
    private var clientSurfacesMaximized = false
    private val videoViewItem by bindView<Group>(R.id.video_view_items)
    private val videoContainer by bindView<ConstraintLayout>(R.id.demo_video_container)
    /**
     * Used by maximizeClientVPreview while the preview is still small, then reused by
     * minimizeClientPreview. It must not be replaced between the two calls.
     */
    private var initialVideoContainerConstraintSet = ConstraintSet()

    @Inject
    lateinit var presenter: VideoPresenter

    @Inject
    lateinit var webRtcController: WebRtcController

    @Inject
    lateinit var avatarProvider: AvatarProvider

    @Inject
    lateinit var textResourcesProvider: ITextResourcesProvider

    @Inject
    lateinit var styleProvider: IStyleProvider

    init {
        // Each dependency comes from the shared UI component's core component and fails at once if
        // it is null. This all runs before inflation, so no injected field is read uninitialised
        // later.
        val uiComponent = InjectionContext.getUiComponent() as DaggerLibuiComponent
        DemoVideoView2_MembersInjector.injectPresenter(this,
            Preconditions.checkNotNull(uiComponent.coreComponent.videoPresenter(),
                "Cannot return null from a non-@Nullable component method"))
        DemoVideoView2_MembersInjector.injectWebRtcController(this,
            Preconditions.checkNotNull(uiComponent.coreComponent.webRtcController(),
                "Cannot return null from a non-@Nullable component method"))
        DemoVideoView2_MembersInjector.injectTextResourcesProvider(this,
            Preconditions.checkNotNull(uiComponent.coreComponent.textResourcesProvider(),
                "Cannot return null from a non-@Nullable component method"))
        DemoVideoView2_MembersInjector.injectAvatarProvider(this,
            Preconditions.checkNotNull(uiComponent.coreComponent.avatarProvider(),
                "Cannot return null from a non-@Nullable component method"))
        DemoVideoView2_MembersInjector.injectStyleProvider(this,
            Preconditions.checkNotNull(uiComponent.coreComponent.styleProvider(),
                "Cannot return null from a non-@Nullable component method"))

        LayoutInflater.from(context).inflate(R.layout.demo_video_view, this, true)
    }

    /**
     * A Group's visibility applies to every view it references. The consultant surfaces are not
     * covered by it, so they are toggled too. Used to clear the screen while the client preview
     * fills it.
     */
    private fun enableVideoItems(enable : Boolean){
        videoViewItem.visibility = if(enable) View.VISIBLE else View.GONE
        consultantSurfaces.visibility = if(enable) View.VISIBLE else View.GONE
    }

    private fun hideSurfaces() {
        Timber.d("hideSurfaces")
        consultantSurfaces.visibility = View.GONE
        clientSurfaces.visibility = View.GONE
    }

    /**
     * Turns the small client preview into one covering videoContainer. The ratio string is read
     * before any change, from the current pixel size. For example, a 320 by 240 preview gives
     * "320:240".
     */
    private fun maximizeClientVPreview() {
        val aspectRatio = "${clientSurfaces.width}:${clientSurfaces.height}"
        // This call on the stored set runs first, while the container still has its small-preview
        // layout. minimizeClientPreview later uses the same field with the container.
        initialVideoContainerConstraintSet.clone(videoContainer)
        Timber.d("validateMaximizedState: maximizing client surfaces view, ratio: $aspectRatio")
        enableVideoItems(false)
        val constraintSet = ConstraintSet()
        constraintSet.clone(videoContainer)
        constraintSet.connect(clientSurfaces.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(clientSurfaces.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        constraintSet.connect(clientSurfaces.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.connect(clientSurfaces.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        // The width:height ratio from the small preview is kept only when WebRTC is unavailable.
        // Otherwise the surfaces take whatever size the container constraints give them.
        if(!webRtcController.isWebRtcAvailable)
            constraintSet.getConstraint(clientSurfaces.id).layout.dimensionRatio = aspectRatio
        constraintSet.applyTo(videoContainer)
        // In ConstraintLayout a width or height of 0 means match-constraint. The preview size then
        // comes from the constraints just set rather than from fixed pixels, and the margins are
        // removed.
        setClientSurfaceSize(0, 0, 0)
        clientSurfacesMaximized = true
    }

    /**
     * Reverses maximizeClientVPreview. It shows the other video items again, uses the stored
     * constraint set with the container, and restores the fixed corner size.
     */
    private fun minimizeClientPreview() {
        Timber.d("validateMaximizedState: minimizing client surfaces view")
        enableVideoItems(true)
        initialVideoContainerConstraintSet.applyTo(videoContainer)
        // getDimension gives pixels as a float, and toInt truncates. A margin of 8.75 px becomes
        // 8.
        setClientSurfaceSize(
            this.getDimension(R.dimen.client_camera_preview_width).toInt(),
            this.getDimension(R.dimen.client_camera_preview_height).toInt(),
            this.getDimension(R.dimen.small_margin).toInt()
        )
        clientSurfacesMaximized = false
    }

    /**
     * The layout params are written back through the setter so the new size and margins take
     * effect on the next layout pass.
     */
    private fun setClientSurfaceSize(width: Int, height: Int, margin: Int) {
        val params = clientSurfaces.layoutParams as ConstraintLayout.LayoutParams
        params.height = height
        params.width = width
        params.setMargins(margin, margin, margin, margin)
        clientSurfaces.layoutParams = params
    }

    private fun setConsultantAvatar(avatarView: RoundedImageView, avatarData: AvatarData) {
        // The size is put on BitmapHelper, not passed to renderAvatar, so it must be set before
        // the render call on every update.
        BitmapHelper.setAvatarSize(resources.getDimensionPixelSize(R.dimen.avatar_size))
        avatarView.setImageBitmap(
            renderAvatar(
                context,
                avatarData,
                BitmapHelper.BitmapScaleType.ConsultantAvatar
            )
        )
        avatarView.isOval = true
    }

    /**
     * Each button forwards to one presenter action and passes no state. Toggled state comes back
     * later through render. Called on every onViewVisible, which replaces the previous listeners
     * rather than adding more.
     */
    private fun setOnClickListeners() {
        cameraButton.setOnClickListener { v -> presenter.onToggleCamera() }
        fileButton.setOnClickListener { v -> presenter.onOpenExchangedFiles() }
        endCallButton.setOnClickListener { v -> presenter.onEndCall() }
        microphoneButton.setOnClickListener { v -> presenter.onToggleMicrophone() }
        clientCameraChangeButton.setOnClickListener { v -> presenter.onCameraSwap() }
        rmBar.setOnBackButtonClickListener { v -> presenter.onBackButtonClicked() }
        chatButton.onClick {
            presenter.onToggleChat()
        }

    }

    /**
     * Microphone, file, camera and chat buttons share the active and inactive gradients. The
     * end-call button has its own gradient and icon colour. Microphone and camera icons also get
     * the active-device colour.
     */
    private fun setStyle(){
        styleProvider.setButtonActiveInactiveGradientBackground(microphoneButton, styleProvider.fastCustomizationConfig.clientActiveButtonBackgroundGradient, styleProvider.fastCustomizationConfig.clientInactiveButtonBackgroundGradient);
        styleProvider.setButtonActiveInactiveGradientBackground(fileButton, styleProvider.fastCustomizationConfig.clientActiveButtonBackgroundGradient, styleProvider.fastCustomizationConfig.clientInactiveButtonBackgroundGradient);
        styleProvider.setButtonActiveInactiveGradientBackground(cameraButton, styleProvider.fastCustomizationConfig.clientActiveButtonBackgroundGradient, styleProvider.fastCustomizationConfig.clientInactiveButtonBackgroundGradient);
        styleProvider.setButtonActiveInactiveGradientBackground(chatButton, styleProvider.fastCustomizationConfig.clientActiveButtonBackgroundGradient, styleProvider.fastCustomizationConfig.clientInactiveButtonBackgroundGradient);
        styleProvider.setButtonGradientBackground(endCallButton, styleProvider.fastCustomizationConfig.clientCallButtonBackgroundGradient);
        styleProvider.setImageViewColor(endCallButton, styleProvider.fastCustomizationConfig.clientCallButtonIconColor);
        styleProvider.setButtonIconColor(microphoneButton, styleProvider.fastCustomizationConfig.clientActiveDeviceFontColor, styleProvider.fastCustomizationConfig.clientPopupFontColor);
        styleProvider.setButtonIconColor(cameraButton, styleProvider.fastCustomizationConfig.clientActiveDeviceFontColor, styleProvider.fastCustomizationConfig.clientPopupFontColor);
        styleProvider.setImageViewColor(chatButton, styleProvider.fastCustomizationConfig.clientPopupFontColor);
        styleProvider.setImageViewColor(fileButton, styleProvider.fastCustomizationConfig.clientPopupFontColor);
    }

    private fun showSurfaces() {
        Timber.d("showSurfaces");
        consultantSurfaces.visibility = if (clientSurfacesMaximized) View.GONE else View.VISIBLE
        clientSurfaces.visibility = View.VISIBLE
    }

    private fun startBreathLayout() {
        breathLayout!!.mode = BreathLayout.BreatheMode.AVATAR
        breathLayout!!.setAnimate(true)
        breathLayout!!.start()
    }

    private fun stopBreathLayout() {
        breathLayout!!.stop()
    }

    /**
     * Selected means the camera is on. The icon colours set in setStyle depend on this selected
     * state.
     */
    private fun validateCameraButton(viewState: BaseVideoViewState) {
        cameraButton!!.isSelected = viewState.cameraEnabled
    }

    /**
     * Swapping cameras only makes sense while the camera is on, so the button is removed from
     * layout otherwise.
     */
    private fun validateCameraChangeButton(viewState: BaseVideoViewState) {
        clientCameraChangeButton!!.visibility = if (viewState.cameraEnabled) View.VISIBLE else View.GONE
    }

    private fun validateChatButton(viewState: VideoViewState) {
        chatButton!!.showNotification(viewState.newChatMessage)
    }

    private fun validateClientView(viewState: BaseVideoViewState) {
        clientSurfaces!!.validateClientView(viewState.cameraEnabled)
    }

    private fun validateConsultantGuestView(viewState: BaseVideoViewState) {
        consultantSurfaces!!.validateConsultantView("aII", viewState.consultantGuestViewVisible)
    }

    /**
     * The avatar and its breathing animation stand in for the host video. When the host view is
     * not visible, the avatar is shown and the animation runs. When it becomes visible, the avatar
     * is hidden and the animation stops.
     */
    private fun validateConsultantHostView(viewState: BaseVideoViewState) {
        consultantAvatar!!.visibility = if (viewState.consultantHostViewVisible) View.GONE else View.VISIBLE
        if (!viewState.consultantHostViewVisible) {
            startBreathLayout()
        } else {
            stopBreathLayout()
        }
        consultantSurfaces!!.validateConsultantView("a", viewState.consultantHostViewVisible)
    }

    /**
     * Either an incoming file or an upload request lights the same badge. It is cleared only when
     * both flags are false.
     */
    private fun validateFileButton(viewState: VideoViewState) {
        fileButton!!.showNotification(viewState.newFileReceiving || viewState.uploadRequestNotification)
    }

    /**
     * Acts only on a change of state. For example, stored false with requested true maximizes the
     * preview, stored true with requested false minimizes it, and equal values leave the layout
     * untouched. Repeated renders therefore do not re-run constraint changes.
     */
    private fun validateMaximizedState(viewState: BaseVideoViewState) {
        Timber.d("validateMaximizedState, clientSurfacesMaximized: " + clientSurfacesMaximized
                + ", view state previewMaximize: " + viewState.previewMaximized)
        if (!clientSurfacesMaximized && viewState.previewMaximized) {
            maximizeClientVPreview()
        } else if (clientSurfacesMaximized && !viewState.previewMaximized) {
            minimizeClientPreview()
        }
    }

    private fun validateMicrophoneButton(viewState: BaseVideoViewState) {
        microphoneButton!!.isSelected = viewState.microphoneEnabled
    }

    /**
     * Guest avatars are ignored here. Only the host avatar has a view on this screen.
     */
    override fun onAvatarChanged(avatarType: AvatarType, avatarData: AvatarData) {
        when (avatarType) {
            AvatarType.GUEST -> {}
            AvatarType.HOST -> setConsultantAvatar(consultantAvatar, avatarData)
        }
    }

    /**
     * The update is posted to the view's UI thread queue, so callers on other threads are
     * accepted. Both values empty hides the info panel. Any non-empty value shows it, for example
     * name "" with a non-empty title.
     */
    override fun onChangeConsultantInfo(name: String, title: String) {
        post {
            val view: DemoRmBarView = rmBar
            if (name.isEmpty() && title.isEmpty()) {
                view.hideConsultantInfo()
            } else {
                view.showConsultantInfo(name, title)
            }
        }
    }

    override fun onTimerUpdated(duration: String) {
        super.onTimerUpdated(duration)
    }

    /**
     * Detaching stops the presenter from rendering into a hidden view. The surfaces are then
     * removed from layout.
     */
    fun onViewHidden() {
        Timber.d("onViewHidden")
        presenter!!.detach(this)
        hideSurfaces()
    }

    /**
     * Styling and notification colours are applied before the presenter is attached, so the first
     * render lands on styled widgets. The host avatar is drawn here only if the provider reports
     * one and returns a non-null value. Later changes arrive through onAvatarChanged.
     */
    fun onViewVisible() {
        Timber.d("onViewVisible")
        setStyle()
        showSurfaces()
        rmBar.avatarEnabled = false
        rmBar.setBackButtonVisible(false)
        rmBar.setDynamicStyle()
        rmBar.hideLogo()
        chatButton.setNotificationColor(styleProvider.getColor(styleProvider.fastCustomizationConfig.messageNotificationColor))
        fileButton.setNotificationColor(styleProvider.getColor(styleProvider.fastCustomizationConfig.messageNotificationColor))
        presenter!!.attach(this)
        setOnClickListeners()
        if (avatarProvider!!.isConsultantHostAvatarAvailable) {
            avatarProvider!!.consultantHostAvatar?.let {
                setConsultantAvatar(consultantAvatar, it)
            }
        }
    }

    /**
     * Every visibility change runs a life cycle step. VISIBLE attaches and styles. Both INVISIBLE
     * and GONE detach. Setting VISIBLE twice runs onViewVisible twice.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if ((visibility == View.VISIBLE)) {
            onViewVisible()
        } else {
            onViewHidden()
        }
    }

    /**
     * The cast requires a VideoViewState. A plain BaseVideoViewState throws ClassCastException
     * before any widget is touched.
     */
    override fun render(viewState: BaseVideoViewState) {
        val demoVideoViewState: VideoViewState = viewState as VideoViewState
        validateMicrophoneButton(viewState)
        validateConsultantHostView(viewState)
        validateConsultantGuestView(viewState)
        validateClientView(viewState)
        // This runs after validateClientView, so the maximize or minimize step works on surfaces
        // already set for the current camera state.
        validateMaximizedState(viewState)

        // The chat and file badges read fields that exist only on the demo state, so they use the
        // cast value.
        validateChatButton(demoVideoViewState)
        validateFileButton(demoVideoViewState)

        validateCameraButton(viewState)

        validateCameraChangeButton(viewState)


    }
}
