/*
 * Builds RapidAdaptationStatisticsProvider instances for Dagger from four providers kept for the
 * factory's lifetime. The file directory and Gson providers are wrapped with DoubleCheck.lazy, so
 * they are resolved only when the statistics provider first asks for them and then cached. The log
 * service and configuration provider are resolved at once on every get.
 */
package com.zennotor.vcc.shared.media.adaptation.rapidadaptation;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import com.google.gson.Gson;
import javax.inject.Provider;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.communication.service.ILogService;

import java.io.File;

public final class RapidAdaptationStatisticsProvider_Factory implements Factory<RapidAdaptationStatisticsProvider> {
  private final Provider<File> filesDirProvider;

  private final Provider<ILogService> logServiceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider;

  public RapidAdaptationStatisticsProvider_Factory(Provider<File> filesDirProvider,
      Provider<ILogService> logServiceProvider, Provider<Gson> gsonProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider) {
    this.filesDirProvider = filesDirProvider;
    this.logServiceProvider = logServiceProvider;
    this.gsonProvider = gsonProvider;
    this.clientApplicationConfigurationProvider = clientApplicationConfigurationProvider;
  }

  public static RapidAdaptationStatisticsProvider_Factory create(Provider<File> filesDirProvider,
      Provider<ILogService> logServiceProvider, Provider<Gson> gsonProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider) {
    return new RapidAdaptationStatisticsProvider_Factory(filesDirProvider, logServiceProvider, gsonProvider, clientApplicationConfigurationProvider);
  }

  @Override
  public RapidAdaptationStatisticsProvider get() {
    // Each call creates a new statistics provider with its own lazy wrappers, so the first use in
    // each instance triggers its own lookup of the directory and Gson.
    return new RapidAdaptationStatisticsProvider(DoubleCheck.lazy(filesDirProvider), logServiceProvider.get(), DoubleCheck.lazy(gsonProvider), clientApplicationConfigurationProvider.get());  }
}
