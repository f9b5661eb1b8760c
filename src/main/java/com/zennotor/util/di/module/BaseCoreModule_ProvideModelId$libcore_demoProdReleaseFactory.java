/*
 * Supplies a String from the module's provideModelId$libcore_demoProdRelease method, which takes
 * no inputs, so the factory holds only the module. get delegates to the static proxy, which
 * enforces a non-null result.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseCoreModule_ProvideModelId$libcore_demoProdReleaseFactory
    implements Factory<String> {
  private final BaseCoreModule module;

  public BaseCoreModule_ProvideModelId$libcore_demoProdReleaseFactory(BaseCoreModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return proxyProvideModelId$libcore_demoProdRelease(module);
  }

  public static BaseCoreModule_ProvideModelId$libcore_demoProdReleaseFactory create(BaseCoreModule module) {
    return new BaseCoreModule_ProvideModelId$libcore_demoProdReleaseFactory(module);
  }

  public static String proxyProvideModelId$libcore_demoProdRelease(BaseCoreModule instance) {
    // Each get calls the module again, and a null return fails here with NullPointerException
    // rather than later in a consumer.
    return Preconditions.checkNotNull(
        instance.provideModelId$libcore_demoProdRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
