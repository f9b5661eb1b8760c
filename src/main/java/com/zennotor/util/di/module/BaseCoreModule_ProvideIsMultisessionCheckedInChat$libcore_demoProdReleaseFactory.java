/*
 * Answers a Boolean setting by fetching a BaseCoreFactory from its provider and passing it to the
 * module's provideIsMultisessionCheckedInChat$libcore_demoProdRelease method on every request.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.zennotor.util.di.factory.BaseCoreFactory;

public final class BaseCoreModule_ProvideIsMultisessionCheckedInChat$libcore_demoProdReleaseFactory
    implements Factory<Boolean> {
  private final BaseCoreModule module;

  private final Provider<BaseCoreFactory> coreFactoryProvider;

  public BaseCoreModule_ProvideIsMultisessionCheckedInChat$libcore_demoProdReleaseFactory(
      BaseCoreModule module, Provider<BaseCoreFactory> coreFactoryProvider) {
    this.module = module;
    this.coreFactoryProvider = coreFactoryProvider;
  }

  @Override
  public Boolean get() {
    // Other factories here wrap their module call in Preconditions.checkNotNull, but this one
    // returns the module's Boolean directly, with no check of its own.
    return module.provideIsMultisessionCheckedInChat$libcore_demoProdRelease(
        coreFactoryProvider.get());
  }

  public static BaseCoreModule_ProvideIsMultisessionCheckedInChat$libcore_demoProdReleaseFactory create(
      BaseCoreModule module, Provider<BaseCoreFactory> coreFactoryProvider) {
    return new BaseCoreModule_ProvideIsMultisessionCheckedInChat$libcore_demoProdReleaseFactory(
        module, coreFactoryProvider);
  }
}
