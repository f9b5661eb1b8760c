/*
 * Exposes StreamsModule's provideSendFileStartedDTOStream as a Factory of
 * Observable<SendFileStartedDtoEvent>. On every get(), an InteractionEventAggregator is pulled
 * from the stored Provider and handed to the module, and the module's result must not be null.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.reactivex.Observable;
import com.zennotor.vcc.android.events.files.SendFileStartedDtoEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;

public final class StreamsModule_ProvideSendFileStartedDTOStreamFactory implements Factory<Observable<SendFileStartedDtoEvent>> {
  private final StreamsModule module;

  /**
   * The aggregator is resolved on each call and never cached, so the module receives whatever the
   * Provider returns at that moment.
   */
  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideSendFileStartedDTOStreamFactory(StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  public static StreamsModule_ProvideSendFileStartedDTOStreamFactory create(StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideSendFileStartedDTOStreamFactory(module, interactionEventAggregatorProvider);
  }

  public static Observable<SendFileStartedDtoEvent> proxyProvideSendFileStartedDTOStream(
      StreamsModule instance, InteractionEventAggregator interactionEventAggregator) {
    // Mirrors get() but takes the aggregator as an argument instead of reading it from a Provider.
    return Preconditions.checkNotNull(instance.provideSendFileStartedDTOStream(interactionEventAggregator), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Observable<SendFileStartedDtoEvent> get() {
    Observable<SendFileStartedDtoEvent> provider = module.provideSendFileStartedDTOStream(interactionEventAggregatorProvider.get());
    // A null result from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
  }
}
