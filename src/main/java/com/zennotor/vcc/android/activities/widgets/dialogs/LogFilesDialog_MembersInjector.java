/*
 * Fills LogFilesDialog's two injected fields, the text resources provider and the client
 * configuration. injectMembers asks both providers and writes the results through the static
 * setters. LogFilesDialog.onCreate does not use this object; it calls the two setters itself with
 * values taken from the UI component's core component.
 */
package com.zennotor.vcc.android.activities.widgets.dialogs;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;

public final class LogFilesDialog_MembersInjector implements MembersInjector<LogFilesDialog> {
  private final Provider<ITextResourcesProvider> textResourcesProvider;

  private final Provider<IClientApplicationConfigurationProvider> clientAppConfigProvider;

  public LogFilesDialog_MembersInjector(Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<IClientApplicationConfigurationProvider> clientAppConfigProvider) {
    this.textResourcesProvider = textResourcesProvider;
    this.clientAppConfigProvider = clientAppConfigProvider;
  }

  public static MembersInjector<LogFilesDialog> create(
      Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<IClientApplicationConfigurationProvider> clientAppConfigProvider) {
    return new LogFilesDialog_MembersInjector(textResourcesProvider, clientAppConfigProvider);
  }

  @Override
  public void injectMembers(LogFilesDialog instance) {
    injectTextResourcesProvider(instance, textResourcesProvider.get());
    injectClientAppConfig(instance, clientAppConfigProvider.get());
  }

  public static void injectTextResourcesProvider(LogFilesDialog instance,
      ITextResourcesProvider textResourcesProvider) {
    // Assigns the public field directly with no null check. LogFilesDialog checks for null itself
    // before calling.
    instance.textResourcesProvider = textResourcesProvider;
  }

  public static void injectClientAppConfig(LogFilesDialog instance,
      IClientApplicationConfigurationProvider clientAppConfig) {
    instance.clientAppConfig = clientAppConfig;
  }
}
