/*
 * Dagger factory that assembles a PelvitorPresentationController from four injected dependencies:
 * the presentation event stream, the annotation presenter provider, the media availability
 * component and the media services controller. The constructor and create only store the
 * Providers. Nothing is resolved until get() runs, so building this factory creates none of the
 * dependencies.
 */
package com.zennotor.vcc.android.interaction.presentation;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Observable;
import com.zennotor.vcc.android.business.VccMediaServicesController;
import com.zennotor.vcc.android.components.initializing.interactionmediaavailability.InteractionMediaAvailabilityComponent;
import com.zennotor.vcc.android.events.presentation.PresentationEvent;
import com.zennotor.vcc.shared.media.screen.annotations.IAnnotationPresenterProvider;

public final class PelvitorPresentationController_Factory
    implements Factory<PelvitorPresentationController> {
  private final Provider<Observable<PresentationEvent>> presentationEventStreamProvider;

  private final Provider<IAnnotationPresenterProvider> annotationPresenterProvider;

  private final Provider<InteractionMediaAvailabilityComponent> mediaAvailabilityComponentProvider;

  private final Provider<VccMediaServicesController> vccMediaServicesControllerProvider;

  public PelvitorPresentationController_Factory(
      Provider<Observable<PresentationEvent>> presentationEventStreamProvider,
      Provider<IAnnotationPresenterProvider> annotationPresenterProvider,
      Provider<InteractionMediaAvailabilityComponent> mediaAvailabilityComponentProvider,
      Provider<VccMediaServicesController> vccMediaServicesControllerProvider) {
    this.presentationEventStreamProvider = presentationEventStreamProvider;
    this.annotationPresenterProvider = annotationPresenterProvider;
    this.mediaAvailabilityComponentProvider = mediaAvailabilityComponentProvider;
    this.vccMediaServicesControllerProvider = vccMediaServicesControllerProvider;
  }

  /**
   * Resolves each Provider once per call, in constructor-parameter order, and returns a new
   * controller every time. Whether the dependencies themselves are shared between controllers
   * depends on how each Provider is scoped.
   */
  @Override
  public PelvitorPresentationController get() {
    return new PelvitorPresentationController(
        presentationEventStreamProvider.get(),
        annotationPresenterProvider.get(),
        mediaAvailabilityComponentProvider.get(),
        vccMediaServicesControllerProvider.get());
  }

  /**
   * Static entry point equal to calling the constructor. Unlike the no-dependency factory, it
   * builds a new factory holding the given Providers on every call.
   */
  public static PelvitorPresentationController_Factory create(
      Provider<Observable<PresentationEvent>> presentationEventStreamProvider,
      Provider<IAnnotationPresenterProvider> annotationPresenterProvider,
      Provider<InteractionMediaAvailabilityComponent> mediaAvailabilityComponentProvider,
      Provider<VccMediaServicesController> vccMediaServicesControllerProvider) {
    return new PelvitorPresentationController_Factory(
        presentationEventStreamProvider,
        annotationPresenterProvider,
        mediaAvailabilityComponentProvider,
        vccMediaServicesControllerProvider);
  }
}
