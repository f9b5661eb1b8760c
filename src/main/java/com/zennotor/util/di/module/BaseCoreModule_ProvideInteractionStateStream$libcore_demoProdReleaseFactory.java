/*
 * Exposes the InteractionObjectState Observable that BaseCoreModule builds from an
 * InteractionStateProvider. get() resolves that provider from interactionStateProvider and passes
 * it to provideInteractionStateStream$libcore_demoProdRelease, while the static proxy takes it
 * directly. A null Observable is rejected with the fixed message, so consumers can subscribe
 * without their own null check.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.reactivex.Observable;
import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.InteractionStateProvider;
import com.zennotor.vcc.shared.interaction.InteractionObjectState;

public final class BaseCoreModule_ProvideInteractionStateStream$libcore_demoProdReleaseFactory implements Factory<Observable<InteractionObjectState>> {
  private final BaseCoreModule module;

  /**
   * This Provider of the InteractionStateProvider is queried once per get(), and no instance is
   * kept between calls.
   */
  private final Provider<InteractionStateProvider> interactionStateProvider;

  public BaseCoreModule_ProvideInteractionStateStream$libcore_demoProdReleaseFactory(
      BaseCoreModule module,
      Provider<InteractionStateProvider> interactionStateProvider) {
    this.module = module;
    this.interactionStateProvider = interactionStateProvider;
  }

  public static BaseCoreModule_ProvideInteractionStateStream$libcore_demoProdReleaseFactory create(
      BaseCoreModule module,
      Provider<InteractionStateProvider> interactionStateProvider) {
    return new BaseCoreModule_ProvideInteractionStateStream$libcore_demoProdReleaseFactory(module, interactionStateProvider);
  }

  /**
   * Proxies {@link BaseCoreModule#provideInteractionStateStream$libcore_demoProdRelease(InteractionStateProvider)}.
   */
  public static Observable<InteractionObjectState> proxyProvideInteractionStateStream$libcore_demoProdRelease(
      BaseCoreModule instance, InteractionStateProvider interactionStateProvider) {
    return Preconditions.checkNotNull(instance.provideInteractionStateStream$libcore_demoProdRelease(interactionStateProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Observable<InteractionObjectState> get() {
    // Each call yields whatever Observable the module builds now. Whether consumers share one
    // stream depends on the module or an outer scope.
    return Preconditions.checkNotNull(module.provideInteractionStateStream$libcore_demoProdRelease(interactionStateProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
