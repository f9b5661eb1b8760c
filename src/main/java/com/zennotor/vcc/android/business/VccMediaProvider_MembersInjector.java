/*
 * Fills the injectable fields of an existing VccMediaProvider: two audio players, two video
 * players, an audio streamer and a video streamer. injectMembers takes one value from each
 * provider and writes it straight into the matching field through the static setters. Callers can
 * also use those setters to set a single field. Because the fields are assigned directly, they
 * must stay visible to this class.
 */
package com.zennotor.vcc.android.business;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.zennotor.vcc.shared.media.audio.IAudioPlayer;
import com.zennotor.vcc.shared.media.audio.IAudioStreamer;
import com.zennotor.vcc.shared.media.video.IVideoPlayer;
import com.zennotor.vcc.shared.media.video.IVideoStreamer;

public final class VccMediaProvider_MembersInjector implements MembersInjector<VccMediaProvider> {
  /**
   * The host and guest audio players share the IAudioPlayer type, and the host and guest video
   * players share IVideoPlayer. Each pair is told apart only by argument position, so swapping
   * constructor arguments would swap the players without any compile error.
   */
  private final Provider<IAudioPlayer> injectAudioAgentHostPlayerProvider;

  private final Provider<IAudioPlayer> injectAudioAgentGuestPlayerProvider;

  private final Provider<IVideoPlayer> injectVideoAgentHostPlayerProvider;

  private final Provider<IVideoPlayer> injectVideoAgentGuestPlayerProvider;

  private final Provider<IAudioStreamer> injectAudioStreamerProvider;

  private final Provider<IVideoStreamer> injectVideoStreamerProvider;

  public VccMediaProvider_MembersInjector(
      Provider<IAudioPlayer> injectAudioAgentHostPlayerProvider,
      Provider<IAudioPlayer> injectAudioAgentGuestPlayerProvider,
      Provider<IVideoPlayer> injectVideoAgentHostPlayerProvider,
      Provider<IVideoPlayer> injectVideoAgentGuestPlayerProvider,
      Provider<IAudioStreamer> injectAudioStreamerProvider,
      Provider<IVideoStreamer> injectVideoStreamerProvider) {
    this.injectAudioAgentHostPlayerProvider = injectAudioAgentHostPlayerProvider;
    this.injectAudioAgentGuestPlayerProvider = injectAudioAgentGuestPlayerProvider;
    this.injectVideoAgentHostPlayerProvider = injectVideoAgentHostPlayerProvider;
    this.injectVideoAgentGuestPlayerProvider = injectVideoAgentGuestPlayerProvider;
    this.injectAudioStreamerProvider = injectAudioStreamerProvider;
    this.injectVideoStreamerProvider = injectVideoStreamerProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, with providers in the same order as the
   * constructor.
   */
  public static MembersInjector<VccMediaProvider> create(
      Provider<IAudioPlayer> injectAudioAgentHostPlayerProvider,
      Provider<IAudioPlayer> injectAudioAgentGuestPlayerProvider,
      Provider<IVideoPlayer> injectVideoAgentHostPlayerProvider,
      Provider<IVideoPlayer> injectVideoAgentGuestPlayerProvider,
      Provider<IAudioStreamer> injectAudioStreamerProvider,
      Provider<IVideoStreamer> injectVideoStreamerProvider) {
    return new VccMediaProvider_MembersInjector(injectAudioAgentHostPlayerProvider, injectAudioAgentGuestPlayerProvider, injectVideoAgentHostPlayerProvider, injectVideoAgentGuestPlayerProvider, injectAudioStreamerProvider, injectVideoStreamerProvider);
  }

  /**
   * Writes the given value into the field as it is, replacing any earlier value.
   */
  public static void injectInjectAudioAgentGuestPlayer(VccMediaProvider instance,
      IAudioPlayer injectAudioAgentGuestPlayer) {
    instance.injectAudioAgentGuestPlayer = injectAudioAgentGuestPlayer;
  }

  public static void injectInjectAudioAgentHostPlayer(VccMediaProvider instance,
      IAudioPlayer injectAudioAgentHostPlayer) {
    instance.injectAudioAgentHostPlayer = injectAudioAgentHostPlayer;
  }

  public static void injectInjectAudioStreamer(VccMediaProvider instance,
      IAudioStreamer injectAudioStreamer) {
    instance.injectAudioStreamer = injectAudioStreamer;
  }

  public static void injectInjectVideoAgentGuestPlayer(VccMediaProvider instance,
      IVideoPlayer injectVideoAgentGuestPlayer) {
    instance.injectVideoAgentGuestPlayer = injectVideoAgentGuestPlayer;
  }

  public static void injectInjectVideoAgentHostPlayer(VccMediaProvider instance,
      IVideoPlayer injectVideoAgentHostPlayer) {
    instance.injectVideoAgentHostPlayer = injectVideoAgentHostPlayer;
  }

  public static void injectInjectVideoStreamer(VccMediaProvider instance,
      IVideoStreamer injectVideoStreamer) {
    instance.injectVideoStreamer = injectVideoStreamer;
  }

  @Override
  public void injectMembers(VccMediaProvider instance) {
    // Each provider is asked once per call, so whether two injected instances share objects
    // depends on what the providers return.
    injectInjectAudioAgentHostPlayer(instance, injectAudioAgentHostPlayerProvider.get());
    injectInjectAudioAgentGuestPlayer(instance, injectAudioAgentGuestPlayerProvider.get());
    injectInjectVideoAgentHostPlayer(instance, injectVideoAgentHostPlayerProvider.get());
    injectInjectVideoAgentGuestPlayer(instance, injectVideoAgentGuestPlayerProvider.get());
    injectInjectAudioStreamer(instance, injectAudioStreamerProvider.get());
    injectInjectVideoStreamer(instance, injectVideoStreamerProvider.get());
  }
}
