/*
 * Supplies the ConnectivityProvider returned by
 * BaseCoreModule.provideConnectivityProvider$libcore_demoProdRelease. get delegates to the static
 * proxy, which calls the module on every request and rejects null; create mirrors the constructor.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.zennotor.vcc.android.feature.connectivity.ConnectivityProvider;

public final class BaseCoreModule_ProvideConnectivityProvider$libcore_demoProdReleaseFactory implements Factory<ConnectivityProvider> {
  private final BaseCoreModule module;

  public BaseCoreModule_ProvideConnectivityProvider$libcore_demoProdReleaseFactory(
      BaseCoreModule module) {
    this.module = module;
  }

  @Override
  public ConnectivityProvider get() {
    return proxyProvideConnectivityProvider$libcore_demoProdRelease(module);
  }

  public static BaseCoreModule_ProvideConnectivityProvider$libcore_demoProdReleaseFactory create(
      BaseCoreModule module) {
    return new BaseCoreModule_ProvideConnectivityProvider$libcore_demoProdReleaseFactory(module);
  }

  public static ConnectivityProvider proxyProvideConnectivityProvider$libcore_demoProdRelease(
      BaseCoreModule instance) {
    // No instance is kept here, so repeated get calls each reach the module method; a null result
    // throws with this message.
    return Preconditions.checkNotNull(instance.provideConnectivityProvider$libcore_demoProdRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
