/*
 * Yields Android Resources by passing a Context, fetched from its provider on each get, to the
 * module's provideResources$libcore_demoProdRelease method via the static proxy. The proxy is the
 * one place the null check happens. So get, and any caller using the proxy directly, receives
 * either a non-null Resources or a NullPointerException.
 */
package com.zennotor.util.di.module;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BaseCoreModule_ProvideResources$libcore_demoProdReleaseFactory
    implements Factory<Resources> {
  private final BaseCoreModule module;

  private final Provider<Context> contextProvider;

  public BaseCoreModule_ProvideResources$libcore_demoProdReleaseFactory(
      BaseCoreModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Resources get() {
    // The Context is obtained before the module call, so if the provider throws, the module is
    // never called.
    return proxyProvideResources$libcore_demoProdRelease(module, contextProvider.get());
  }

  public static BaseCoreModule_ProvideResources$libcore_demoProdReleaseFactory create(
      BaseCoreModule module, Provider<Context> contextProvider) {
    return new BaseCoreModule_ProvideResources$libcore_demoProdReleaseFactory(
        module, contextProvider);
  }

  public static Resources proxyProvideResources$libcore_demoProdRelease(
      BaseCoreModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideResources$libcore_demoProdRelease(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
