/*
 * Builds the host-side IVideoPlayer from the same seven dependencies the guest factory uses, but
 * ends in provideVideoAgentHostPlayer. Construction and create() only keep references to the
 * module and the providers. Each get() call resolves all seven providers once, in declaration
 * order, and passes them to the static proxy. The proxy invokes the module method and throws if it
 * returns null, so a non-null player or an exception are the only outcomes.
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

public final class BaseCoreModule_ProvideVideoAgentHostPlayerFactory implements Factory<IVideoPlayer> {
  /**
   * Module holding provideVideoAgentHostPlayer; the factory only forwards to it.
   */
  private final BaseCoreModule module;

  private final Provider<IVccStatisticsAggregator> statisticsAggregatorProvider;

  private final Provider<IVideoSynchronizationLogic> videoSynchronizationLogicProvider;

  private final Provider<ThreadFactory> threadFactoryProvider;

  /**
   * Provides the Observable of orientation changes itself, so the player receives the stream
   * rather than one event.
   */
  private final Provider<Observable<ScreenOrientationChangedEvent>> screenOrientationChangedEventStreamProvider;

  private final Provider<IMediaService> mediaServiceProxyProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<WebRtcController> webRtcControllerProvider;

  public BaseCoreModule_ProvideVideoAgentHostPlayerFactory(BaseCoreModule module,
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
    // Every provider is resolved before the module call, in argument order; a failure in any
    // provider stops the module method from running, and since nothing is cached each get()
    // resolves all seven again.
    return proxyProvideVideoAgentHostPlayer(module, statisticsAggregatorProvider.get(), videoSynchronizationLogicProvider.get(), threadFactoryProvider.get(), screenOrientationChangedEventStreamProvider.get(), mediaServiceProxyProvider.get(), interactionObjectProvider.get(), webRtcControllerProvider.get());
  }

  /**
   * Static counterpart of the constructor; no provider is called until get().
   */
  public static BaseCoreModule_ProvideVideoAgentHostPlayerFactory create(BaseCoreModule module,
      Provider<IVccStatisticsAggregator> statisticsAggregatorProvider,
      Provider<IVideoSynchronizationLogic> videoSynchronizationLogicProvider,
      Provider<ThreadFactory> threadFactoryProvider,
      Provider<Observable<ScreenOrientationChangedEvent>> screenOrientationChangedEventStreamProvider,
      Provider<IMediaService> mediaServiceProxyProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<WebRtcController> webRtcControllerProvider) {
    return new BaseCoreModule_ProvideVideoAgentHostPlayerFactory(module, statisticsAggregatorProvider, videoSynchronizationLogicProvider, threadFactoryProvider, screenOrientationChangedEventStreamProvider, mediaServiceProxyProvider, interactionObjectProvider, webRtcControllerProvider);
  }

  /**
   * Lets a caller that already holds resolved values build the host player directly, skipping the
   * providers but keeping the same null check.
   */
  public static IVideoPlayer proxyProvideVideoAgentHostPlayer(BaseCoreModule instance,
      IVccStatisticsAggregator statisticsAggregator,
      IVideoSynchronizationLogic videoSynchronizationLogic, ThreadFactory threadFactory,
      Observable<ScreenOrientationChangedEvent> screenOrientationChangedEventStream,
      IMediaService mediaServiceProxy, IInteractionObject interactionObject,
      WebRtcController webRtcController) {
    // A null player from the module throws here with the message below instead of being returned.
    return Preconditions.checkNotNull(instance.provideVideoAgentHostPlayer(statisticsAggregator, videoSynchronizationLogic, threadFactory, screenOrientationChangedEventStream, mediaServiceProxy, interactionObject, webRtcController), "Cannot return null from a non-@Nullable @Provides method");
  }
}
