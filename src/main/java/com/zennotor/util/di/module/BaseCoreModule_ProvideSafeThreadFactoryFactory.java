/*
 * Supplies an ISafeThreadFactory from the module's argument-free provideSafeThreadFactory method.
 * Both get and the static proxy end in that call, and the proxy throws NullPointerException if it
 * returns null.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.zennotor.util.threading.ISafeThreadFactory;

public final class BaseCoreModule_ProvideSafeThreadFactoryFactory
    implements Factory<ISafeThreadFactory> {
  private final BaseCoreModule module;

  public BaseCoreModule_ProvideSafeThreadFactoryFactory(BaseCoreModule module) {
    this.module = module;
  }

  @Override
  public ISafeThreadFactory get() {
    // No caching happens here: each call reaches the module, so whether instances are shared
    // depends on provideSafeThreadFactory.
    return proxyProvideSafeThreadFactory(module);
  }

  public static BaseCoreModule_ProvideSafeThreadFactoryFactory create(BaseCoreModule module) {
    return new BaseCoreModule_ProvideSafeThreadFactoryFactory(module);
  }

  public static ISafeThreadFactory proxyProvideSafeThreadFactory(BaseCoreModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSafeThreadFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
