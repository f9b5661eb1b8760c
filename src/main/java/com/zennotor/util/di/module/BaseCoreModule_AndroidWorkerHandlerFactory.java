/*
 * Supplies the Handler returned by BaseCoreModule.androidWorkerHandler. get delegates to the
 * static proxy, which calls the module on every request and rejects a null result; create is a
 * static equivalent of the constructor.
 */
package com.zennotor.util.di.module;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseCoreModule_AndroidWorkerHandlerFactory implements Factory<Handler> {
  private final BaseCoreModule module;

  public BaseCoreModule_AndroidWorkerHandlerFactory(BaseCoreModule module) {
    this.module = module;
  }

  @Override
  public Handler get() {
    return proxyAndroidWorkerHandler(module);
  }

  public static BaseCoreModule_AndroidWorkerHandlerFactory create(BaseCoreModule module) {
    return new BaseCoreModule_AndroidWorkerHandlerFactory(module);
  }

  public static Handler proxyAndroidWorkerHandler(BaseCoreModule instance) {
    // Nothing is cached here, so repeated get calls reach androidWorkerHandler each time; a null
    // result throws with this message.
    return Preconditions.checkNotNull(instance.androidWorkerHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
