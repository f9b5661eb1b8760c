/*
 * Supplies a File to the dependency-injection graph by passing a Context from contextProvider to
 * BaseCoreModule.providerSummaryDir and refusing a null result.
 */
package com.zennotor.util.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.io.File;

public final class BaseCoreModule_ProviderSummaryDirFactory implements Factory<File> {
  /**
   * This factory keeps no File of its own, so every get() call goes back to this module instance.
   */
  private final BaseCoreModule module;

  private final Provider<Context> contextProvider;

  public BaseCoreModule_ProviderSummaryDirFactory(
      BaseCoreModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    // Each call fetches a fresh Context and calls the module again. If the module returns null,
    // NullPointerException is thrown with the message below, so nothing null reaches an injection
    // site.
    return Preconditions.<File>checkNotNull(
        module.providerSummaryDir(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BaseCoreModule_ProviderSummaryDirFactory create(
      BaseCoreModule module, Provider<Context> contextProvider) {
    return new BaseCoreModule_ProviderSummaryDirFactory(module, contextProvider);
  }

  /** Proxies {@link BaseCoreModule#providerSummaryDir(Context)}. */
  public static File proxyProviderSummaryDir(BaseCoreModule instance, Context context) {
    // This path skips contextProvider and uses the caller's Context directly, with the same null
    // check as get().
    return Preconditions.<File>checkNotNull(
        instance.providerSummaryDir(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
