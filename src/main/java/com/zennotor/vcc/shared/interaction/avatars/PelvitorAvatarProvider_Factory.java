/*
 * Builds PelvitorAvatarProvider instances for dependency injection by holding one javax.inject
 * Provider per constructor argument and resolving all eight only when get() is called. The
 * providers cover four event Observables (routing results, interaction state changes, interaction
 * type changes, participant info updates), the interaction object and its config, the conference
 * component and the avatar service proxy. Both the public constructor and the static create method
 * only store the providers, so nothing is resolved until get() runs.
 */
package com.zennotor.vcc.shared.interaction.avatars;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Observable;
import com.zennotor.vcc.android.components.conference.ConferenceComponent;
import com.zennotor.vcc.android.events.ParticipantInfoUpdatedEvent;
import com.zennotor.vcc.android.events.interaction.NotifyRoutingResultEvent;
import com.zennotor.vcc.android.events.interaction.type.ChangeInteractionTypeEvent;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.InteractionStateChangedEvent;

/**
 * Implements dagger's Factory, so injection code can use it as a Provider of
 * PelvitorAvatarProvider.
 */
public final class PelvitorAvatarProvider_Factory implements Factory<PelvitorAvatarProvider> {
  private final Provider<Observable<NotifyRoutingResultEvent>>
      notifyRoutingResultEventStreamProvider;

  private final Provider<Observable<InteractionStateChangedEvent>>
      interactionStateChangedEventStreamProvider;

  private final Provider<Observable<ChangeInteractionTypeEvent>>
      changeInteractionTypeEventStreamProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<ConferenceComponent> conferenceComponentProvider;

  private final Provider<Observable<ParticipantInfoUpdatedEvent>>
      participantInfoUpdatedEventStreamProvider;

  private final Provider<AvatarServiceProxy> avatarServiceProxyProvider;

  /**
   * Stores the providers without calling them, so a null provider would only fail later, with a
   * NullPointerException when get() dereferences it.
   */
  public PelvitorAvatarProvider_Factory(
      Provider<Observable<NotifyRoutingResultEvent>> notifyRoutingResultEventStreamProvider,
      Provider<Observable<InteractionStateChangedEvent>> interactionStateChangedEventStreamProvider,
      Provider<Observable<ChangeInteractionTypeEvent>> changeInteractionTypeEventStreamProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<ConferenceComponent> conferenceComponentProvider,
      Provider<Observable<ParticipantInfoUpdatedEvent>> participantInfoUpdatedEventStreamProvider,
      Provider<AvatarServiceProxy> avatarServiceProxyProvider) {
    this.notifyRoutingResultEventStreamProvider = notifyRoutingResultEventStreamProvider;
    this.interactionStateChangedEventStreamProvider = interactionStateChangedEventStreamProvider;
    this.changeInteractionTypeEventStreamProvider = changeInteractionTypeEventStreamProvider;
    this.interactionObjectProvider = interactionObjectProvider;
    this.interactionConfigProvider = interactionConfigProvider;
    this.conferenceComponentProvider = conferenceComponentProvider;
    this.participantInfoUpdatedEventStreamProvider = participantInfoUpdatedEventStreamProvider;
    this.avatarServiceProxyProvider = avatarServiceProxyProvider;
  }

  @Override
  public PelvitorAvatarProvider get() {
    // Each call resolves every provider again and builds a new PelvitorAvatarProvider, so whether
    // two results share an Observable or service depends on how the supplied providers are scoped.
    // The argument order must match the PelvitorAvatarProvider constructor; four parameters are
    // Observables, so swapping two would still compile if their event types matched and would wire
    // the wrong stream.
    return new PelvitorAvatarProvider(
        notifyRoutingResultEventStreamProvider.get(),
        interactionStateChangedEventStreamProvider.get(),
        changeInteractionTypeEventStreamProvider.get(),
        interactionObjectProvider.get(),
        interactionConfigProvider.get(),
        conferenceComponentProvider.get(),
        participantInfoUpdatedEventStreamProvider.get(),
        avatarServiceProxyProvider.get());
  }

  /**
   * Static entry point with the same effect as the constructor, returning a new factory on every
   * call.
   */
  public static PelvitorAvatarProvider_Factory create(
      Provider<Observable<NotifyRoutingResultEvent>> notifyRoutingResultEventStreamProvider,
      Provider<Observable<InteractionStateChangedEvent>> interactionStateChangedEventStreamProvider,
      Provider<Observable<ChangeInteractionTypeEvent>> changeInteractionTypeEventStreamProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<ConferenceComponent> conferenceComponentProvider,
      Provider<Observable<ParticipantInfoUpdatedEvent>> participantInfoUpdatedEventStreamProvider,
      Provider<AvatarServiceProxy> avatarServiceProxyProvider) {
    return new PelvitorAvatarProvider_Factory(
        notifyRoutingResultEventStreamProvider,
        interactionStateChangedEventStreamProvider,
        changeInteractionTypeEventStreamProvider,
        interactionObjectProvider,
        interactionConfigProvider,
        conferenceComponentProvider,
        participantInfoUpdatedEventStreamProvider,
        avatarServiceProxyProvider);
  }
}
