/*
 * Provides SharedPreferences through the module's
 * providePermissionsSharedPreferences$libcore_demoProdRelease, which needs an Android Context. get
 * pulls the Context from its provider at call time and passes it to the static proxy. The proxy
 * makes the module call and turns a null result into a NullPointerException.
 */
package com.zennotor.util.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BaseCoreModule_ProvidePermissionsSharedPreferences$libcore_demoProdReleaseFactory
    implements Factory<SharedPreferences> {
  private final BaseCoreModule module;

  /**
   * Resolved on each get, so the Context supplied is whatever the provider returns at that moment.
   */
  private final Provider<Context> contextProvider;

  public BaseCoreModule_ProvidePermissionsSharedPreferences$libcore_demoProdReleaseFactory(
      BaseCoreModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return proxyProvidePermissionsSharedPreferences$libcore_demoProdRelease(
        module, contextProvider.get());
  }

  public static BaseCoreModule_ProvidePermissionsSharedPreferences$libcore_demoProdReleaseFactory create(
      BaseCoreModule module, Provider<Context> contextProvider) {
    return new BaseCoreModule_ProvidePermissionsSharedPreferences$libcore_demoProdReleaseFactory(
        module, contextProvider);
  }

  public static SharedPreferences proxyProvidePermissionsSharedPreferences$libcore_demoProdRelease(
      BaseCoreModule instance, Context context) {
    // The proxy is public and static, so the same null-checked call can be made with a Context
    // already in hand, bypassing the provider.
    return Preconditions.checkNotNull(
        instance.providePermissionsSharedPreferences$libcore_demoProdRelease(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
