/*
 * Supplies the agent host Observable of MediaAvailabilityEvent, which BaseCoreModule derives from
 * a VccMediaServicesController. Control runs from get() to mediaServicesControllerProvider.get()
 * and then to provideIncomingMediaAvailabilityAgentHostStream$libcore_demoProdRelease. The static
 * proxy skips the provider and takes the controller as an argument. A null stream from the module
 * throws with the fixed message.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.reactivex.Observable;
import com.zennotor.vcc.android.business.VccMediaServicesController;
import com.zennotor.vcc.android.events.av.MediaAvailabilityEvent;

public final class BaseCoreModule_ProvideIncomingMediaAvailabilityAgentHostStream$libcore_demoProdReleaseFactory implements Factory<Observable<MediaAvailabilityEvent>> {
  private final BaseCoreModule module;

  /**
   * This is the same provider type the guest-stream factory takes. This class differs only in
   * which module method it calls.
   */
  private final Provider<VccMediaServicesController> mediaServicesControllerProvider;

  public BaseCoreModule_ProvideIncomingMediaAvailabilityAgentHostStream$libcore_demoProdReleaseFactory(
      BaseCoreModule module,
      Provider<VccMediaServicesController> mediaServicesControllerProvider) {
    this.module = module;
    this.mediaServicesControllerProvider = mediaServicesControllerProvider;
  }

  public static BaseCoreModule_ProvideIncomingMediaAvailabilityAgentHostStream$libcore_demoProdReleaseFactory create(
      BaseCoreModule module,
      Provider<VccMediaServicesController> mediaServicesControllerProvider) {
    return new BaseCoreModule_ProvideIncomingMediaAvailabilityAgentHostStream$libcore_demoProdReleaseFactory(module, mediaServicesControllerProvider);
  }

  /**
   * Proxies {@link BaseCoreModule#provideIncomingMediaAvailabilityAgentHostStream$libcore_demoProdRelease(VccMediaServicesController)}.
   */
  public static Observable<MediaAvailabilityEvent> proxyProvideIncomingMediaAvailabilityAgentHostStream$libcore_demoProdRelease(
      BaseCoreModule instance, VccMediaServicesController mediaServicesController) {
    return Preconditions.checkNotNull(instance.provideIncomingMediaAvailabilityAgentHostStream$libcore_demoProdRelease(mediaServicesController), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Observable<MediaAvailabilityEvent> get() {
    // Nothing is memoised here: two get() calls mean two controller lookups and two module calls,
    // each checked for null.
    return Preconditions.checkNotNull(module.provideIncomingMediaAvailabilityAgentHostStream$libcore_demoProdRelease(mediaServicesControllerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
