/*
 * Provides the FastCustomizationConfig that BaseCoreModule returns and takes no inputs from other
 * bindings. get() calls provideFastCustomizationConfig on the module each time, and the static
 * proxy does the same for an explicit instance. Either path throws with the fixed message rather
 * than hand out null.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig;

public final class BaseCoreModule_ProvideFastCustomizationConfigFactory implements Factory<FastCustomizationConfig> {
  private final BaseCoreModule module;

  public BaseCoreModule_ProvideFastCustomizationConfigFactory(BaseCoreModule module) {
    this.module = module;
  }

  public static BaseCoreModule_ProvideFastCustomizationConfigFactory create(BaseCoreModule module) {
    return new BaseCoreModule_ProvideFastCustomizationConfigFactory(module);
  }

  /**
   * Proxies {@link BaseCoreModule#provideFastCustomizationConfig()}.
   */
  public static FastCustomizationConfig proxyProvideFastCustomizationConfig(BaseCoreModule instance) {
    // Code that already holds a module can call this instead of a Factory instance and still gets
    // the same null check.
    return Preconditions.checkNotNull(instance.provideFastCustomizationConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FastCustomizationConfig get() {
    return Preconditions.checkNotNull(module.provideFastCustomizationConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
