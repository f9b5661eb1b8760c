/*
 * Builds an ITextResourcesProvider from an Android Context. get fetches the Context from its
 * provider and sends it through the static proxy to the module's provideTextResourcesProvider,
 * null-checking the answer. create takes the provider under the name sigProvider and passes it
 * straight through as the context provider.
 */
package com.zennotor.util.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;

public final class BaseCoreModule_ProvideTextResourcesProviderFactory implements Factory<ITextResourcesProvider> {
  private final BaseCoreModule module;
  private final Provider<Context> contextProvider;

  public BaseCoreModule_ProvideTextResourcesProviderFactory(BaseCoreModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ITextResourcesProvider get() {
    return proxyProvideTextResourcesProvider(module, contextProvider.get());
  }

  public static BaseCoreModule_ProvideTextResourcesProviderFactory create(BaseCoreModule module, Provider<Context> sigProvider) {
    return new BaseCoreModule_ProvideTextResourcesProviderFactory(module, sigProvider);
  }

  public static ITextResourcesProvider proxyProvideTextResourcesProvider(BaseCoreModule instance, Context context) {
    // A null from the module surfaces here as a NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.provideTextResourcesProvider(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
