package com.zennotor.vcc.android.view.presentation

import android.content.Context
import android.util.AttributeSet
import javax.inject.Inject
import com.di.InjectionContext
import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.presentation.contract.BasePresentationView
import com.zennotor.vcc.android.components.audio.AudioComponent
import com.zennotor.vcc.android.components.chat.ChatComponent
import com.zennotor.vcc.android.components.video.VideoComponent
import com.zennotor.vcc.android.feature.interactionView.FilesButtonView
import com.zennotor.vcc.android.feature.interactionView.UploadFileView
import com.zennotor.vcc.android.feature.interactionView.presentation.PresentationViewState
import com.zennotor.vcc.android.helpers.PresentationArrowTranslator
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.business.file.FilesManager
import com.zennotor.vcc.shared.communication.mediaChannels.MediaChannelsAggregator
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.media.screen.IScreenImageRenderer
import com.zennotor.vcc.shared.media.screen.IScreenSharingPlayer
import com.zennotor.vcc.shared.media.screen.ScreenSharingView
import com.zennotor.vcc.shared.media.screen.ToolMode
import com.zennotor.vcc.shared.media.screen.annotations.IAnnotationPresenterProvider

class DemoPresentationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        BasePresentationView(context, attrs, defStyleAttr) {


    /**
     * Resolved from the inflated layout through bindView, so it can only be read after the init
     * block has inflated demo_presentation_view.
     */
    override val screenSharingView: ScreenSharingView by bindView(R.id.screen_sharing_view)

    /**
     * These lateinit fields stay unset until the injection in init runs; reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    override lateinit var screenSharingPlayer: IScreenSharingPlayer
    @Inject
    override lateinit var mediaChannelsAggregator: MediaChannelsAggregator
    @Inject
    override lateinit var screenRenderer: IScreenImageRenderer
    @Inject
    override lateinit var filesManager: FilesManager
    @Inject
    override lateinit var annotationPresenterProvider: IAnnotationPresenterProvider
    @Inject
    override lateinit var applicationConfigurationProvider: IClientApplicationConfigurationProvider
    @Inject
    override lateinit var chatComponent: ChatComponent
    @Inject
    override lateinit var audioComponent: AudioComponent
    @Inject
    override lateinit var videoComponent: VideoComponent
    @Inject
    override lateinit var presentationArrowTranslator: PresentationArrowTranslator

    /**
     * Both listeners start as null and are assigned from outside; null means no listener is
     * attached.
     */
    override var filesClickListener: FilesButtonView.FilesClickListener? = null

    override var uploadFileListener: UploadFileView.UploadFileListener? = null

    @Inject
    lateinit var textResourcesProvider: ITextResourcesProvider

    init {
        // Inflation comes first so the child views, including screen_sharing_view, exist under
        // this view before anything looks them up.
        inflate(context, R.layout.demo_presentation_view, this)

        // Fills every @Inject field on this view from the UI component.
        InjectionContext.getUiComponent().inject(this)
    }

    /**
     * The audio, video, loudspeaker and chat button hooks have empty bodies, so calling them
     * leaves this view unchanged.
     */
    override fun setAudioButtons() {
    }

    override fun setVideoButtons() {
    }

    override fun updateVideoButton() {
    }

    override fun updateAudioButton() {
    }

    override fun updateLoudspeakerButton() {
    }

    override fun setChatButtons() {
    }

    /**
     * File request, tool mode and chat notification events are accepted and ignored by this view.
     */
    override fun onFileRequestNotificationChanged(isActive: Boolean) {
    }

    override fun onFileRequestChanged(isActive: Boolean) {
    }
    override fun onScreenSharingToolModeChanged(tool: ToolMode) {
    }

    // The contract's screen state (PresentationView); this view is attached to no presenter.
    override fun render(viewState: PresentationViewState) {
    }

    override fun setNewChatMessageNotification() {
    }

    override fun clearNewChatMessageNotification() {
    }

    override fun onConsultantChatMessageReceived(message: ChatMessage) {
    }
}
