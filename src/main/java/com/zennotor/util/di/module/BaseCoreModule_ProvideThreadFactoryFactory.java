/*
 * Supplies a java.util.concurrent ThreadFactory from the module's parameterless
 * provideThreadFactory method. get forwards to the static proxy, which enforces a non-null result.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ThreadFactory;

public final class BaseCoreModule_ProvideThreadFactoryFactory implements Factory<ThreadFactory> {
  private final BaseCoreModule module;

  public BaseCoreModule_ProvideThreadFactoryFactory(BaseCoreModule module) {
    this.module = module;
  }

  @Override
  public ThreadFactory get() {
    return proxyProvideThreadFactory(module);
  }

  public static BaseCoreModule_ProvideThreadFactoryFactory create(BaseCoreModule module) {
    return new BaseCoreModule_ProvideThreadFactoryFactory(module);
  }

  public static ThreadFactory proxyProvideThreadFactory(BaseCoreModule instance) {
    // A null ThreadFactory throws NullPointerException here, so dependents never receive null
    // through this factory.
    return Preconditions.checkNotNull(instance.provideThreadFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
