/*
 * Provides an abstract RelativeLayout base for video screens that ties the lifetime of component
 * callbacks to the view's visibility. Every setVisibility call goes to onViewVisible or
 * onViewHidden. These notify registered visibility listeners, then attach or detach this view as a
 * listener on the video, audio, files and OLP components, with the subclass hooks for surfaces and
 * dependencies on either side. The camera and microphone toggles either pause the running stream
 * or ask the permission interactor and start the stream on a grant. Component callbacks mostly log
 * and refresh the camera or microphone button through subclass methods, while subclasses supply
 * the four components and the widget, surface and dependency hooks.
 */
package com.zennotor.vcc.android.activities.video.contract

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import androidx.annotation.CallSuper

import javax.inject.Inject
import timber.log.Timber
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.activities.onlinelegitimation.OLPVideoListener
import com.zennotor.vcc.android.components.audio.AudioComponent
import com.zennotor.vcc.android.components.audio.callbacks.AudioPlayingListener
import com.zennotor.vcc.android.components.audio.callbacks.AudioRecordingListener
import com.zennotor.vcc.android.components.audio.stateobservers.AudioSink
import com.zennotor.vcc.android.components.chat.ChatComponent
import com.zennotor.vcc.android.components.navigation.UserInteractorProvider
import com.zennotor.vcc.android.components.permissions.PermissionsComponent
import com.zennotor.vcc.android.components.video.VideoComponent
import com.zennotor.vcc.android.feature.interactionView.FilesButtonView
import com.zennotor.vcc.android.feature.interactionView.UploadFileView
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.OLPComponent
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.OLPComponentActionListener
import com.zennotor.vcc.shared.business.file.FilesManager

/**
 * Base layout for video views. Binds video, audio, file and OLP component listeners
 * to the visibility of the view.
 */
abstract class BaseVideoView : RelativeLayout, VideoView, AudioPlayingListener,
        AudioRecordingListener, AudioSink.ChangeListener, OLPVideoListener, FilesManager.FileTransferListener,
        FilesManager.FileRequestChangedListener, OLPComponentActionListener {

    /**
     * Injected lateinit fields: reading one before injection throws
     * UninitializedPropertyAccessException, so injection has to happen before
     * setVisibility(VISIBLE) or a camera or microphone toggle reaches them.
     */
    @Inject
    lateinit var userInteractorProvider: UserInteractorProvider

    @Inject
    lateinit var interactionNavigatorProvider: InteractionNavigatorProvider

    @Inject
    lateinit var olpComponent: OLPComponent

    /**
     * Supplied by the subclass; attachComponentListeners and detachComponentListeners call into
     * them on every visibility change, so they must be usable before the view is first shown or
     * hidden.
     */
    abstract var videoComponent: VideoComponent
    abstract var audioComponent: AudioComponent
    abstract var filesManager: FilesManager
    abstract var chatComponent: ChatComponent

    /*
      Set once the widgets have been set up, the first time the view becomes visible.
     */
    var initialized = false

    private var shown = false
    private var hiddenByDetach = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs,
        defStyle)

    /**
     * Nullable and null by default; nothing in this class sets or invokes them.
     */
    override var filesClickListener: FilesButtonView.FilesClickListener? = null
    override var uploadFileListener: UploadFileView.UploadFileListener? = null

    /**
     * Kept in insertion order and not deduplicated: adding the same listener twice makes it
     * receive each callback twice.
     */
    private val viewVisibilityListeners = mutableListOf<VideoViewVisibilityListener>()

    interface VideoViewVisibilityListener {
        fun onVideoHidden()
        fun onVideoVisible()
    }

    fun addVisibilityChangedListener(listener: VideoViewVisibilityListener) {
        viewVisibilityListeners.add(listener)
    }

    /**
     * Changes the view visibility and calls [onViewVisible] or [onViewHidden] accordingly.
     */
    override fun setVisibility(visibility: Int) {
        // The superclass call comes first, so the new visibility is already applied when the hooks
        // run.
        super.setVisibility(visibility)
        Timber.d("setVisibility, visibility: $visibility")
        // Any value other than VISIBLE, so both INVISIBLE and GONE, counts as hidden. The hook
        // runs on every call, even when the visibility did not change, so two calls with VISIBLE
        // run the whole visible path twice, including two rounds of listener attachment.
        if (visibility == View.VISIBLE) {
            onViewVisible()
        } else {
            onViewHidden()
        }
    }

    /**
     * A shown view is hidden through [onViewHidden] here and shown again when reattached; otherwise
     * only visibility listeners are told the video is hidden.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (shown) {
            hiddenByDetach = true
            onViewHidden()
        } else {
            for (viewVisibilityListener in viewVisibilityListeners) {
                viewVisibilityListener.onVideoHidden()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (hiddenByDetach && visibility == View.VISIBLE) {
            onViewVisible()
        }
    }

    /**
     * Method called every time the view becomes visible, before component listeners are attached.
     */
    abstract fun attachVideoSurfaces()

    /**
     * Method called when the view is hidden, after component listeners are detached.
     */
    abstract fun disposeDependencies()

    /**
     * Method called when the view becomes visible, after component listeners are attached.
     */
    abstract fun setupDependencies()

    /**
     * Has no effect in this class; camera swapping happens through swapCamera.
     */
    override fun onSwapCameraRequested() {
        // nothing to do here
    }

    /**
     * Method called when the view stops being visible.
     */
    @CallSuper
    open fun onViewHidden() {
        // Visibility listeners hear about the hide first, then component callbacks are detached,
        // and only after that are the subclass dependencies disposed.
        for (viewVisibilityListener in viewVisibilityListeners) {
            viewVisibilityListener.onVideoHidden()
        }
        Timber.d("onViewGone")
        shown = false
        detachComponentListeners()
        disposeDependencies()
    }

    /**
     * Method invoked when the view is becoming visible.
     */
    @CallSuper
    open fun onViewVisible() {
        // Visibility listeners are notified first, then surfaces are attached before component
        // listeners, and dependencies are set up after them.
        for (viewVisibilityListener in viewVisibilityListeners) {
            viewVisibilityListener.onVideoVisible()
        }
        Timber.d("onViewVisible initialized:$initialized")
        shown = true
        hiddenByDetach = false
        attachVideoSurfaces()
        attachComponentListeners()
        setupDependencies()

        // setupWidgets runs once, after the first attach and dependency setup; later shows skip it
        // while initialized stays true, and setting initialized back to false makes the next show
        // run it again.
        if (!initialized) {
            setupWidgets()
            initialized = true
        }
    }

    /**
     * MutableList.remove drops only the first matching entry, so a listener added twice needs two
     * removals; removing one that was never added does nothing.
     */
    fun removeVisibilityChangedListener(listener: VideoViewVisibilityListener) {
        viewVisibilityListeners.remove(listener)
    }

    /**
     * Method controlling camera state - depending on the current camera state makes request to
     * permission interactor. In case of positive response starts client camera.
     */
    @CallSuper
    override fun toggleCamera() {
        Timber.d("toggleCamera")
        // A running camera is paused with true passed; a stopped one is started only through the
        // permission flow, so this toggle never starts video without asking first.
        if (videoComponent.isClientVideoRunning()) {
            videoComponent.pauseClientVideo(true)
        } else {
            askForVideoPermission()
        }
    }

    /**
     * Make request for video permission.
     */
    private fun askForVideoPermission() {
        Timber.d("askForVideoPermission")
        // The response arrives through subscribeWithDefaults and is handed to
        // onVideoPermissionResult, which subclasses can override to react to any response, denials
        // included.
        val subscription = userInteractorProvider.userPermissionsInteractor.askForVideoPermission()
        subscription.subscribeWithDefaults {
            onVideoPermissionResult(it)
        }
    }

    /**
     * Method called when client has given response for video permission request.
     */
    @CallSuper
    open fun onVideoPermissionResult(response: PermissionsComponent.PermissionResponse) {
        // Only a PermissionGranted response starts video; any other response type just logs
        // granted: false.
        val granted = response is PermissionsComponent.PermissionResponse.PermissionGranted
        Timber.d("onVideoPermissionResult, granted: $granted")
        if (granted) {
            videoComponent.startClientVideo()
        }
    }

    /**
     * Method controlling microphone state - depending on the current state makes request to permission
     * interactor.
     */
    @CallSuper
    override fun toggleMicrophone() {
        Timber.d("toggleMicrophone")
        // Same shape as toggleCamera: a running microphone is paused with true, otherwise
        // recording starts only after permission.
        if (audioComponent.isClientAudioRunning) {
            audioComponent.pauseClientRecording(true)
        } else {
            askForAudioPermission()
        }
    }

    private fun askForAudioPermission() {
        Timber.d("askForAudioPermission")
        // Unlike the video path, non-granted responses are filtered out, so a denial produces no
        // callback at all and recording is simply not started.
        val subscription = userInteractorProvider.userPermissionsInteractor.askForAudioPermission().filter { it is PermissionsComponent.PermissionResponse.PermissionGranted }
        subscription.subscribeWithDefaults {
            audioComponent.startClientRecording()
        }
    }

    /**
     * Method setting up buttons inside view as well as all fields requiring access
     * to components.
     *
     * Executed only once, the first time the view becomes visible in [onViewVisible].
     */
    abstract fun setupWidgets()

    /**
     * Attaching to components listeners.
     *
     * Method executed with every visibility change.
     */
    @CallSuper
    open fun attachComponentListeners() {
        Timber.d("attachComponentListeners")
        // Registers this view with eight listener lists. Each registration here has a matching
        // removal in detachComponentListeners, and any one added must get its counterpart there,
        // or the component keeps calling a hidden view.
        videoComponent.attachConsultantVideoListener(this)
        videoComponent.attachClientVideoListener(this)
        audioComponent.attachAudioPlayingListener(this)
        audioComponent.attachAudioRecordingListener(this)
        audioComponent.attachAudioSinkChangeListener(this)
        filesManager.attachFileRequestReceivedListener(this)
        filesManager.attachFilesTransferListener(this)
        olpComponent.attachOLPListener(this)
    }

    /**
     * Detaching from the components listeners attached in [attachComponentListeners].
     */
    @CallSuper
    open fun detachComponentListeners() {
        Timber.d("detachComponentListeners")
        // Mirrors attachComponentListeners one for one and runs from onViewHidden before
        // disposeDependencies.
        videoComponent.detachConsultantVideoListener(this)
        videoComponent.detachClientVideoListener(this)
        audioComponent.detachAudioPlayingListener(this)
        audioComponent.detachAudioRecordingListener(this)
        audioComponent.detachAudioSinkChangeListener(this)
        filesManager.detachFileRequestReceivedListener(this)
        filesManager.detachFilesTransferListener(this)
        olpComponent.detachOLPListener(this)
    }

    /**
     * Opens the chat through the interaction navigator.
     */
    @CallSuper
    override fun toggleChat() {
        // Always asks the navigator to open the chat, whatever the chat's current state.
        interactionNavigatorProvider.interactionNavigator.openChat()
    }

    /**
     * Method setting the chat notification.
     */
    abstract fun setNewChatMessageNotification()

    /**
     * Method clearing the chat notification.
     */
    abstract fun clearNewChatMessageNotification()

    /**
     * Asks the video component to swap the camera.
     */
    @CallSuper
    override fun swapCamera() {
        Timber.d("swapCamera")
        // Delegates straight to the video component, whose state change then reaches the view
        // through the attached video listeners.
        videoComponent.swapCamera()
    }

    /**
     * Method updating microphone button graphics and state.
     */
    abstract fun updateMicrophoneButton()

    /**
     * Method updating camera button graphics and state.
     */
    abstract fun updateCameraButton()

    /**
     * Playing and audio sink callbacks only log here; because of CallSuper, subclass overrides are
     * expected to call super.
     */
    @CallSuper
    override fun onAudioPlayingStarted(directionId: String) {
        Timber.d("onAudioPlayingStarted directionId:$directionId")
    }

    @CallSuper
    override fun onAudioPlayingStopped(directionId: String) {
        Timber.w("onAudioPlayingStopped directionId:$directionId")
    }

    /**
     * All three recording events end in the same updateMicrophoneButton call, which gets no hint
     * of which event fired.
     */
    @CallSuper
    override fun onAudioRecordingStarted() {
        Timber.d("onAudioRecordingStarted")
        updateMicrophoneButton()
    }

    @CallSuper
    override fun onAudioRecordingStopped() {
        Timber.w("onAudioRecordingStopped")
        updateMicrophoneButton()
    }

    @CallSuper
    override fun onAudioRecordingPaused() {
        Timber.w("onAudioRecordingPaused")
        updateMicrophoneButton()
    }

    @CallSuper
    open override fun onChangedToHeadphones() {
        Timber.d("onChangedToHeadphones")
    }

    @CallSuper
    open override fun onChangedToSpeaker() {
        Timber.d("onChangedToSpeaker")
    }

    @CallSuper
    open override fun onChangedToSpeakerphone() {
        Timber.d("onChangedToSpeakerphone")
    }

    @CallSuper
    open override fun consultantVideoStarted(directionId: String) {
        Timber.d("consultantVideoStarted directionId:$directionId")
    }

    @CallSuper
    open override fun consultantVideoStopped(directionId: String) {
        Timber.w("consultantVideoStopped directionId:$directionId")
    }

    /**
     * Both client video events refresh the camera button the same way, while consultant video
     * events only log.
     */
    @CallSuper
    open override fun clientVideoPaused() {
        Timber.w("clientVideoPaused")
        updateCameraButton()
    }

    @CallSuper
    open override fun clientVideoStarted() {
        Timber.d("clientVideoStarted")
        updateCameraButton()
    }

    @CallSuper
    open override fun minimizePreview() {
        Timber.d("minimizePreview")
    }

    @CallSuper
    open override fun maximizePreview() {
        Timber.d("maximizePreview")
    }

    /**
     * true maps to maximizePreview and false to minimizePreview, and both only log unless a
     * subclass overrides them.
     */
    override fun onChangeCameraPreview(maximize: Boolean) {
        if (maximize) maximizePreview() else minimizePreview()
    }
}
