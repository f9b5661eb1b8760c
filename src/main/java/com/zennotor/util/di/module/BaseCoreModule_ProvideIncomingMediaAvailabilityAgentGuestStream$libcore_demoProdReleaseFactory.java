/*
 * Supplies an Observable of MediaAvailabilityEvent for the agent guest stream, which
 * BaseCoreModule builds from a VccMediaServicesController. get() resolves the controller from
 * mediaServicesControllerProvider and hands it to the module method, while the proxy takes a
 * controller directly. The returned stream is checked only for null, and a null one throws with
 * the fixed message. The host-stream factory follows the same shape with a different module
 * method.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.reactivex.Observable;
import com.zennotor.vcc.android.business.VccMediaServicesController;
import com.zennotor.vcc.android.events.av.MediaAvailabilityEvent;

public final class BaseCoreModule_ProvideIncomingMediaAvailabilityAgentGuestStream$libcore_demoProdReleaseFactory implements Factory<Observable<MediaAvailabilityEvent>> {
  private final BaseCoreModule module;

  /**
   * This is resolved on each get(), so each Observable is built from the controller the provider
   * returns at that moment.
   */
  private final Provider<VccMediaServicesController> mediaServicesControllerProvider;

  public BaseCoreModule_ProvideIncomingMediaAvailabilityAgentGuestStream$libcore_demoProdReleaseFactory(
      BaseCoreModule module,
      Provider<VccMediaServicesController> mediaServicesControllerProvider) {
    this.module = module;
    this.mediaServicesControllerProvider = mediaServicesControllerProvider;
  }

  public static BaseCoreModule_ProvideIncomingMediaAvailabilityAgentGuestStream$libcore_demoProdReleaseFactory create(
      BaseCoreModule module,
      Provider<VccMediaServicesController> mediaServicesControllerProvider) {
    return new BaseCoreModule_ProvideIncomingMediaAvailabilityAgentGuestStream$libcore_demoProdReleaseFactory(module, mediaServicesControllerProvider);
  }

  /**
   * Proxies {@link BaseCoreModule#provideIncomingMediaAvailabilityAgentGuestStream$libcore_demoProdRelease(VccMediaServicesController)}.
   */
  public static Observable<MediaAvailabilityEvent> proxyProvideIncomingMediaAvailabilityAgentGuestStream$libcore_demoProdRelease(
      BaseCoreModule instance, VccMediaServicesController mediaServicesController) {
    return Preconditions.checkNotNull(instance.provideIncomingMediaAvailabilityAgentGuestStream$libcore_demoProdRelease(mediaServicesController), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Observable<MediaAvailabilityEvent> get() {
    // Each call asks the module for a new Observable. Whether subscribers share events depends on
    // what the module returns, not on this factory.
    return Preconditions.checkNotNull(module.provideIncomingMediaAvailabilityAgentGuestStream$libcore_demoProdRelease(mediaServicesControllerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
