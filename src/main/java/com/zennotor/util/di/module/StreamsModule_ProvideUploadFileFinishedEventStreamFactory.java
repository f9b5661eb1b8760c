/*
 * Returns an Observable of UploadFileFinishedEvent that StreamsModule builds from an
 * InteractionEventAggregator. The Provider is consulted on every get() and the module builds the
 * stream from that aggregator. A null stream throws rather than being returned.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.reactivex.Observable;
import com.zennotor.vcc.android.events.files.UploadFileFinishedEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;

public final class StreamsModule_ProvideUploadFileFinishedEventStreamFactory implements Factory<Observable<UploadFileFinishedEvent>> {
  /**
   * Final reference shared by every get() on this factory.
   */
  private final StreamsModule module;

  /**
   * The lookup is put off until get(), so constructing the factory does not touch the aggregator.
   */
  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideUploadFileFinishedEventStreamFactory(StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  public static StreamsModule_ProvideUploadFileFinishedEventStreamFactory create(
      StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideUploadFileFinishedEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  public static Observable<UploadFileFinishedEvent> proxyProvideUploadFileFinishedEventStream(
      StreamsModule instance, InteractionEventAggregator interactionEventAggregator) {
    // Static path that takes an explicit module and aggregator, with the same null guard as get().
    return Preconditions.checkNotNull(instance.provideUploadFileFinishedEventStream(interactionEventAggregator), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Observable<UploadFileFinishedEvent> get() {
    // Each get() makes a fresh module call, because this class holds no cached Observable.
    Observable<UploadFileFinishedEvent> provider = module.provideUploadFileFinishedEventStream(interactionEventAggregatorProvider.get());
    return Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
  }
}
