/*
 * Dependency-injection factory that builds a MediaServicesNotifier from a media service and a
 * Handler, each taken from its own provider.
 */
package com.zennotor.vcc.android.business;

import android.os.Handler;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.zennotor.vcc.shared.communication.service.IMediaService;

public final class MediaServicesNotifier_Factory implements Factory<MediaServicesNotifier> {
  private final Provider<IMediaService> mediaServiceProxyProvider;

  private final Provider<Handler> handlerProvider;

  public MediaServicesNotifier_Factory(Provider<IMediaService> mediaServiceProxyProvider,
      Provider<Handler> handlerProvider) {
    this.mediaServiceProxyProvider = mediaServiceProxyProvider;
    this.handlerProvider = handlerProvider;
  }

  public static MediaServicesNotifier_Factory create(
      Provider<IMediaService> mediaServiceProxyProvider, Provider<Handler> handlerProvider) {
    return new MediaServicesNotifier_Factory(mediaServiceProxyProvider, handlerProvider);
  }

  @Override
  public MediaServicesNotifier get() {
    // Each call asks both providers again and returns a new instance, and nothing is cached here.
    return new MediaServicesNotifier(mediaServiceProxyProvider.get(), handlerProvider.get());
  }
}
