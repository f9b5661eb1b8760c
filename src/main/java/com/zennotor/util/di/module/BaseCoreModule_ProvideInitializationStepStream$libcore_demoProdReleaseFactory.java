/*
 * Derives an Observable of InitializationStep from an InitializationStateProvider via
 * BaseCoreModule. get() obtains the state provider from initializationStateProvider, then calls
 * provideInitializationStepStream$libcore_demoProdRelease with it. The static proxy accepts a
 * state provider that has already been obtained. A null Observable from the module throws with the
 * fixed message.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.reactivex.Observable;
import com.zennotor.vcc.android.components.initializing.state.InitializationStateProvider;

public final class BaseCoreModule_ProvideInitializationStepStream$libcore_demoProdReleaseFactory implements Factory<Observable<InitializationStateProvider.InitializationStep>> {
  private final BaseCoreModule module;

  /**
   * This wraps the state provider rather than holding it, and its get() runs once per get() of
   * this factory.
   */
  private final Provider<InitializationStateProvider> initializationStateProvider;

  public BaseCoreModule_ProvideInitializationStepStream$libcore_demoProdReleaseFactory(
      BaseCoreModule module,
      Provider<InitializationStateProvider> initializationStateProvider) {
    this.module = module;
    this.initializationStateProvider = initializationStateProvider;
  }

  public static BaseCoreModule_ProvideInitializationStepStream$libcore_demoProdReleaseFactory create(
      BaseCoreModule module,
      Provider<InitializationStateProvider> initializationStateProvider) {
    return new BaseCoreModule_ProvideInitializationStepStream$libcore_demoProdReleaseFactory(module, initializationStateProvider);
  }

  /**
   * Proxies {@link BaseCoreModule#provideInitializationStepStream$libcore_demoProdRelease(InitializationStateProvider)}.
   */
  public static Observable<InitializationStateProvider.InitializationStep> proxyProvideInitializationStepStream$libcore_demoProdRelease(
      BaseCoreModule instance, InitializationStateProvider initializationStateProvider) {
    return Preconditions.checkNotNull(instance.provideInitializationStepStream$libcore_demoProdRelease(initializationStateProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Observable<InitializationStateProvider.InitializationStep> get() {
    // The state provider is resolved first. If resolving it throws, for example on a null it
    // rejects, that failure appears here before the module is called.
    return Preconditions.checkNotNull(module.provideInitializationStepStream$libcore_demoProdRelease(initializationStateProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
