/*
 * Creates VideoStreamingConfig for dependency injection. The provider is stored at construction
 * and resolved again on every get, and each get builds a new config; create is a static shortcut
 * for the constructor.
 */
package com.zennotor.vcc.shared.media.video;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.zennotor.vcc.android.encoding.video.encoder.IVp8ConfigurationProvider;

public final class VideoStreamingConfig_Factory implements Factory<VideoStreamingConfig> {
  private final Provider<IVp8ConfigurationProvider> vp8ConfigurationProvider;

  public VideoStreamingConfig_Factory(Provider<IVp8ConfigurationProvider> vp8ConfigurationProvider) {
    this.vp8ConfigurationProvider = vp8ConfigurationProvider;
  }

  @Override
  public VideoStreamingConfig get() {
    return new VideoStreamingConfig(vp8ConfigurationProvider.get());
  }

  public static VideoStreamingConfig_Factory create(Provider<IVp8ConfigurationProvider> vp8ConfigurationProvider) {
    return new VideoStreamingConfig_Factory(vp8ConfigurationProvider);
  }
}
