/*
 * Reads a Boolean flag from BaseCoreModule, computed from the BaseCoreFactory that
 * coreFactoryProvider supplies on each get(). Unlike the other factories here, it has no static
 * proxy and no null check, so whatever the module method yields is returned as is.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.zennotor.util.di.factory.BaseCoreFactory;

public final class BaseCoreModule_ProvideIsBzwbkFeaturesEnabled$libcore_demoProdReleaseFactory implements Factory<Boolean> {
  private final BaseCoreModule module;

  private final Provider<BaseCoreFactory> coreFactoryProvider;

  public BaseCoreModule_ProvideIsBzwbkFeaturesEnabled$libcore_demoProdReleaseFactory(
      BaseCoreModule module, Provider<BaseCoreFactory> coreFactoryProvider) {
    this.module = module;
    this.coreFactoryProvider = coreFactoryProvider;
  }

  public static BaseCoreModule_ProvideIsBzwbkFeaturesEnabled$libcore_demoProdReleaseFactory create(
      BaseCoreModule module, Provider<BaseCoreFactory> coreFactoryProvider) {
    return new BaseCoreModule_ProvideIsBzwbkFeaturesEnabled$libcore_demoProdReleaseFactory(module, coreFactoryProvider);
  }

  @Override
  public Boolean get() {
    // A new BaseCoreFactory lookup runs on every call, so the flag reflects the factory the
    // provider yields at that time.
    return module.provideIsBzwbkFeaturesEnabled$libcore_demoProdRelease(coreFactoryProvider.get());
  }
}
