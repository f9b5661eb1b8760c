/*
 * Builds a LocalBroadcastManager from an Android Context. get pulls the Context from its provider
 * and routes it through the static proxy, which calls the module's provideLocalBroadcastManager
 * and rejects a null result. The static create and proxy methods let callers build the factory, or
 * get the value, without going through get.
 */
package com.zennotor.util.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class BaseCoreModule_ProvideLocalBroadcastManagerFactory implements Factory<LocalBroadcastManager> {
  private final BaseCoreModule module;
  private final Provider<Context> contextProvider;

  public BaseCoreModule_ProvideLocalBroadcastManagerFactory(BaseCoreModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalBroadcastManager get() {
    return proxyProvideLocalBroadcastManager(module, contextProvider.get());
  }

  public static BaseCoreModule_ProvideLocalBroadcastManagerFactory create(BaseCoreModule module, Provider<Context> sigProvider) {
    return new BaseCoreModule_ProvideLocalBroadcastManagerFactory(module, sigProvider);
  }

  public static LocalBroadcastManager proxyProvideLocalBroadcastManager(BaseCoreModule instance, Context context) {
    // A null from the module method throws NullPointerException with this message instead of being
    // handed on to the dependent.
    return Preconditions.checkNotNull(instance.provideLocalBroadcastManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
