/*
 * Supplies a Boolean flag by handing a BaseCoreFactory to the module's
 * provideIsDateSeparatorEnabled$libcore_demoProdRelease method and returning its answer. The
 * BaseCoreFactory is pulled from its provider on each request.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.zennotor.util.di.factory.BaseCoreFactory;

public final class BaseCoreModule_ProvideIsDateSeparatorEnabled$libcore_demoProdReleaseFactory
    implements Factory<Boolean> {
  private final BaseCoreModule module;

  private final Provider<BaseCoreFactory> coreFactoryProvider;

  public BaseCoreModule_ProvideIsDateSeparatorEnabled$libcore_demoProdReleaseFactory(
      BaseCoreModule module, Provider<BaseCoreFactory> coreFactoryProvider) {
    this.module = module;
    this.coreFactoryProvider = coreFactoryProvider;
  }

  @Override
  public Boolean get() {
    // The core factory is fetched again on every call, and the module's answer is passed back with
    // no null check or caching of its own.
    return module.provideIsDateSeparatorEnabled$libcore_demoProdRelease(coreFactoryProvider.get());
  }

  public static BaseCoreModule_ProvideIsDateSeparatorEnabled$libcore_demoProdReleaseFactory create(
      BaseCoreModule module, Provider<BaseCoreFactory> coreFactoryProvider) {
    return new BaseCoreModule_ProvideIsDateSeparatorEnabled$libcore_demoProdReleaseFactory(
        module, coreFactoryProvider);
  }
}
