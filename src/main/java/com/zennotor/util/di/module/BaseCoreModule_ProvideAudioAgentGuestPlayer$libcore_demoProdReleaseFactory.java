/*
 * Produces an IAudioPlayer by calling
 * BaseCoreModule.provideAudioAgentGuestPlayer$libcore_demoProdRelease with six injected
 * dependencies. The constructor, or create, stores the module and one Provider per dependency.
 * Each get then pulls a value from every Provider and passes them to the static proxy, which calls
 * the module method and rejects a null result. No player is kept here, so every get runs the
 * module method again.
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

public final class BaseCoreModule_ProvideAudioAgentGuestPlayer$libcore_demoProdReleaseFactory implements Factory<IAudioPlayer> {
  /**
   * Dereferenced on every get, so it must be non-null; the constructor does not check it.
   */
  private final BaseCoreModule module;

  /**
   * Providers are held rather than their values, so nothing is created at construction time; a
   * dependency that cannot be built fails on the first get instead.
   */
  private final Provider<AudioManager> audioManagerProvider;

  private final Provider<IAudioDecoderFactory> audioDecoderFactoryProvider;

  private final Provider<IMediaBufferingConfiguration> mediaBufferingConfigurationProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<IVideoSynchronizationLogic> videoSynchronizationLogicProvider;

  private final Provider<WebRtcController> webRtcControllerProvider;

  public BaseCoreModule_ProvideAudioAgentGuestPlayer$libcore_demoProdReleaseFactory(BaseCoreModule module,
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
    // Java evaluates these six Provider.get calls left to right, so all dependencies exist, in
    // this order, before the module method is called with them.
    return proxyProvideAudioAgentGuestPlayer$libcore_demoProdRelease(module, audioManagerProvider.get(), audioDecoderFactoryProvider.get(), mediaBufferingConfigurationProvider.get(), interactionObjectProvider.get(), videoSynchronizationLogicProvider.get(), webRtcControllerProvider.get());
  }

  /**
   * Static counterpart of the constructor that takes the same arguments in the same order; it
   * checks none of them, so a null Provider shows up only as an exception inside get.
   */
  public static BaseCoreModule_ProvideAudioAgentGuestPlayer$libcore_demoProdReleaseFactory create(BaseCoreModule module,
      Provider<AudioManager> audioManagerProvider,
      Provider<IAudioDecoderFactory> audioDecoderFactoryProvider,
      Provider<IMediaBufferingConfiguration> mediaBufferingConfigurationProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IVideoSynchronizationLogic> videoSynchronizationLogicProvider,
      Provider<WebRtcController> webRtcControllerProvider) {
    return new BaseCoreModule_ProvideAudioAgentGuestPlayer$libcore_demoProdReleaseFactory(module, audioManagerProvider, audioDecoderFactoryProvider, mediaBufferingConfigurationProvider, interactionObjectProvider, videoSynchronizationLogicProvider, webRtcControllerProvider);
  }

  /**
   * Lets a caller that already holds the six instances obtain a player directly, without going
   * through Providers, while keeping the same null check.
   */
  public static IAudioPlayer proxyProvideAudioAgentGuestPlayer$libcore_demoProdRelease(BaseCoreModule instance,
      AudioManager audioManager, IAudioDecoderFactory audioDecoderFactory,
      IMediaBufferingConfiguration mediaBufferingConfiguration,
      IInteractionObject interactionObject, IVideoSynchronizationLogic videoSynchronizationLogic,
      WebRtcController webRtcController) {
    // A null player from the module throws with this message rather than being handed to an
    // injection site.
    return Preconditions.checkNotNull(instance.provideAudioAgentGuestPlayer$libcore_demoProdRelease(audioManager, audioDecoderFactory, mediaBufferingConfiguration, interactionObject, videoSynchronizationLogic, webRtcController), "Cannot return null from a non-@Nullable @Provides method");
  }
}
