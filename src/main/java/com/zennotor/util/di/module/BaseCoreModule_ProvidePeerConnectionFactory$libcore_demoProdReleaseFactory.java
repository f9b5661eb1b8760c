/*
 * Hands out a WebRTC PeerConnectionFactory that the module builds from the client application
 * configuration provider. get first resolves that configuration provider, then passes it with the
 * module to the static proxy. The proxy calls providePeerConnectionFactory$libcore_demoProdRelease
 * and refuses a null result. The constructor and the static create do the same wiring; create is
 * the static entry point.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;

import org.webrtc.PeerConnectionFactory;

public final class BaseCoreModule_ProvidePeerConnectionFactory$libcore_demoProdReleaseFactory
    implements Factory<PeerConnectionFactory> {
  private final BaseCoreModule module;

  /**
   * Held as a Provider so the configuration provider is resolved only when get runs, not when this
   * factory is built.
   */
  private final Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider;

  public BaseCoreModule_ProvidePeerConnectionFactory$libcore_demoProdReleaseFactory(
      BaseCoreModule module,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider) {
    this.module = module;
    this.clientApplicationConfigurationProvider = clientApplicationConfigurationProvider;
  }

  @Override
  public PeerConnectionFactory get() {
    // Nothing here caches, so each get asks the module for a PeerConnectionFactory again. Any
    // reuse must come from the module or from whoever wraps this factory.
    return proxyProvidePeerConnectionFactory$libcore_demoProdRelease(
        module, clientApplicationConfigurationProvider.get());
  }

  public static BaseCoreModule_ProvidePeerConnectionFactory$libcore_demoProdReleaseFactory create(
      BaseCoreModule module,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider) {
    return new BaseCoreModule_ProvidePeerConnectionFactory$libcore_demoProdReleaseFactory(
        module, clientApplicationConfigurationProvider);
  }

  public static PeerConnectionFactory proxyProvidePeerConnectionFactory$libcore_demoProdRelease(
      BaseCoreModule instance, IClientApplicationConfigurationProvider clientConfigurationProvider) {
    // A null from the module throws NullPointerException carrying the message below, so a caller
    // of get never sees null.
    return Preconditions.checkNotNull(
        instance.providePeerConnectionFactory$libcore_demoProdRelease(clientConfigurationProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
