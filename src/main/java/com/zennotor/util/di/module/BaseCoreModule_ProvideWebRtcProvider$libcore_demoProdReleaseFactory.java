/*
 * Supplies the IWebRtcProvider by forwarding to the module's
 * provideWebRtcProvider$libcore_demoProdRelease, which needs no other dependencies to resolve.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.zennotor.vcc.android.webrtc.IWebRtcProvider;

public final class BaseCoreModule_ProvideWebRtcProvider$libcore_demoProdReleaseFactory implements Factory<IWebRtcProvider> {
  private final BaseCoreModule module;

  public BaseCoreModule_ProvideWebRtcProvider$libcore_demoProdReleaseFactory(BaseCoreModule module) {
    this.module = module;
  }

  @Override
  public IWebRtcProvider get() {
    // No cached instance is kept, so every get() reaches the module method again.
    return proxyProvideWebRtcProvider$libcore_demoProdRelease(module);
  }

  public static BaseCoreModule_ProvideWebRtcProvider$libcore_demoProdReleaseFactory create(
      BaseCoreModule module) {
    return new BaseCoreModule_ProvideWebRtcProvider$libcore_demoProdReleaseFactory(module);
  }

  public static IWebRtcProvider proxyProvideWebRtcProvider$libcore_demoProdRelease(
      BaseCoreModule instance) {
    // A null return throws here with the message shown instead of propagating to the caller.
    return Preconditions.checkNotNull(instance.provideWebRtcProvider$libcore_demoProdRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
