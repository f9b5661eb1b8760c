/*
 * Supplies the WebSocketFactory by calling the module's
 * provideWebSocketFactory$libcore_demoProdRelease, which takes no arguments, and null-checking the
 * result.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.neovisionaries.ws.client.WebSocketFactory;

public final class BaseCoreModule_ProvideWebSocketFactory$libcore_demoProdReleaseFactory implements Factory<WebSocketFactory> {
  private final BaseCoreModule module;

  public BaseCoreModule_ProvideWebSocketFactory$libcore_demoProdReleaseFactory(
      BaseCoreModule module) {
    this.module = module;
  }

  @Override
  public WebSocketFactory get() {
    return proxyProvideWebSocketFactory$libcore_demoProdRelease(module);
  }

  /**
   * Static counterpart of the constructor; it stores the module and calls nothing on it.
   */
  public static BaseCoreModule_ProvideWebSocketFactory$libcore_demoProdReleaseFactory create(
      BaseCoreModule module) {
    return new BaseCoreModule_ProvideWebSocketFactory$libcore_demoProdReleaseFactory(module);
  }

  public static WebSocketFactory proxyProvideWebSocketFactory$libcore_demoProdRelease(
      BaseCoreModule instance) {
    // Throws with this message if the module returns null, so get() never yields a null
    // WebSocketFactory; each call reaches the module again.
    return Preconditions.checkNotNull(instance.provideWebSocketFactory$libcore_demoProdRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
