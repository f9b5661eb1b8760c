/*
 * Builds an Ion instance through BaseCoreModule from a Gson and an InteractionConfig. get() pulls
 * the Gson from gsonProvider first and then the config from configProvider, passing both to
 * provideIon. The static proxy accepts both values ready-made. A null Ion from the module throws
 * with the fixed message.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.google.gson.Gson;
import com.koushikdutta.ion.Ion;
import javax.inject.Provider;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;

public final class BaseCoreModule_ProvideIonFactory implements Factory<Ion> {
  private final BaseCoreModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<InteractionConfig> configProvider;

  public BaseCoreModule_ProvideIonFactory(BaseCoreModule module, Provider<Gson> gsonProvider,
      Provider<InteractionConfig> configProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.configProvider = configProvider;
  }

  public static BaseCoreModule_ProvideIonFactory create(BaseCoreModule module,
      Provider<Gson> gsonProvider, Provider<InteractionConfig> configProvider) {
    return new BaseCoreModule_ProvideIonFactory(module, gsonProvider, configProvider);
  }

  /**
   * Proxies {@link BaseCoreModule#provideIon(Gson, InteractionConfig)}.
   */
  public static Ion proxyProvideIon(BaseCoreModule instance, Gson gson, InteractionConfig config) {
    return Preconditions.checkNotNull(instance.provideIon(gson, config), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Ion get() {
    // Both arguments are resolved eagerly on every call, unlike the Lazy Gson given to the
    // serializer factory, so a failure in either provider stops construction here.
    return Preconditions.checkNotNull(module.provideIon(gsonProvider.get(), configProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
