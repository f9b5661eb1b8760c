/*
 * Produces an IAudioPlayer by calling
 * BaseCoreModule.provideAudioAgentHostPlayer$libcore_demoProdRelease. It takes the same six
 * dependencies as the guest-player factory but calls a different module method. The module and the
 * six Providers are stored once; each get resolves every Provider and hands the values to the
 * static proxy, which performs the module call and refuses null. Nothing is cached, so each get
 * builds its result through the module again.
 */
package com.zennotor.util.di.module;

import android.media.AudioManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zennotor.vcc.android.webrtc.WebRtcController;
import com.zennotor.vcc.shared.configuration.IMediaBufferingConfiguration;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.media.audio.IAudioDecoderFactory;
import com.zennotor.vcc.shared.media.audio.IAudioPlayer;
import com.zennotor.vcc.shared.media.video.IVideoSynchronizationLogic;

public final class BaseCoreModule_ProvideAudioAgentHostPlayer$libcore_demoProdReleaseFactory implements Factory<IAudioPlayer> {
  /**
   * Used on every get without a null check, so the component must pass a real module instance.
   */
  private final BaseCoreModule module;

  /**
   * Stored unresolved, so no dependency is created until get runs; a failure to build one
   * therefore surfaces at get, not at construction.
   */
  private final Provider<AudioManager> audioManagerProvider;

  private final Provider<IAudioDecoderFactory> audioDecoderFactoryProvider;

  private final Provider<IMediaBufferingConfiguration> mediaBufferingConfigurationProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<IVideoSynchronizationLogic> videoSynchronizationLogicProvider;

  private final Provider<WebRtcController> webRtcControllerProvider;

  public BaseCoreModule_ProvideAudioAgentHostPlayer$libcore_demoProdReleaseFactory(BaseCoreModule module,
      Provider<AudioManager> audioManagerProvider,
      Provider<IAudioDecoderFactory> audioDecoderFactoryProvider,
      Provider<IMediaBufferingConfiguration> mediaBufferingConfigurationProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IVideoSynchronizationLogic> videoSynchronizationLogicProvider,
      Provider<WebRtcController> webRtcControllerProvider) {
    this.module = module;
    this.audioManagerProvider = audioManagerProvider;
    this.audioDecoderFactoryProvider = audioDecoderFactoryProvider;
    this.mediaBufferingConfigurationProvider = mediaBufferingConfigurationProvider;
    this.interactionObjectProvider = interactionObjectProvider;
    this.videoSynchronizationLogicProvider = videoSynchronizationLogicProvider;
    this.webRtcControllerProvider = webRtcControllerProvider;
  }

  @Override
  public IAudioPlayer get() {
    // The Provider.get arguments are evaluated left to right before the proxy runs, so all six
    // dependencies exist, in this order, by the time the module method is called.
    return proxyProvideAudioAgentHostPlayer$libcore_demoProdRelease(module, audioManagerProvider.get(), audioDecoderFactoryProvider.get(), mediaBufferingConfigurationProvider.get(), interactionObjectProvider.get(), videoSynchronizationLogicProvider.get(), webRtcControllerProvider.get());
  }

  /**
   * Same as calling the constructor directly; it validates nothing, so a null Provider fails later
   * inside get.
   */
  public static BaseCoreModule_ProvideAudioAgentHostPlayer$libcore_demoProdReleaseFactory create(BaseCoreModule module,
      Provider<AudioManager> audioManagerProvider,
      Provider<IAudioDecoderFactory> audioDecoderFactoryProvider,
      Provider<IMediaBufferingConfiguration> mediaBufferingConfigurationProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IVideoSynchronizationLogic> videoSynchronizationLogicProvider,
      Provider<WebRtcController> webRtcControllerProvider) {
    return new BaseCoreModule_ProvideAudioAgentHostPlayer$libcore_demoProdReleaseFactory(module, audioManagerProvider, audioDecoderFactoryProvider, mediaBufferingConfigurationProvider, interactionObjectProvider, videoSynchronizationLogicProvider, webRtcControllerProvider);
  }

  /**
   * Direct path for callers that already hold the six instances; it applies the same module call
   * and null check as get.
   */
  public static IAudioPlayer proxyProvideAudioAgentHostPlayer$libcore_demoProdRelease(BaseCoreModule instance,
      AudioManager audioManager, IAudioDecoderFactory audioDecoderFactory,
      IMediaBufferingConfiguration mediaBufferingConfiguration,
      IInteractionObject interactionObject, IVideoSynchronizationLogic videoSynchronizationLogic,
      WebRtcController webRtcController) {
    // A null player from the module throws with this message instead of reaching code that injects
    // IAudioPlayer.
    return Preconditions.checkNotNull(instance.provideAudioAgentHostPlayer$libcore_demoProdRelease(audioManager, audioDecoderFactory, mediaBufferingConfiguration, interactionObject, videoSynchronizationLogic, webRtcController), "Cannot return null from a non-@Nullable @Provides method");
  }
}
