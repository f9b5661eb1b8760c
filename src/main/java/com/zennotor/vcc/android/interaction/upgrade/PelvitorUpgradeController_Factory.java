/*
 * Supplies PelvitorUpgradeController instances through the Dagger Factory interface from eight
 * Providers. They cover three event streams about interaction type changes (permission requested,
 * change requested, changed), the interaction type provider, the interaction event aggregator, the
 * user interactor provider, the interaction object and the client upgrade service. The constructor
 * and create only store the providers, and the dependencies are resolved only inside get(), once
 * per call.
 */
package com.zennotor.vcc.android.interaction.upgrade;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Observable;
import com.zennotor.vcc.android.components.navigation.UserInteractorProvider;
import com.zennotor.vcc.android.events.interaction.type.ChangeInteractionTypeEvent;
import com.zennotor.vcc.android.events.interaction.type.ChangeInteractionTypePermissionRequestedEvent;
import com.zennotor.vcc.android.events.interaction.type.InteractionTypeChangedEvent;
import com.zennotor.vcc.android.interaction.objectcontrol.interactiontype.InteractionTypeProvider;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.ClientUpgradeService;
import com.zennotor.vcc.shared.interaction.IInteractionObject;

/**
 * Its only state is its final Provider fields, so the same factory can be asked for controllers
 * repeatedly.
 */
public final class PelvitorUpgradeController_Factory implements Factory<PelvitorUpgradeController> {
  /**
   * The three Observable providers differ only by event type argument, so the compiler rejects any
   * mix-up between them in the constructor or in get().
   */
  private final Provider<Observable<ChangeInteractionTypePermissionRequestedEvent>> changeInteractionTypePermissionRequestedEventStreamProvider;

  private final Provider<Observable<ChangeInteractionTypeEvent>> changeInteractionTypeEventStreamProvider;

  private final Provider<InteractionTypeProvider> interactionTypeProvider;

  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  private final Provider<Observable<InteractionTypeChangedEvent>> interactionTypeChangedEventStreamProvider;

  private final Provider<UserInteractorProvider> userInteractorProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<ClientUpgradeService> clientUpgradeServiceProvider;

  /**
   * Keeps the providers without calling them, so nothing is resolved until a controller is
   * requested.
   */
  public PelvitorUpgradeController_Factory(
      Provider<Observable<ChangeInteractionTypePermissionRequestedEvent>> changeInteractionTypePermissionRequestedEventStreamProvider,
      Provider<Observable<ChangeInteractionTypeEvent>> changeInteractionTypeEventStreamProvider,
      Provider<InteractionTypeProvider> interactionTypeProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<Observable<InteractionTypeChangedEvent>> interactionTypeChangedEventStreamProvider,
      Provider<UserInteractorProvider> userInteractorProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<ClientUpgradeService> clientUpgradeServiceProvider) {
    this.changeInteractionTypePermissionRequestedEventStreamProvider = changeInteractionTypePermissionRequestedEventStreamProvider;
    this.changeInteractionTypeEventStreamProvider = changeInteractionTypeEventStreamProvider;
    this.interactionTypeProvider = interactionTypeProvider;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
    this.interactionTypeChangedEventStreamProvider = interactionTypeChangedEventStreamProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.interactionObjectProvider = interactionObjectProvider;
    this.clientUpgradeServiceProvider = clientUpgradeServiceProvider;
  }

  /**
   * Static creation path with the same parameter order as the constructor, which it simply
   * forwards to.
   */
  public static PelvitorUpgradeController_Factory create(
      Provider<Observable<ChangeInteractionTypePermissionRequestedEvent>> changeInteractionTypePermissionRequestedEventStreamProvider,
      Provider<Observable<ChangeInteractionTypeEvent>> changeInteractionTypeEventStreamProvider,
      Provider<InteractionTypeProvider> interactionTypeProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<Observable<InteractionTypeChangedEvent>> interactionTypeChangedEventStreamProvider,
      Provider<UserInteractorProvider> userInteractorProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<ClientUpgradeService> clientUpgradeServiceProvider) {
    return new PelvitorUpgradeController_Factory(changeInteractionTypePermissionRequestedEventStreamProvider, changeInteractionTypeEventStreamProvider, interactionTypeProvider, interactionEventAggregatorProvider, interactionTypeChangedEventStreamProvider, userInteractorProvider, interactionObjectProvider, clientUpgradeServiceProvider);
  }

  @Override
  public PelvitorUpgradeController get() {
    // Builds a new controller on every call, calling get() on each of the eight providers in the
    // controller's parameter order. Any exception a provider throws propagates to the caller.
    return new PelvitorUpgradeController(changeInteractionTypePermissionRequestedEventStreamProvider.get(), changeInteractionTypeEventStreamProvider.get(), interactionTypeProvider.get(), interactionEventAggregatorProvider.get(), interactionTypeChangedEventStreamProvider.get(), userInteractorProvider.get(), interactionObjectProvider.get(), clientUpgradeServiceProvider.get());
  }
}
