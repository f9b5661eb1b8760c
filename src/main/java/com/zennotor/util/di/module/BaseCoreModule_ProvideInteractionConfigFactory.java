/*
 * Provides the InteractionConfig returned by BaseCoreModule, either through get() on the stored
 * module or through the static proxy on a given instance. Both throw with the fixed message
 * instead of returning null. The Ion factory in this package takes a Provider of InteractionConfig
 * as one of its inputs.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;

public final class BaseCoreModule_ProvideInteractionConfigFactory implements Factory<InteractionConfig> {
  private final BaseCoreModule module;

  public BaseCoreModule_ProvideInteractionConfigFactory(BaseCoreModule module) {
    this.module = module;
  }

  public static BaseCoreModule_ProvideInteractionConfigFactory create(BaseCoreModule module) {
    return new BaseCoreModule_ProvideInteractionConfigFactory(module);
  }

  /**
   * Proxies {@link BaseCoreModule#provideInteractionConfig()}.
   */
  public static InteractionConfig proxyProvideInteractionConfig(BaseCoreModule instance) {
    return Preconditions.checkNotNull(instance.provideInteractionConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public InteractionConfig get() {
    return Preconditions.checkNotNull(module.provideInteractionConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
