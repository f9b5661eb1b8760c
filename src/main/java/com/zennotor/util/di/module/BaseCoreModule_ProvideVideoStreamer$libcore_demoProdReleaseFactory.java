/*
 * Builds the IVideoStreamer, the largest dependency set among these factories: fifteen values
 * covering context, media channels, configuration, camera and preview, threading, event streams,
 * WebRTC and permissions. Construction and create() only store the module and fifteen providers.
 * get() resolves each provider once, in declaration order, and passes the results with the module
 * to the static proxy. The proxy calls provideVideoStreamer$libcore_demoProdRelease and throws if
 * it returns null. Nothing is cached, so every get() call triggers a full resolution of all
 * fifteen dependencies and a fresh module call.
 */
package com.zennotor.util.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.reactivex.Observable;
import com.zennotor.vcc.android.components.permissions.PermissionsComponent;
import com.zennotor.vcc.android.encoding.video.encoder.IVp8ConfigurationProvider;
import com.zennotor.vcc.android.events.av.ScreenOrientationChangedEvent;
import com.zennotor.vcc.android.events.device.CameraChangedEvent;
import com.zennotor.vcc.android.webrtc.WebRtcController;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.communication.mediaChannels.MediaChannelsAggregator;
import com.zennotor.vcc.shared.helpers.DataContractSerializer;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.media.video.ICameraProvider;
import com.zennotor.vcc.shared.media.video.IVideoPreviewRenderer;
import com.zennotor.vcc.shared.media.video.IVideoStreamer;
import com.zennotor.vcc.shared.media.video.IVideoStreamingConfig;
import com.zennotor.vcc.shared.statistics.IVccStatisticsAggregator;

import java.util.concurrent.ThreadFactory;

public final class BaseCoreModule_ProvideVideoStreamer$libcore_demoProdReleaseFactory implements Factory<IVideoStreamer> {
  /**
   * Target of every get(); the factory only forwards to this module's provide method.
   */
  private final BaseCoreModule module;

  /**
   * The Context is passed through unchanged to the module and, like every other provider here,
   * resolved per get().
   */
  private final Provider<Context> contextProvider;

  /**
   * Resolved only inside get(), so the aggregator used is whichever instance the provider supplies
   * at that call.
   */
  private final Provider<MediaChannelsAggregator> mediaChannelsAggregatorProvider;

  private final Provider<IVideoStreamingConfig> videoStreamingConfigProvider;

  private final Provider<DataContractSerializer> dataContractSerializerProvider;

  private final Provider<IVccStatisticsAggregator> statisticsAggregatorProvider;

  /**
   * Named cameraProvider but it is a Provider<ICameraProvider>: calling get() on it yields the
   * ICameraProvider instance passed to the module.
   */
  private final Provider<ICameraProvider> cameraProvider;

  private final Provider<IVideoPreviewRenderer> videoPreviewRendererProvider;

  private final Provider<ThreadFactory> threadFactoryProvider;

  /**
   * Both event-stream fields hold Providers of Observables with different event types, so the
   * compiler rejects swapping them in the argument lists.
   */
  private final Provider<Observable<CameraChangedEvent>> cameraChangedEventStreamProvider;

  private final Provider<Observable<ScreenOrientationChangedEvent>> screenOrientationChangedEventStreamProvider;

  /**
   * Like cameraProvider, this field is itself the Provider; its get() returns the
   * IVp8ConfigurationProvider handed to the module.
   */
  private final Provider<IVp8ConfigurationProvider> vp8ConfigurationProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<WebRtcController> webRtcControllerProvider;

  private final Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider;

  /**
   * Last parameter in every argument list here; adding a dependency means extending the
   * constructor, create(), get() and the proxy in the same position.
   */
  private final Provider<PermissionsComponent> permissionsComponentProvider;

  public BaseCoreModule_ProvideVideoStreamer$libcore_demoProdReleaseFactory(BaseCoreModule module,
      Provider<Context> contextProvider,
      Provider<MediaChannelsAggregator> mediaChannelsAggregatorProvider,
      Provider<IVideoStreamingConfig> videoStreamingConfigProvider,
      Provider<DataContractSerializer> dataContractSerializerProvider,
      Provider<IVccStatisticsAggregator> statisticsAggregatorProvider,
      Provider<ICameraProvider> cameraProvider,
      Provider<IVideoPreviewRenderer> videoPreviewRendererProvider,
      Provider<ThreadFactory> threadFactoryProvider,
      Provider<Observable<CameraChangedEvent>> cameraChangedEventStreamProvider,
      Provider<Observable<ScreenOrientationChangedEvent>> screenOrientationChangedEventStreamProvider,
      Provider<IVp8ConfigurationProvider> vp8ConfigurationProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<WebRtcController> webRtcControllerProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider,
      Provider<PermissionsComponent> permissionsComponentProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.mediaChannelsAggregatorProvider = mediaChannelsAggregatorProvider;
    this.videoStreamingConfigProvider = videoStreamingConfigProvider;
    this.dataContractSerializerProvider = dataContractSerializerProvider;
    this.statisticsAggregatorProvider = statisticsAggregatorProvider;
    this.cameraProvider = cameraProvider;
    this.videoPreviewRendererProvider = videoPreviewRendererProvider;
    this.threadFactoryProvider = threadFactoryProvider;
    this.cameraChangedEventStreamProvider = cameraChangedEventStreamProvider;
    this.screenOrientationChangedEventStreamProvider = screenOrientationChangedEventStreamProvider;
    this.vp8ConfigurationProvider = vp8ConfigurationProvider;
    this.interactionObjectProvider = interactionObjectProvider;
    this.webRtcControllerProvider = webRtcControllerProvider;
    this.clientApplicationConfigurationProvider = clientApplicationConfigurationProvider;
    this.permissionsComponentProvider = permissionsComponentProvider;
  }

  @Override
  public IVideoStreamer get() {
    // Fifteen provider get() calls run left to right before the module call; if, say, the
    // permissions provider at position fifteen throws, the fourteen values already resolved are
    // discarded and the module method is not invoked.
    return proxyProvideVideoStreamer$libcore_demoProdRelease(module, contextProvider.get(), mediaChannelsAggregatorProvider.get(), videoStreamingConfigProvider.get(), dataContractSerializerProvider.get(), statisticsAggregatorProvider.get(), cameraProvider.get(), videoPreviewRendererProvider.get(), threadFactoryProvider.get(), cameraChangedEventStreamProvider.get(), screenOrientationChangedEventStreamProvider.get(), vp8ConfigurationProvider.get(), interactionObjectProvider.get(), webRtcControllerProvider.get(), clientApplicationConfigurationProvider.get(), permissionsComponentProvider.get());
  }

  /**
   * Static twin of the constructor; no provider is called until get().
   */
  public static BaseCoreModule_ProvideVideoStreamer$libcore_demoProdReleaseFactory create(
      BaseCoreModule module, Provider<Context> contextProvider,
      Provider<MediaChannelsAggregator> mediaChannelsAggregatorProvider,
      Provider<IVideoStreamingConfig> videoStreamingConfigProvider,
      Provider<DataContractSerializer> dataContractSerializerProvider,
      Provider<IVccStatisticsAggregator> statisticsAggregatorProvider,
      Provider<ICameraProvider> cameraProvider,
      Provider<IVideoPreviewRenderer> videoPreviewRendererProvider,
      Provider<ThreadFactory> threadFactoryProvider,
      Provider<Observable<CameraChangedEvent>> cameraChangedEventStreamProvider,
      Provider<Observable<ScreenOrientationChangedEvent>> screenOrientationChangedEventStreamProvider,
      Provider<IVp8ConfigurationProvider> vp8ConfigurationProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<WebRtcController> webRtcControllerProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider,
      Provider<PermissionsComponent> permissionsComponentProvider) {
    return new BaseCoreModule_ProvideVideoStreamer$libcore_demoProdReleaseFactory(module, contextProvider, mediaChannelsAggregatorProvider, videoStreamingConfigProvider, dataContractSerializerProvider, statisticsAggregatorProvider, cameraProvider, videoPreviewRendererProvider, threadFactoryProvider, cameraChangedEventStreamProvider, screenOrientationChangedEventStreamProvider, vp8ConfigurationProvider, interactionObjectProvider, webRtcControllerProvider, clientApplicationConfigurationProvider, permissionsComponentProvider);
  }

  /**
   * Entry point for callers that already hold resolved values; it skips the providers entirely but
   * keeps the same null check on the module's result.
   */
  public static IVideoStreamer proxyProvideVideoStreamer$libcore_demoProdRelease(BaseCoreModule instance,
      Context context, MediaChannelsAggregator mediaChannelsAggregator,
      IVideoStreamingConfig videoStreamingConfig,
      DataContractSerializer dataContractSerializer,
      IVccStatisticsAggregator statisticsAggregator, ICameraProvider cameraProvider,
      IVideoPreviewRenderer videoPreviewRenderer, ThreadFactory threadFactory,
      Observable<CameraChangedEvent> cameraChangedEventStream,
      Observable<ScreenOrientationChangedEvent> screenOrientationChangedEventStream,
      IVp8ConfigurationProvider vp8ConfigurationProvider,
      IInteractionObject interactionObject, WebRtcController webRtcController,
      IClientApplicationConfigurationProvider clientApplicationConfigurationProvider,
      PermissionsComponent permissionsComponent) {
    // A null streamer from the module throws here with the message below, so get() either returns
    // a non-null IVideoStreamer or throws.
    return Preconditions.checkNotNull(instance.provideVideoStreamer$libcore_demoProdRelease(context, mediaChannelsAggregator, videoStreamingConfig, dataContractSerializer, statisticsAggregator, cameraProvider, videoPreviewRenderer, threadFactory, cameraChangedEventStream, screenOrientationChangedEventStream, vp8ConfigurationProvider, interactionObject, webRtcController, clientApplicationConfigurationProvider, permissionsComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
