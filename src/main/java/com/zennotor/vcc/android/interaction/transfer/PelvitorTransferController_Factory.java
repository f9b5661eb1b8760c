/*
 * Builds PelvitorTransferController instances for dependency injection through the Dagger Factory
 * interface. It holds one Provider per constructor argument: the interaction operations service,
 * the media services controller, three event streams (transfer requested, begin transfer,
 * interaction initialized), the interaction object, the state and type providers, media
 * availability and the application navigator getter. Building the factory resolves none of these.
 * Every dependency is pulled only when get() runs, so the factory can be created before its
 * dependencies are ready.
 */
package com.zennotor.vcc.android.interaction.transfer;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Observable;
import com.zennotor.vcc.android.business.VccMediaServicesController;
import com.zennotor.vcc.android.components.initializing.interactionmediaavailability.InteractionMediaAvailabilityComponent;
import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializedEvent;
import com.zennotor.vcc.android.events.transfer.InteractionBeginTransferEvent;
import com.zennotor.vcc.android.events.transfer.InteractionTransferRequestedEvent;
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorGetter;
import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.InteractionStateProvider;
import com.zennotor.vcc.android.interaction.objectcontrol.interactiontype.InteractionTypeProvider;
import com.zennotor.vcc.shared.communication.service.IInteractionOperationsService;
import com.zennotor.vcc.shared.interaction.IInteractionObject;

/**
 * Its only state is the final Provider fields, so one instance can serve any number of get()
 * calls.
 */
public final class PelvitorTransferController_Factory implements Factory<PelvitorTransferController> {
  /**
   * Each field holds a Provider rather than the dependency itself, so the value is looked up again
   * on every get() instead of being fixed when the factory is built.
   */
  private final Provider<IInteractionOperationsService> interactionOperationsServiceProvider;

  private final Provider<VccMediaServicesController> mediaServicesControllerProvider;

  /**
   * The three stream providers share the raw Observable type and differ only in their type
   * argument. Generics still keep them apart at compile time, so swapping two of them in the
   * constructor or in get() fails to compile instead of silently wiring the wrong stream.
   */
  private final Provider<Observable<InteractionTransferRequestedEvent>> interactionTransferRequestedEventStreamProvider;

  private final Provider<Observable<InteractionBeginTransferEvent>> interactionBeginTransferEventStreamProvider;

  private final Provider<Observable<InteractionInitializedEvent>> interactionInitializedEventStreamProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<InteractionStateProvider> interactionStateProvider;

  private final Provider<InteractionTypeProvider> interactionTypeProvider;

  private final Provider<InteractionMediaAvailabilityComponent> mediaAvailabilityComponentProvider;

  private final Provider<ApplicationNavigatorGetter> applicationNavigatorGetterProvider;

  /**
   * Only stores the providers. Calling get() on any of them here would resolve dependencies early,
   * before the controller is actually requested.
   */
  public PelvitorTransferController_Factory(
      Provider<IInteractionOperationsService> interactionOperationsServiceProvider,
      Provider<VccMediaServicesController> mediaServicesControllerProvider,
      Provider<Observable<InteractionTransferRequestedEvent>> interactionTransferRequestedEventStreamProvider,
      Provider<Observable<InteractionBeginTransferEvent>> interactionBeginTransferEventStreamProvider,
      Provider<Observable<InteractionInitializedEvent>> interactionInitializedEventStreamProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<InteractionStateProvider> interactionStateProvider,
      Provider<InteractionTypeProvider> interactionTypeProvider,
      Provider<InteractionMediaAvailabilityComponent> mediaAvailabilityComponentProvider,
      Provider<ApplicationNavigatorGetter> applicationNavigatorGetterProvider) {
    this.interactionOperationsServiceProvider = interactionOperationsServiceProvider;
    this.mediaServicesControllerProvider = mediaServicesControllerProvider;
    this.interactionTransferRequestedEventStreamProvider = interactionTransferRequestedEventStreamProvider;
    this.interactionBeginTransferEventStreamProvider = interactionBeginTransferEventStreamProvider;
    this.interactionInitializedEventStreamProvider = interactionInitializedEventStreamProvider;
    this.interactionObjectProvider = interactionObjectProvider;
    this.interactionStateProvider = interactionStateProvider;
    this.interactionTypeProvider = interactionTypeProvider;
    this.mediaAvailabilityComponentProvider = mediaAvailabilityComponentProvider;
    this.applicationNavigatorGetterProvider = applicationNavigatorGetterProvider;
  }

  /**
   * Static entry point equivalent to the constructor. Its parameter order is the same and must
   * stay in step with it.
   */
  public static PelvitorTransferController_Factory create(
      Provider<IInteractionOperationsService> interactionOperationsServiceProvider,
      Provider<VccMediaServicesController> mediaServicesControllerProvider,
      Provider<Observable<InteractionTransferRequestedEvent>> interactionTransferRequestedEventStreamProvider,
      Provider<Observable<InteractionBeginTransferEvent>> interactionBeginTransferEventStreamProvider,
      Provider<Observable<InteractionInitializedEvent>> interactionInitializedEventStreamProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<InteractionStateProvider> interactionStateProvider,
      Provider<InteractionTypeProvider> interactionTypeProvider,
      Provider<InteractionMediaAvailabilityComponent> mediaAvailabilityComponentProvider,
      Provider<ApplicationNavigatorGetter> applicationNavigatorGetterProvider) {
    return new PelvitorTransferController_Factory(interactionOperationsServiceProvider, mediaServicesControllerProvider, interactionTransferRequestedEventStreamProvider, interactionBeginTransferEventStreamProvider, interactionInitializedEventStreamProvider, interactionObjectProvider, interactionStateProvider, interactionTypeProvider, mediaAvailabilityComponentProvider, applicationNavigatorGetterProvider);
  }

  @Override
  public PelvitorTransferController get() {
    // Each call constructs a new controller and calls get() on all ten providers in
    // constructor-parameter order. Whether those dependencies are fresh or shared instances
    // depends on how each Provider is bound, not on this method. An exception from any provider
    // propagates, and no controller is returned.
    return new PelvitorTransferController(interactionOperationsServiceProvider.get(), mediaServicesControllerProvider.get(), interactionTransferRequestedEventStreamProvider.get(), interactionBeginTransferEventStreamProvider.get(), interactionInitializedEventStreamProvider.get(), interactionObjectProvider.get(), interactionStateProvider.get(), interactionTypeProvider.get(), mediaAvailabilityComponentProvider.get(), applicationNavigatorGetterProvider.get());
  }
}
