/*
 * Writes the two injected fields of VccInitializationService. injectMembers takes one value from
 * each provider on every call, text resources first and then the event stream, and hands each to a
 * static helper. The helpers assign the public fields directly. The service's own inject method
 * calls these helpers without going through the providers.
 */
package com.zennotor.vcc.android;

import dagger.MembersInjector;
import javax.inject.Provider;
import io.reactivex.Observable;
import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializedEvent;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;

public final class VccInitializationService_MembersInjector implements MembersInjector<VccInitializationService> {
  private final Provider<ITextResourcesProvider> textResourcesProvider;

  private final Provider<Observable<InteractionInitializedEvent>> interactionInitializedEventStreamProvider;

  public VccInitializationService_MembersInjector(
      Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<Observable<InteractionInitializedEvent>> interactionInitializedEventStreamProvider) {
    this.textResourcesProvider = textResourcesProvider;
    this.interactionInitializedEventStreamProvider = interactionInitializedEventStreamProvider;
  }

  /**
   * Static factory that only forwards to the constructor.
   */
  public static MembersInjector<VccInitializationService> create(
      Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<Observable<InteractionInitializedEvent>> interactionInitializedEventStreamProvider) {
    return new VccInitializationService_MembersInjector(
        textResourcesProvider, interactionInitializedEventStreamProvider);
  }

  @Override
  public void injectMembers(VccInitializationService instance) {
    // get() is called on every injection, so whether two services share an instance depends on how
    // each provider is scoped.
    injectTextResourcesProvider(instance, textResourcesProvider.get());
    injectInteractionInitializedEventStream(instance, interactionInitializedEventStreamProvider.get());
  }

  /**
   * Plain field write with no null check. A null argument leaves the field null until onCreate
   * reads it.
   */
  public static void injectTextResourcesProvider(
      VccInitializationService instance, ITextResourcesProvider textResourcesProvider) {
    instance.textResourcesProvider = textResourcesProvider;
  }

  public static void injectInteractionInitializedEventStream(
      VccInitializationService instance,
      Observable<InteractionInitializedEvent> interactionInitializedEventStream) {
    instance.interactionInitializedEventStream = interactionInitializedEventStream;
  }
}
