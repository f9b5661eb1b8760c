/*
 * Builds CurrentSessionRestMessageInspector instances for the injection graph from three
 * providers: a session object, an interaction object and an interaction config. The factory keeps
 * the providers it is given and asks each one again on every get call, so it never caches an
 * inspector. Whether the three dependencies are shared between inspectors depends only on what the
 * providers return. The static create method does exactly what the constructor does.
 */
package com.zennotor.vcc.shared.communication.proxies;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ISessionObject;

public final class CurrentSessionRestMessageInspector_Factory implements Factory<CurrentSessionRestMessageInspector> {
  private final Provider<ISessionObject> sessionObjectProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  public CurrentSessionRestMessageInspector_Factory(Provider<ISessionObject> sessionObjectProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<InteractionConfig> interactionConfigProvider) {
    this.sessionObjectProvider = sessionObjectProvider;
    this.interactionObjectProvider = interactionObjectProvider;
    this.interactionConfigProvider = interactionConfigProvider;
  }

  @Override
  public CurrentSessionRestMessageInspector get() {
    // Arguments are read in session, interaction, config order, matching the inspector
    // constructor; swapping providers of compatible types would not be caught here.
    return new CurrentSessionRestMessageInspector(sessionObjectProvider.get(), interactionObjectProvider.get(), interactionConfigProvider.get());
  }

  public static CurrentSessionRestMessageInspector_Factory create(Provider<ISessionObject> sessionObjectProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<InteractionConfig> interactionConfigProvider) {
    return new CurrentSessionRestMessageInspector_Factory(sessionObjectProvider, interactionObjectProvider, interactionConfigProvider);
  }
}
