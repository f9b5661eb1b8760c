/*
 * Supplies default component implementations for dependency injection, with every flag and
 * provider open so a subclass can replace any choice. The fixed providers return new Pelvitor
 * thematic grouping, arrow translation, minimizable exit actions and a text-resource provider.
 * Each of the four media providers reads webRtcController.isWebRtcAvailable on every call: when
 * true it returns the WebRTC-backed streamer or player, which needs only a few of the parameters,
 * and otherwise the channel-based implementation that uses the media channel aggregator,
 * serializer, thread factory and codec factories. Callers must pass every parameter in either
 * case, and the flag's value at the moment of the call decides which implementation the component
 * gets.
 */
package com.zennotor.util.di.factory

import android.content.Context
import android.media.AudioManager

import io.reactivex.Observable
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.SessionTerminator
import com.zennotor.vcc.android.components.interaction.closing.InteractionTerminator
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsProvider
import com.zennotor.vcc.android.components.navigation.exitActions.actionProviders.MinimizableExitActions
import com.zennotor.vcc.android.components.permissions.PermissionsComponent
import com.zennotor.vcc.android.components.survey.PelvitorThematicGroup
import com.zennotor.vcc.android.components.survey.ThematicGroup
import com.zennotor.vcc.android.encoding.video.encoder.IVp8ConfigurationProvider
import com.zennotor.vcc.android.events.av.ScreenOrientationChangedEvent
import com.zennotor.vcc.android.events.device.CameraChangedEvent
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorGetter
import com.zennotor.vcc.android.helpers.PelvitorPresentationArrowTranslator
import com.zennotor.vcc.android.helpers.PresentationArrowTranslator
import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.webrtc.WebRtcController
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.communication.mediaChannels.MediaChannelsAggregator
import com.zennotor.vcc.shared.communication.service.IMediaService
import com.zennotor.vcc.shared.configuration.IMediaBufferingConfiguration
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.configuration.TextResourcesProvider
import com.zennotor.vcc.shared.helpers.DataContractSerializer
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ITimeProvider
import com.zennotor.vcc.shared.media.audio.AudioPlayer
import com.zennotor.vcc.shared.media.audio.AudioStreamer
import com.zennotor.vcc.shared.media.audio.IAudioDecoderFactory
import com.zennotor.vcc.shared.media.audio.IAudioEncodingSettingsFactory
import com.zennotor.vcc.shared.media.audio.IAudioPlayer
import com.zennotor.vcc.shared.media.audio.IAudioStreamControlFactory
import com.zennotor.vcc.shared.media.audio.IAudioStreamer
import com.zennotor.vcc.shared.media.audio.WebrtcAudioPlayer
import com.zennotor.vcc.shared.media.audio.WebrtcAudioStreamer
import com.zennotor.vcc.shared.media.video.ICameraProvider
import com.zennotor.vcc.shared.media.video.IVideoPlayer
import com.zennotor.vcc.shared.media.video.IVideoPreviewRenderer
import com.zennotor.vcc.shared.media.video.IVideoStreamer
import com.zennotor.vcc.shared.media.video.IVideoStreamingConfig
import com.zennotor.vcc.shared.media.video.IVideoSynchronizationLogic
import com.zennotor.vcc.shared.media.video.VideoPlayer
import com.zennotor.vcc.shared.media.video.VideoStreamer
import com.zennotor.vcc.shared.media.video.WebrtcVideoPlayer
import com.zennotor.vcc.shared.media.video.WebrtcVideoStreamer
import com.zennotor.vcc.shared.statistics.IVccStatisticsAggregator

import java.util.concurrent.ThreadFactory

open class BaseCoreFactory {

    /**
     * All three flags are getters that return false here; a subclass turns one on by overriding
     * its getter, which may also compute the value on each read.
     */
    open val isBzwbkFeaturesEnabled: Boolean
        get() = false

    open val isDateSeparatorEnabled: Boolean
        get() = false

    open val isMultisessionCheckedInChat: Boolean
        get() = false

    /**
     * Creates a new config on every call with its only constructor argument set to true, so
     * callers never share an instance.
     */
    open fun provideFastCustomizationConfig(): FastCustomizationConfig {
        return FastCustomizationConfig(true)
    }

    /**
     * Wraps the given interaction config in a new group on each call; nothing is cached.
     */
    open fun provideThematicGroup(interactionConfig: InteractionConfig): ThematicGroup {
        return PelvitorThematicGroup(interactionConfig)
    }

    open fun providePresentationArrowTranslator(): PresentationArrowTranslator {
        return PelvitorPresentationArrowTranslator()
    }

    /**
     * Passes all six dependencies, in the same order, straight to MinimizableExitActions; a
     * subclass can override this to give other exit behaviour for the same inputs.
     */
    open fun provideUserExitActionsProvider(navigatorProvider: InteractionNavigatorProvider, applicationNavigatorGetter: ApplicationNavigatorGetter, interactionTerminator: InteractionTerminator, interactionObject: IInteractionObject, sessionTerminator: SessionTerminator, applicationConfigurationProvider: IClientApplicationConfigurationProvider): ExitActionsProvider {
        return MinimizableExitActions(navigatorProvider, applicationNavigatorGetter, interactionTerminator, interactionObject, sessionTerminator, applicationConfigurationProvider)
    }

    open fun provideTextResourcesProvider(context: Context): ITextResourcesProvider {
        return TextResourcesProvider(context)
    }

    /**
     * The WebRTC streamer uses only context, controller and permissions, and every other parameter
     * is ignored in that branch; both branches get permissionsComponent.
     */
    open fun provideAudioStreamer(context: Context, mediaChannelsAggregator: MediaChannelsAggregator, threadFactory: ThreadFactory, audioEncodingSettingsFactory: IAudioEncodingSettingsFactory, audioStreamControlFactory: IAudioStreamControlFactory, dataContractSerializer: DataContractSerializer, interactionObject: IInteractionObject, webRtcController: WebRtcController, permissionsComponent: PermissionsComponent): IAudioStreamer {
        if (webRtcController.isWebRtcAvailable) {
            return WebrtcAudioStreamer(context, webRtcController, permissionsComponent)
        } else {
            return AudioStreamer(context, mediaChannelsAggregator, threadFactory, audioEncodingSettingsFactory, audioStreamControlFactory, dataContractSerializer, interactionObject, permissionsComponent)
        }
    }

    /**
     * The WebRTC player uses the synchronization logic, controller and agentDirectionId; the
     * fallback AudioPlayer takes the audio manager, decoder factory, buffering configuration and
     * time provider, and does not get agentDirectionId.
     */
    open fun provideAudioPlayer(audioManager: AudioManager, audioDecoderFactory: IAudioDecoderFactory, mediaBufferingConfiguration: IMediaBufferingConfiguration, timeProvider: ITimeProvider, videoSynchronizationLogic: IVideoSynchronizationLogic, webRtcController: WebRtcController, agentDirectionId: String): IAudioPlayer {
        if (webRtcController.isWebRtcAvailable) {
            return WebrtcAudioPlayer(videoSynchronizationLogic, webRtcController, agentDirectionId)
        } else {
            return AudioPlayer(audioManager, audioDecoderFactory, mediaBufferingConfiguration, timeProvider, videoSynchronizationLogic)
        }
    }

    /**
     * Both branches get the camera provider and the camera-change and orientation-change streams;
     * only VideoStreamer also gets the preview renderer, VP8 configuration, statistics aggregator
     * and client configuration provider.
     */
    open fun provideVideoStreamer(context: Context, mediaChannelsAggregator: MediaChannelsAggregator, videoStreamingConfig: IVideoStreamingConfig, dataContractSerializer: DataContractSerializer, statisticsAggregator: IVccStatisticsAggregator, cameraProvider: ICameraProvider, videoPreviewRenderer: IVideoPreviewRenderer, threadFactory: ThreadFactory, cameraChangedEventStream: Observable<CameraChangedEvent>, screenOrientationChangedEventStream: Observable<ScreenOrientationChangedEvent>, vp8ConfigurationProvider: IVp8ConfigurationProvider, interactionObject: IInteractionObject, webRtcController: WebRtcController, clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider, permissionsComponent: PermissionsComponent): IVideoStreamer {
        if (webRtcController.isWebRtcAvailable) {
            return WebrtcVideoStreamer(context, cameraProvider, cameraChangedEventStream, screenOrientationChangedEventStream, webRtcController, permissionsComponent)
        } else {
            return VideoStreamer(context, mediaChannelsAggregator, videoStreamingConfig, dataContractSerializer, statisticsAggregator, cameraProvider, videoPreviewRenderer, threadFactory, cameraChangedEventStream, screenOrientationChangedEventStream, vp8ConfigurationProvider, interactionObject, clientApplicationConfigurationProvider, permissionsComponent)
        }
    }

    /**
     * Synchronization logic, media service proxy, interaction object and agentDirectionId go to
     * both branches; the statistics aggregator, thread factory and orientation stream are used
     * only by VideoPlayer.
     */
    open fun provideVideoPlayer(statisticsAggregator: IVccStatisticsAggregator, videoSynchronizationLogic: IVideoSynchronizationLogic, threadFactory: ThreadFactory, screenOrientationChangedEventStream: Observable<ScreenOrientationChangedEvent>, mediaServiceProxy: IMediaService, interactionObject: IInteractionObject, webRtcController: WebRtcController, agentDirectionId: String): IVideoPlayer {
        if (webRtcController.isWebRtcAvailable) {
            return WebrtcVideoPlayer(videoSynchronizationLogic, mediaServiceProxy, interactionObject, agentDirectionId)
        } else {
            return VideoPlayer(statisticsAggregator, videoSynchronizationLogic, threadFactory, screenOrientationChangedEventStream, mediaServiceProxy, interactionObject, agentDirectionId)
        }
    }
}
