/*
 * Dagger factory that builds a Vp8ConfigurationProvider from providers of its two dependencies,
 * resolving both each time get is called.
 */
package com.zennotor.vcc.android.encoding.video.encoder;

import dagger.internal.Factory;
import com.google.gson.Gson;
import javax.inject.Provider;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;

public final class Vp8ConfigurationProvider_Factory implements Factory<Vp8ConfigurationProvider> {
  private final Provider<IClientApplicationConfigurationProvider> configurationProvider;

  private final Provider<Gson> gsonProvider;

  public Vp8ConfigurationProvider_Factory(
      Provider<IClientApplicationConfigurationProvider> configurationProvider,
      Provider<Gson> gsonProvider) {
    this.configurationProvider = configurationProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Each call constructs a new Vp8ConfigurationProvider; this class keeps no instance between
   * calls.
   */
  @Override
  public Vp8ConfigurationProvider get() {
    return new Vp8ConfigurationProvider(
        configurationProvider.get(),
        gsonProvider.get());
  }

  /**
   * Static creation method, equivalent to calling the constructor with the same two providers.
   */
  public static Vp8ConfigurationProvider_Factory create(
      Provider<IClientApplicationConfigurationProvider> configurationProvider,
      Provider<Gson> gsonProvider) {
    return new Vp8ConfigurationProvider_Factory(configurationProvider, gsonProvider);
  }
}
