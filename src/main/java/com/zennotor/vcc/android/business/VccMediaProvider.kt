/*
 * Gives out the audio and video streamers and the host and guest players through
 * IVccMediaProvider. All of them are filled by field injection from the core component. initialize
 * must run before any getter, because each getter returns a lateinit field and throws
 * UninitializedPropertyAccessException if that field has not been injected.
 */
package com.zennotor.vcc.android.business

import javax.inject.Inject
import javax.inject.Named
import com.zennotor.util.di.InjectionCoreContext
import com.zennotor.vcc.shared.media.audio.IAudioPlayer
import com.zennotor.vcc.shared.media.audio.IAudioStreamer
import com.zennotor.vcc.shared.media.video.IVideoPlayer
import com.zennotor.vcc.shared.media.video.IVideoStreamer

class VccMediaProvider : IVccMediaProvider {
    @Inject
    lateinit var injectAudioStreamer: IAudioStreamer

    override fun getAudioStreamer(): IAudioStreamer {
        return injectAudioStreamer
    }

    /**
     * The Named qualifier picks one of several IAudioPlayer bindings. The guest and host fields
     * differ only by this name.
     */
    @Inject
    @field:Named("audio_agent_guest_player")
    internal lateinit var injectAudioAgentGuestPlayer: IAudioPlayer

    override fun getAudioAgentGuestPlayer(): IAudioPlayer {
        return injectAudioAgentGuestPlayer
    }

    @Inject
    @field:Named("audio_agent_host_player")
    internal lateinit var injectAudioAgentHostPlayer: IAudioPlayer

    override fun getAudioAgentHostPlayer(): IAudioPlayer {
        return injectAudioAgentHostPlayer
    }

    @Inject
    lateinit var injectVideoStreamer: IVideoStreamer

    override fun getVideoStreamer(): IVideoStreamer {
        return injectVideoStreamer
    }

    /**
     * The video players are also told apart only by their Named qualifiers, just like the audio
     * players.
     */
    @Inject
    @field:Named("video_agent_guest_player")
    internal lateinit var injectVideoAgentGuestPlayer: IVideoPlayer

    override fun getVideoAgentGuestPlayer(): IVideoPlayer {
        return injectVideoAgentGuestPlayer
    }

    @Inject
    @field:Named("video_agent_host_player")
    internal lateinit var injectVideoAgentHostPlayer: IVideoPlayer

    override fun getVideoAgentHostPlayer(): IVideoPlayer {
        return injectVideoAgentHostPlayer
    }

    override fun initialize() {
        InjectionCoreContext.getCoreComponent().inject(this)
    }
}
