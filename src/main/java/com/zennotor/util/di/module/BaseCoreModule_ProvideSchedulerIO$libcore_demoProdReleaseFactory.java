/*
 * Provides the RxJava Scheduler produced by the module's
 * provideSchedulerIO$libcore_demoProdRelease, which takes no dependencies. get delegates to the
 * static proxy, which refuses a null Scheduler.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class BaseCoreModule_ProvideSchedulerIO$libcore_demoProdReleaseFactory
    implements Factory<Scheduler> {
  private final BaseCoreModule module;

  public BaseCoreModule_ProvideSchedulerIO$libcore_demoProdReleaseFactory(BaseCoreModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return proxyProvideSchedulerIO$libcore_demoProdRelease(module);
  }

  public static BaseCoreModule_ProvideSchedulerIO$libcore_demoProdReleaseFactory create(BaseCoreModule module) {
    return new BaseCoreModule_ProvideSchedulerIO$libcore_demoProdReleaseFactory(module);
  }

  public static Scheduler proxyProvideSchedulerIO$libcore_demoProdRelease(BaseCoreModule instance) {
    // The module is asked again on every get, so whether the same Scheduler comes back each time
    // is up to the module, not this factory.
    return Preconditions.checkNotNull(
        instance.provideSchedulerIO$libcore_demoProdRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
