/*
 * Supplies an Observable of SendWebRtcSignallingDataEvent through a Factory. get() fetches an
 * InteractionEventAggregator from its Provider, passes it to StreamsModule's matching provide
 * method and returns the non-null result. The static create and proxy methods give the same
 * construction and provision without needing an existing factory instance.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.reactivex.Observable;
import com.zennotor.vcc.android.events.webrtc.SendWebRtcSignallingDataEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;

public final class StreamsModule_ProvideSendWebRtcSignallingDataEventStreamFactory implements Factory<Observable<SendWebRtcSignallingDataEvent>> {
  /**
   * Never reassigned, so the same module serves every get() on this factory.
   */
  private final StreamsModule module;

  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideSendWebRtcSignallingDataEventStreamFactory(StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  public static StreamsModule_ProvideSendWebRtcSignallingDataEventStreamFactory create(
      StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    // Plain construction in which neither the module nor the Provider is checked.
    return new StreamsModule_ProvideSendWebRtcSignallingDataEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  public static Observable<SendWebRtcSignallingDataEvent> proxyProvideSendWebRtcSignallingDataEventStream(
      StreamsModule instance, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.checkNotNull(instance.provideSendWebRtcSignallingDataEventStream(interactionEventAggregator), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Observable<SendWebRtcSignallingDataEvent> get() {
    // There is no caching, so a second get() repeats both the Provider lookup and the module call.
    Observable<SendWebRtcSignallingDataEvent> provider = module.provideSendWebRtcSignallingDataEventStream(interactionEventAggregatorProvider.get());
    return Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
  }
}
