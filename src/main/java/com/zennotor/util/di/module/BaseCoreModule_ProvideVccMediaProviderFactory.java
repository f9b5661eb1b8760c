/*
 * Supplies an IVccMediaProvider by forwarding to BaseCoreModule.provideVccMediaProvider(), and
 * get() goes through the static proxy so both paths share one null check.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.zennotor.vcc.android.business.IVccMediaProvider;

public final class BaseCoreModule_ProvideVccMediaProviderFactory implements Factory<IVccMediaProvider> {
  private final BaseCoreModule module;

  public BaseCoreModule_ProvideVccMediaProviderFactory(BaseCoreModule module) {
    this.module = module;
  }

  @Override
  public IVccMediaProvider get() {
    return proxyProvideVccMediaProvider(module);
  }

  public static BaseCoreModule_ProvideVccMediaProviderFactory create(BaseCoreModule module) {
    return new BaseCoreModule_ProvideVccMediaProviderFactory(module);
  }

  public static IVccMediaProvider proxyProvideVccMediaProvider(BaseCoreModule instance) {
    // A null result from the module throws with the message below instead of reaching the caller;
    // nothing is cached, so every call reaches the module method again.
    return Preconditions.checkNotNull(instance.provideVccMediaProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
