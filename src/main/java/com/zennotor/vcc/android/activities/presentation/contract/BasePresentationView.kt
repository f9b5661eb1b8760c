/*
 * Gives presentation screens their common behaviour: screen sharing setup, media state callbacks
 * and visibility notifications. Subclasses supply the components, the ScreenSharingView and the
 * button-update hooks. Attaching the view to a window runs initScreenSharing, which registers the
 * view with the renderer and the renderer with the player, then initializes annotations and resets
 * the tool mode to None. Detaching runs cleanup on the renderer. Audio, video and chat events
 * arrive through attachMediaListeners and are turned into abstract button updates. Every
 * setVisibility call is fanned out to the registered PresentationViewVisibilityListener instances.
 */
package com.zennotor.vcc.android.activities.presentation.contract

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

import androidx.annotation.CallSuper

import timber.log.Timber
import com.zennotor.libraries.photoview.PhotoViewAttacher
import com.zennotor.util.Action1
import com.zennotor.vcc.android.components.audio.AudioComponent
import com.zennotor.vcc.android.components.audio.callbacks.AudioListener
import com.zennotor.vcc.android.components.audio.stateobservers.AudioSink
import com.zennotor.vcc.android.components.chat.ChatComponent
import com.zennotor.vcc.android.components.chat.callbacks.ConsultantMessagesListener
import com.zennotor.vcc.android.components.video.VideoComponent
import com.zennotor.vcc.android.components.video.callbacks.ClientVideoListener
import com.zennotor.vcc.android.helpers.PresentationArrowTranslator
import com.zennotor.vcc.android.feature.interactionView.FilesButtonView
import com.zennotor.vcc.android.feature.interactionView.UploadFileView
import com.zennotor.vcc.android.feature.interactionView.presentation.PresentationView
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.business.file.FilesManager
import com.zennotor.vcc.shared.communication.mediaChannels.MediaChannelsAggregator
import com.zennotor.vcc.shared.media.screen.AnnotationSelfIdProvider
import com.zennotor.vcc.shared.media.screen.AnnotationStreamer
import com.zennotor.vcc.shared.media.screen.AnnotationsConfiguration
import com.zennotor.vcc.shared.media.screen.IScreenImageRenderer
import com.zennotor.vcc.shared.media.screen.IScreenRenderer
import com.zennotor.vcc.shared.media.screen.IScreenSharingPlayer
import com.zennotor.vcc.shared.media.screen.ScreenSharingView
import com.zennotor.vcc.shared.media.screen.StrokeBrushConfigurationProvider
import com.zennotor.vcc.shared.media.screen.ToolMode
import com.zennotor.vcc.shared.media.screen.annotations.AnnotationUiHandler
import com.zennotor.vcc.shared.media.screen.annotations.IAnnotationPresenterProvider

abstract class BasePresentationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleInt: Int = 0) : RelativeLayout(context, attrs, defStyleInt),
        PresentationView, AudioListener, AudioSink.ChangeListener, ClientVideoListener, FilesManager.FileRequestChangedListener,
        ConsultantMessagesListener, FilesButtonView, UploadFileView {
    /**
     * A plain list, so one listener can be added twice and is then notified twice. Removal drops
     * only the first match.
     */
    val viewVisibilityListeners: MutableList<PresentationViewVisibilityListener> = mutableListOf()

    abstract var audioComponent: AudioComponent
    abstract var videoComponent: VideoComponent
    abstract var chatComponent: ChatComponent
    abstract var mediaChannelsAggregator: MediaChannelsAggregator
    abstract var screenRenderer: IScreenImageRenderer
    abstract var screenSharingPlayer: IScreenSharingPlayer
    abstract var filesManager: FilesManager
    abstract var annotationPresenterProvider: IAnnotationPresenterProvider
    abstract var applicationConfigurationProvider: IClientApplicationConfigurationProvider
    abstract var presentationArrowTranslator: PresentationArrowTranslator

    abstract fun setChatButtons()

    abstract fun setVideoButtons()

    abstract fun setAudioButtons()

    abstract fun onScreenSharingToolModeChanged(tool: ToolMode)

    abstract fun setNewChatMessageNotification()

    abstract fun clearNewChatMessageNotification()

    /**
     * Registers view listener and current view to Image Renderer.
     */
    private fun initScreenSharingComponents(screenSharingView: ScreenSharingView,
                                            imageViewTouchViewAttacher: PhotoViewAttacher,
                                            screenImageRenderer: IScreenRenderer) {
        // Two links are made: the renderer draws into the view through its attacher, and the
        // player feeds frames to the renderer.
        screenRenderer.registerViewAndAttacher(screenSharingView, imageViewTouchViewAttacher)
        screenSharingPlayer.registerScreenRenderer(screenImageRenderer)
    }

    /**
     * Initializes a Screen Sharing View
     */
    private fun initScreenSharingView(mediaChannelsAggregator: MediaChannelsAggregator,
                                      annotationPresenterProvider: IAnnotationPresenterProvider,
                                      applicationConfigurationProvider: IClientApplicationConfigurationProvider,
                                      presentationArrowTranslator: PresentationArrowTranslator) {
        // Every call builds new handler, streamer, brush and id-provider instances. Because this
        // runs on each window attach, annotation state is not kept across a detach and reattach.
        screenSharingView.initialize(
                AnnotationUiHandler(AnnotationSelfIdProvider(), AnnotationStreamer(mediaChannelsAggregator), annotationPresenterProvider),
                StrokeBrushConfigurationProvider(applicationConfigurationProvider.getAnnotationHighlighterPenConfig()),
                AnnotationsConfiguration(),
                AnnotationSelfIdProvider(),
                annotationPresenterProvider,
                applicationConfigurationProvider.getAnnotationArrowSvg(),
                presentationArrowTranslator
        )
        // The tool mode is reset and the subclass is told explicitly, because the tool mode
        // listener is only installed after this method returns.
        screenSharingView.toolMode = ToolMode.None
        onScreenSharingToolModeChanged(ToolMode.None)
        updateMediaChannelsButtons()
    }

    fun addVisibilityChangedListener(listener: PresentationViewVisibilityListener) {
        viewVisibilityListeners.add(listener)
    }

    /**
     * Subscribes this view to chat, audio sink, audio recording, video and file request events.
     * Callers must pair it with detachMediaListeners, which undoes the same five registrations.
     */
    open fun attachMediaListeners() {
        chatComponent.attachConsultantMessagesListener(this)
        audioComponent.attachAudioSinkChangeListener(this)
        audioComponent.attachAudioRecordingListener(this)
        videoComponent.attachClientVideoListener(this)
        filesManager.attachFileRequestReceivedListener(this)
    }

    fun cleanup() {
        screenRenderer.cleanup()
    }

    override fun clientVideoPaused() {
        updateVideoButton()
    }

    override fun clientVideoStarted() {
        updateVideoButton()
    }

    open fun detachMediaListeners() {
        chatComponent.detachConsultantMessagesListener(this)
        audioComponent.detachAudioSinkChangeListener(this)
        audioComponent.detachAudioRecordingListener(this)
        videoComponent.detachClientVideoListener(this)
        filesManager.detachFileRequestReceivedListener(this)
    }

    /**
     * Initializes everything needed for Screen Sharing
     */
    fun initScreenSharing() {
        Timber.d("initScreenSharing")
        screenSharingView.let {
            // Throws if the view has no image attacher yet, so the attacher must exist by the time
            // the view is attached to a window.
            val imageViewTouch: PhotoViewAttacher = it.imageAttacher!!
            initScreenSharingComponents(it, imageViewTouch, screenRenderer)
        }
        initScreenSharingView(mediaChannelsAggregator, annotationPresenterProvider, applicationConfigurationProvider, presentationArrowTranslator)
        // The listener is installed after the initial None reset. From here on, tool changes made
        // in the sharing view reach onScreenSharingToolModeChanged, and a null mode would throw
        // there.
        screenSharingView.setToolModeListener(object: Action1<ToolMode> {
            override fun call(toolMode: ToolMode?) {
                onScreenSharingToolModeChanged(toolMode!!)
            }
        })
    }
    /**
     * Read during onAttachedToWindow, so subclasses must be able to return it by then.
     */
    abstract val screenSharingView: ScreenSharingView

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initScreenSharing()
    }

    /**
     * Playback start and stop need no button change, so these handlers are empty.
     */
    override fun onAudioPlayingStarted(directionId: String) {
    }

    override fun onAudioPlayingStopped(directionId: String) {
    }

    /**
     * All recording state changes lead to the same refresh of the audio button.
     */
    override fun onAudioRecordingPaused() {
        updateAudioButton()
    }

    override fun onAudioRecordingStarted() {
        updateAudioButton()
    }

    override fun onAudioRecordingStopped() {
        updateAudioButton()
    }

    /**
     * Every output route change, whether headphones, speaker or speakerphone, refreshes the
     * loudspeaker button.
     */
    override fun onChangedToHeadphones() {
        updateLoudspeakerButton()
    }

    override fun onChangedToSpeaker() {
        updateLoudspeakerButton()
    }

    override fun onChangedToSpeakerphone() {
        updateLoudspeakerButton()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cleanup()
    }

    /**
     * Overrides must call super, otherwise the visibility listeners are never told that the view
     * was hidden.
     */
    @CallSuper
    open fun onViewHidden() {
        viewVisibilityListeners.forEach {
            it.onPresentationHidden()
        }
        Timber.d("onViewGone")
    }

    @CallSuper
    open fun onViewVisible() {
        viewVisibilityListeners.forEach {
            it.onPresentationVisible()
        }
        Timber.d("onViewVisible")
    }

    fun removeVisibilityChangedListener(listener: PresentationViewVisibilityListener) {
        viewVisibilityListeners.remove(listener)
    }

    /**
     * Only VISIBLE counts as shown, and both INVISIBLE and GONE go to onViewHidden. Listeners are
     * notified on every call, even when the value has not changed.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        Timber.d("setVisibility, visibility: $visibility")
        when (visibility) {
            VISIBLE -> onViewVisible()
            else -> onViewHidden()
        }
    }

    abstract fun updateAudioButton()

    abstract fun updateVideoButton()

    abstract fun updateLoudspeakerButton()

    /**
     * Refreshes video, audio and loudspeaker in that order. It runs at the end of screen sharing
     * initialization.
     */
    open fun updateMediaChannelsButtons() {
        updateVideoButton()
        updateAudioButton()
        updateLoudspeakerButton()
    }

    interface PresentationViewVisibilityListener {
        fun onPresentationHidden()
        fun onPresentationVisible()
    }
}
