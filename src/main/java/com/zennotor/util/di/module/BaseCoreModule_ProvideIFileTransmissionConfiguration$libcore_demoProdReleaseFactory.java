/*
 * Turns the client application configuration into an IFileTransmissionConfiguration through
 * BaseCoreModule. get() fetches an IClientApplicationConfigurationProvider from the stored
 * Provider and passes it to provideIFileTransmissionConfiguration$libcore_demoProdRelease. The
 * static proxy takes that dependency already resolved. Both paths throw with the fixed message if
 * the module returns null, so the consumer either gets a configuration object or construction
 * fails.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.business.file.IFileTransmissionConfiguration;

public final class BaseCoreModule_ProvideIFileTransmissionConfiguration$libcore_demoProdReleaseFactory implements Factory<IFileTransmissionConfiguration> {
  private final BaseCoreModule module;

  /**
   * This field holds a Provider of the configuration provider, not the configuration provider
   * itself. Its get() yields an IClientApplicationConfigurationProvider, and a new one is resolved
   * each time this factory's get() runs.
   */
  private final Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider;

  public BaseCoreModule_ProvideIFileTransmissionConfiguration$libcore_demoProdReleaseFactory(BaseCoreModule module,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider) {
    this.module = module;
    this.clientApplicationConfigurationProvider = clientApplicationConfigurationProvider;
  }

  public static BaseCoreModule_ProvideIFileTransmissionConfiguration$libcore_demoProdReleaseFactory create(
      BaseCoreModule module,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider) {
    return new BaseCoreModule_ProvideIFileTransmissionConfiguration$libcore_demoProdReleaseFactory(module, clientApplicationConfigurationProvider);
  }

  /**
   * Proxies {@link BaseCoreModule#provideIFileTransmissionConfiguration$libcore_demoProdRelease(IClientApplicationConfigurationProvider)}.
   */
  public static IFileTransmissionConfiguration proxyProvideIFileTransmissionConfiguration$libcore_demoProdRelease(
      BaseCoreModule instance, IClientApplicationConfigurationProvider clientApplicationConfigurationProvider) {
    return Preconditions.checkNotNull(instance.provideIFileTransmissionConfiguration$libcore_demoProdRelease(clientApplicationConfigurationProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IFileTransmissionConfiguration get() {
    // The dependency is resolved before the module method runs, so a failure in that Provider
    // shows up here before the module is reached.
    return Preconditions.checkNotNull(module.provideIFileTransmissionConfiguration$libcore_demoProdRelease(clientApplicationConfigurationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
