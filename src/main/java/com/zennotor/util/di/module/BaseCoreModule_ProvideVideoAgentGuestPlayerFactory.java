/*
 * Builds the guest-side IVideoPlayer from seven dependencies. The constructor and create() only
 * store the module and one Provider per dependency, and nothing is resolved until get(). Each
 * get() call then pulls every provider once, in a fixed order, and passes the values to the static
 * proxy. The proxy calls provideVideoAgentGuestPlayer on the module and rejects a null result. The
 * host-player factory takes the same dependency list and differs only in the module method it
 * calls.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.reactivex.Observable;
import com.zennotor.vcc.android.events.av.ScreenOrientationChangedEvent;
import com.zennotor.vcc.android.webrtc.WebRtcController;
import com.zennotor.vcc.shared.communication.service.IMediaService;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.media.video.IVideoPlayer;
import com.zennotor.vcc.shared.media.video.IVideoSynchronizationLogic;
import com.zennotor.vcc.shared.statistics.IVccStatisticsAggregator;

import java.util.concurrent.ThreadFactory;

public final class BaseCoreModule_ProvideVideoAgentGuestPlayerFactory implements Factory<IVideoPlayer> {
  /**
   * Module whose provideVideoAgentGuestPlayer does the actual construction; this class adds no
   * logic of its own beyond resolving arguments and the null check.
   */
  private final BaseCoreModule module;

  private final Provider<IVccStatisticsAggregator> statisticsAggregatorProvider;

  private final Provider<IVideoSynchronizationLogic> videoSynchronizationLogicProvider;

  private final Provider<ThreadFactory> threadFactoryProvider;

  /**
   * Yields the whole Observable of orientation changes rather than a single event, so the player
   * is handed the stream and not a snapshot.
   */
  private final Provider<Observable<ScreenOrientationChangedEvent>> screenOrientationChangedEventStreamProvider;

  private final Provider<IMediaService> mediaServiceProxyProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<WebRtcController> webRtcControllerProvider;

  public BaseCoreModule_ProvideVideoAgentGuestPlayerFactory(BaseCoreModule module,
      Provider<IVccStatisticsAggregator> statisticsAggregatorProvider,
      Provider<IVideoSynchronizationLogic> videoSynchronizationLogicProvider,
      Provider<ThreadFactory> threadFactoryProvider,
      Provider<Observable<ScreenOrientationChangedEvent>> screenOrientationChangedEventStreamProvider,
      Provider<IMediaService> mediaServiceProxyProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<WebRtcController> webRtcControllerProvider) {
    this.module = module;
    this.statisticsAggregatorProvider = statisticsAggregatorProvider;
    this.videoSynchronizationLogicProvider = videoSynchronizationLogicProvider;
    this.threadFactoryProvider = threadFactoryProvider;
    this.screenOrientationChangedEventStreamProvider = screenOrientationChangedEventStreamProvider;
    this.mediaServiceProxyProvider = mediaServiceProxyProvider;
    this.interactionObjectProvider = interactionObjectProvider;
    this.webRtcControllerProvider = webRtcControllerProvider;
  }

  @Override
  public IVideoPlayer get() {
    // Providers are resolved left to right before the module is called, so an exception from any
    // of them, for example the WebRtcController provider, means the module method never runs; no
    // instance is cached, so repeated get() calls resolve everything again.
    return proxyProvideVideoAgentGuestPlayer(module, statisticsAggregatorProvider.get(), videoSynchronizationLogicProvider.get(), threadFactoryProvider.get(), screenOrientationChangedEventStreamProvider.get(), mediaServiceProxyProvider.get(), interactionObjectProvider.get(), webRtcControllerProvider.get());
  }

  /**
   * Static equivalent of the constructor; it stores the providers without calling any of them.
   */
  public static BaseCoreModule_ProvideVideoAgentGuestPlayerFactory create(BaseCoreModule module,
      Provider<IVccStatisticsAggregator> statisticsAggregatorProvider,
      Provider<IVideoSynchronizationLogic> videoSynchronizationLogicProvider,
      Provider<ThreadFactory> threadFactoryProvider,
      Provider<Observable<ScreenOrientationChangedEvent>> screenOrientationChangedEventStreamProvider,
      Provider<IMediaService> mediaServiceProxyProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<WebRtcController> webRtcControllerProvider) {
    return new BaseCoreModule_ProvideVideoAgentGuestPlayerFactory(module, statisticsAggregatorProvider, videoSynchronizationLogicProvider, threadFactoryProvider, screenOrientationChangedEventStreamProvider, mediaServiceProxyProvider, interactionObjectProvider, webRtcControllerProvider);
  }

  /**
   * Takes already-resolved dependencies, so a caller holding the values can build the player
   * without Provider wrappers; arguments are passed positionally in the same order as the module
   * method's parameters.
   */
  public static IVideoPlayer proxyProvideVideoAgentGuestPlayer(BaseCoreModule instance,
      IVccStatisticsAggregator statisticsAggregator,
      IVideoSynchronizationLogic videoSynchronizationLogic, ThreadFactory threadFactory,
      Observable<ScreenOrientationChangedEvent> screenOrientationChangedEventStream,
      IMediaService mediaServiceProxy, IInteractionObject interactionObject,
      WebRtcController webRtcController) {
    // If the module returns null, checkNotNull throws with this message, so callers of get() never
    // see a null player.
    return Preconditions.checkNotNull(instance.provideVideoAgentGuestPlayer(statisticsAggregator, videoSynchronizationLogic, threadFactory, screenOrientationChangedEventStream, mediaServiceProxy, interactionObject, webRtcController), "Cannot return null from a non-@Nullable @Provides method");
  }
}
