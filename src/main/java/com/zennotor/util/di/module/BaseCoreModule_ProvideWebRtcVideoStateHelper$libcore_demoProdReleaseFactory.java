/*
 * Supplies a WebRtcVideoStateHelper by asking the module for one; both get() and the static proxy
 * end at the same null-checked module call.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.zennotor.vcc.android.webrtc.WebRtcVideoStateHelper;

public final class BaseCoreModule_ProvideWebRtcVideoStateHelper$libcore_demoProdReleaseFactory implements Factory<WebRtcVideoStateHelper> {
  /**
   * Only state held; it is set once in the constructor and never changed.
   */
  private final BaseCoreModule module;

  public BaseCoreModule_ProvideWebRtcVideoStateHelper$libcore_demoProdReleaseFactory(BaseCoreModule module) {
    this.module = module;
  }

  @Override
  public WebRtcVideoStateHelper get() {
    return proxyProvideWebRtcVideoStateHelper$libcore_demoProdRelease(module);
  }

  public static BaseCoreModule_ProvideWebRtcVideoStateHelper$libcore_demoProdReleaseFactory create(
      BaseCoreModule module) {
    return new BaseCoreModule_ProvideWebRtcVideoStateHelper$libcore_demoProdReleaseFactory(module);
  }

  public static WebRtcVideoStateHelper proxyProvideWebRtcVideoStateHelper$libcore_demoProdRelease(
      BaseCoreModule instance) {
    // checkNotNull turns a null helper from the module into an exception carrying the message
    // below, and each call asks the module afresh rather than reusing an earlier result.
    return Preconditions.checkNotNull(instance.provideWebRtcVideoStateHelper$libcore_demoProdRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
