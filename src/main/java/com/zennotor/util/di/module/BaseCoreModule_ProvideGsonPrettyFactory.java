/*
 * Hands out the Gson that BaseCoreModule builds in provideGsonPretty, through get() or the static
 * proxy, and throws with the fixed message on a null result. Each get() asks the module again.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.google.gson.Gson;

public final class BaseCoreModule_ProvideGsonPrettyFactory implements Factory<Gson> {
  private final BaseCoreModule module;

  public BaseCoreModule_ProvideGsonPrettyFactory(BaseCoreModule module) {
    this.module = module;
  }

  public static BaseCoreModule_ProvideGsonPrettyFactory create(BaseCoreModule module) {
    return new BaseCoreModule_ProvideGsonPrettyFactory(module);
  }

  /**
   * Proxies {@link BaseCoreModule#provideGsonPretty()}.
   */
  public static Gson proxyProvideGsonPretty(BaseCoreModule instance) {
    return Preconditions.checkNotNull(instance.provideGsonPretty(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Gson get() {
    // Any single-instance behaviour must come from the module or from a wrapper around this
    // factory.
    return Preconditions.checkNotNull(module.provideGsonPretty(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
