/*
 * Supplies the Handler returned by BaseCoreModule.androidMainHandler. Both get and the static
 * proxy call that module method on every request and reject a null result; create is a static
 * equivalent of the constructor.
 */
package com.zennotor.util.di.module;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseCoreModule_AndroidMainHandlerFactory implements Factory<Handler> {
  private final BaseCoreModule module;

  public BaseCoreModule_AndroidMainHandlerFactory(BaseCoreModule module) {
    this.module = module;
  }

  @Override
  public Handler get() {
    return proxyAndroidMainHandler(module);
  }

  public static BaseCoreModule_AndroidMainHandlerFactory create(BaseCoreModule module) {
    return new BaseCoreModule_AndroidMainHandlerFactory(module);
  }

  public static Handler proxyAndroidMainHandler(BaseCoreModule instance) {
    // A null from the module throws with this message instead of reaching the code that asked for
    // the Handler.
    return Preconditions.checkNotNull(instance.androidMainHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
