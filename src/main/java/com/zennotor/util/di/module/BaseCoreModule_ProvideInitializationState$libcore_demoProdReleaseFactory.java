/*
 * Provides the InitializationStateProvider that BaseCoreModule returns, with no dependencies of
 * its own. The step-stream factory in this package consumes a Provider of this same type. get()
 * and the static proxy both throw with the fixed message on a null result.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.zennotor.vcc.android.components.initializing.state.InitializationStateProvider;

public final class BaseCoreModule_ProvideInitializationState$libcore_demoProdReleaseFactory implements Factory<InitializationStateProvider> {
  private final BaseCoreModule module;

  public BaseCoreModule_ProvideInitializationState$libcore_demoProdReleaseFactory(BaseCoreModule module) {
    this.module = module;
  }

  public static BaseCoreModule_ProvideInitializationState$libcore_demoProdReleaseFactory create(BaseCoreModule module) {
    return new BaseCoreModule_ProvideInitializationState$libcore_demoProdReleaseFactory(module);
  }

  /**
   * Proxies {@link BaseCoreModule#provideInitializationState$libcore_demoProdRelease()}.
   */
  public static InitializationStateProvider proxyProvideInitializationState$libcore_demoProdRelease(
      BaseCoreModule instance) {
    return Preconditions.checkNotNull(instance.provideInitializationState$libcore_demoProdRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public InitializationStateProvider get() {
    // Each call asks the module again. If the step stream and other consumers must see one shared
    // state holder, the module or an outer scope has to supply it.
    return Preconditions.checkNotNull(module.provideInitializationState$libcore_demoProdRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
