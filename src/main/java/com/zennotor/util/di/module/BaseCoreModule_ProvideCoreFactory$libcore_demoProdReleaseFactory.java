/*
 * Exposes the BaseCoreFactory from BaseCoreModule as a Factory. get() delegates to
 * provideCoreFactory$libcore_demoProdRelease on the stored module, and the static proxy does the
 * same on an instance the caller passes in. Both throw with the fixed message if the module
 * returns null, so consumers never receive a null BaseCoreFactory.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.zennotor.util.di.factory.BaseCoreFactory;

public final class BaseCoreModule_ProvideCoreFactory$libcore_demoProdReleaseFactory implements Factory<BaseCoreFactory> {
  private final BaseCoreModule module;

  public BaseCoreModule_ProvideCoreFactory$libcore_demoProdReleaseFactory(BaseCoreModule module) {
    this.module = module;
  }

  /**
   * Does the same as the constructor, but gives wiring code a static entry point.
   */
  public static BaseCoreModule_ProvideCoreFactory$libcore_demoProdReleaseFactory create(BaseCoreModule module) {
    return new BaseCoreModule_ProvideCoreFactory$libcore_demoProdReleaseFactory(module);
  }

  /**
   * Proxies {@link BaseCoreModule#provideCoreFactory$libcore_demoProdRelease()}.
   */
  public static BaseCoreFactory proxyProvideCoreFactory$libcore_demoProdRelease(BaseCoreModule instance) {
    return Preconditions.checkNotNull(instance.provideCoreFactory$libcore_demoProdRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BaseCoreFactory get() {
    return Preconditions.checkNotNull(module.provideCoreFactory$libcore_demoProdRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
