/*
 * Supplies a ContentResolver by passing the injected Context to
 * BaseCoreModule.provideContentResolver. The Context Provider is stored at construction and
 * resolved on each get, then handed to the static proxy, which performs the module call and
 * rejects null.
 */
package com.zennotor.util.di.module;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BaseCoreModule_ProvideContentResolverFactory implements Factory<ContentResolver> {
  private final BaseCoreModule module;

  private final Provider<Context> contextProvider;

  public BaseCoreModule_ProvideContentResolverFactory(BaseCoreModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContentResolver get() {
    // The Context is fetched fresh from its Provider on every get, so this factory never holds a
    // Context of its own.
    return proxyProvideContentResolver(module, contextProvider.get());
  }

  public static BaseCoreModule_ProvideContentResolverFactory create(BaseCoreModule module,
      Provider<Context> contextProvider) {
    return new BaseCoreModule_ProvideContentResolverFactory(module, contextProvider);
  }

  public static ContentResolver proxyProvideContentResolver(BaseCoreModule instance,
      Context context) {
    // A null ContentResolver from the module throws with this message rather than being injected.
    return Preconditions.checkNotNull(instance.provideContentResolver(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
