/*
 * A Dagger factory that builds an InteractionChannelsMonitoring when asked. Each get() call pulls
 * one value from each of its four providers, in the constructor's parameter order, and passes them
 * to a new monitoring object. The providers decide whether those values are shared or created
 * anew. The static create method only wraps the providers and resolves nothing until get() runs.
 */
package com.zennotor.vcc.shared.communication;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.zennotor.vcc.android.webrtc.WebRtcController;
import com.zennotor.vcc.shared.communication.service.IMediaService;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.IInteractionObject;

public final class InteractionChannelsMonitoring_Factory
    implements Factory<InteractionChannelsMonitoring> {
  /**
   * Each provider is stored unresolved, so a dependency is only fetched when get() builds an
   * instance.
   */
  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<IMediaService> mediaServiceProxyProvider;

  private final Provider<WebRtcController> webRtcControllerProvider;

  public InteractionChannelsMonitoring_Factory(
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IMediaService> mediaServiceProxyProvider,
      Provider<WebRtcController> webRtcControllerProvider) {
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
    this.interactionObjectProvider = interactionObjectProvider;
    this.mediaServiceProxyProvider = mediaServiceProxyProvider;
    this.webRtcControllerProvider = webRtcControllerProvider;
  }

  @Override
  public InteractionChannelsMonitoring get() {
    // Every call constructs a new object, and this factory caches nothing between calls.
    return new InteractionChannelsMonitoring(

        interactionEventAggregatorProvider.get(),

        interactionObjectProvider.get(),

        mediaServiceProxyProvider.get(),

        webRtcControllerProvider.get());
  }

  public static InteractionChannelsMonitoring_Factory create(
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IMediaService> mediaServiceProxyProvider,
      Provider<WebRtcController> webRtcControllerProvider) {
    return new InteractionChannelsMonitoring_Factory(
        interactionEventAggregatorProvider,
        interactionObjectProvider,
        mediaServiceProxyProvider,
        webRtcControllerProvider);
  }
}
