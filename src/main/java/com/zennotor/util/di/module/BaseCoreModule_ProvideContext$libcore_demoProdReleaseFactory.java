/*
 * Supplies the Context held by BaseCoreModule: get() and the static proxy both call
 * provideContext$libcore_demoProdRelease on a module instance and reject a null result. Nothing is
 * cached, so each get() asks the module again.
 */
package com.zennotor.util.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseCoreModule_ProvideContext$libcore_demoProdReleaseFactory implements Factory<Context> {
  /**
   * This module instance backs every get() and is fixed at construction.
   */
  private final BaseCoreModule module;

  public BaseCoreModule_ProvideContext$libcore_demoProdReleaseFactory(BaseCoreModule module) {
    this.module = module;
  }

  public static BaseCoreModule_ProvideContext$libcore_demoProdReleaseFactory create(BaseCoreModule module) {
    return new BaseCoreModule_ProvideContext$libcore_demoProdReleaseFactory(module);
  }

  /**
   * Proxies {@link BaseCoreModule#provideContext$libcore_demoProdRelease()}.
   */
  public static Context proxyProvideContext$libcore_demoProdRelease(BaseCoreModule instance) {
    return Preconditions.checkNotNull(instance.provideContext$libcore_demoProdRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(module.provideContext$libcore_demoProdRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
