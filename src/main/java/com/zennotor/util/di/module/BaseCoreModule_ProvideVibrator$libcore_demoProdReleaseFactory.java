/*
 * Supplies a Vibrator: get() first resolves the Context provider, then hands that Context to the
 * module's provide method through the static proxy, which rejects a null result.
 */
package com.zennotor.util.di.module;

import android.content.Context;
import android.os.Vibrator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BaseCoreModule_ProvideVibrator$libcore_demoProdReleaseFactory implements Factory<Vibrator> {
  private final BaseCoreModule module;

  /**
   * Resolved anew on every get() call, so the Context passed to the module is whatever this
   * provider yields at that moment.
   */
  private final Provider<Context> contextProvider;

  public BaseCoreModule_ProvideVibrator$libcore_demoProdReleaseFactory(BaseCoreModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Vibrator get() {
    return proxyProvideVibrator$libcore_demoProdRelease(module, contextProvider.get());
  }

  public static BaseCoreModule_ProvideVibrator$libcore_demoProdReleaseFactory create(
      BaseCoreModule module, Provider<Context> contextProvider) {
    return new BaseCoreModule_ProvideVibrator$libcore_demoProdReleaseFactory(module, contextProvider);
  }

  public static Vibrator proxyProvideVibrator$libcore_demoProdRelease(BaseCoreModule instance,
      Context context) {
    // A null Vibrator from the module throws here rather than being returned to the caller.
    return Preconditions.checkNotNull(instance.provideVibrator$libcore_demoProdRelease(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
