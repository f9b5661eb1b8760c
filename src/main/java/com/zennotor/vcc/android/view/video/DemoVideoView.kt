/*
 * A video view whose dependencies are filled in by hand rather than by an injector. The
 * constructor takes each provision from the parent of the current UI component and passes it to
 * the base-class injector and to this class's injector. Every media, chat and file callback the
 * base class declares is overridden with an empty body, so the view takes part in the video flow
 * without drawing or updating any widgets.
 */
package com.zennotor.vcc.android.view.video

import android.content.Context
import android.util.AttributeSet

import dagger.internal.Preconditions
import javax.inject.Inject
import com.di.InjectionContext
import com.zennotor.vcc.android.activities.video.contract.BaseVideoView
import com.zennotor.vcc.android.activities.video.contract.BaseVideoView_MembersInjector
import com.zennotor.vcc.android.components.audio.AudioComponent
import com.zennotor.vcc.android.components.chat.ChatComponent
import com.zennotor.vcc.android.components.video.VideoComponent
import com.zennotor.vcc.shared.business.file.FilesManager

import app.olp.components.DaggerLibuiComponent

class DemoVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseVideoView(context, attrs, defStyleAttr)
{
    /**
     * These four overridden lateinit properties are set in the init block below, so they hold
     * values once construction ends.
     */
    @Inject override lateinit var chatComponent: ChatComponent
    @Inject override lateinit var audioComponent: AudioComponent
    @Inject override lateinit var videoComponent: VideoComponent
    @Inject override lateinit var filesManager: FilesManager

    init {
        // Members are injected by hand from the UI component's provisions
        val uiComponent = InjectionContext.getUiComponent() as DaggerLibuiComponent
        // Each provision is wrapped in checkNotNull, so a null from the component stops
        // construction with the given message instead of leaving a field unset.
        BaseVideoView_MembersInjector.injectInteractionNavigatorProvider(this,
            Preconditions.checkNotNull(uiComponent.coreComponent.interactionNavigatorProvider(),
                "Cannot return null from a non-@Nullable component method"))
        BaseVideoView_MembersInjector.injectUserInteractorProvider(this,
            Preconditions.checkNotNull(uiComponent.coreComponent.userInteractorProvider(),
                "Cannot return null from a non-@Nullable component method"))
        BaseVideoView_MembersInjector.injectOlpComponent(this,
            Preconditions.checkNotNull(uiComponent.coreComponent.olpComponent(),
                "Cannot return null from a non-@Nullable component method"))
        DemoVideoView_MembersInjector.injectChatComponent(this,
            Preconditions.checkNotNull(uiComponent.coreComponent.chatComponent(),
                "Cannot return null from a non-@Nullable component method"))
        DemoVideoView_MembersInjector.injectAudioComponent(this,
            Preconditions.checkNotNull(uiComponent.coreComponent.audioComponent(),
                "Cannot return null from a non-@Nullable component method"))
        DemoVideoView_MembersInjector.injectVideoComponent(this,
            Preconditions.checkNotNull(uiComponent.coreComponent.videoComponent(),
                "Cannot return null from a non-@Nullable component method"))
        DemoVideoView_MembersInjector.injectFilesManager(this,
            Preconditions.checkNotNull(uiComponent.coreComponent.FilesManager(),
                "Cannot return null from a non-@Nullable component method"))
    }

    /**
     * From here on every override is empty, so any calls the base class makes to them have no
     * effect in this view.
     */
    override fun disposeDependencies() {
    }

    override fun attachVideoSurfaces() {
    }

    override fun onFileRequestChanged(isActive: Boolean)
    {}
    override fun onFileRequestNotificationChanged(isActive: Boolean)
    {}

    override fun enableMediaButtons() {}

    override fun disableMediaButtons() {}

    override fun setNewChatMessageNotification() {}

    override fun clearNewChatMessageNotification() {}

    override fun setupWidgets() {}

    override fun updateMicrophoneButton() {}

    override fun updateCameraButton() {}

    override fun notifyFileProgress(id: String) {}

    override fun notifyFilesUpdated() {}

    override fun setupDependencies() {}
}
