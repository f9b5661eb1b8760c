/*
 * Resolves the File that BaseCoreModule derives from a Context. get() first pulls a Context from
 * contextProvider, then passes it to provideFilesDir, while the proxy takes the Context directly.
 * A null File from the module throws with the fixed message.
 */
package com.zennotor.util.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.io.File;

public final class BaseCoreModule_ProvideFilesDirFactory implements Factory<File> {
  private final BaseCoreModule module;

  /**
   * This provider is queried on every get(), so the Context is whatever it yields at that moment,
   * not one captured here.
   */
  private final Provider<Context> contextProvider;

  public BaseCoreModule_ProvideFilesDirFactory(BaseCoreModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static BaseCoreModule_ProvideFilesDirFactory create(BaseCoreModule module, Provider<Context> contextProvider) {
    return new BaseCoreModule_ProvideFilesDirFactory(module, contextProvider);
  }

  /**
   * Proxies {@link BaseCoreModule#provideFilesDir(Context)}.
   */
  public static File proxyProvideFilesDir(BaseCoreModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideFilesDir(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public File get() {
    return Preconditions.checkNotNull(module.provideFilesDir(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
