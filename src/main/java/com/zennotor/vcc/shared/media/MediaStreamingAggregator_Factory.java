/*
 * Supplies MediaStreamingAggregator instances; having no dependencies, it keeps one shared factory
 * in INSTANCE that create() always returns, while get() builds a new aggregator on each call.
 */
package com.zennotor.vcc.shared.media;

import dagger.internal.Factory;

public final class MediaStreamingAggregator_Factory implements Factory<MediaStreamingAggregator> {
  private static final MediaStreamingAggregator_Factory INSTANCE =
      new MediaStreamingAggregator_Factory();

  @Override
  public MediaStreamingAggregator get() {
    return new MediaStreamingAggregator();
  }

  public static MediaStreamingAggregator_Factory create() {
    return INSTANCE;
  }
}
