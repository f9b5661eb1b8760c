/*
 * A Dagger factory that takes a library WebSocketFactory from its provider on every get() call and
 * wraps it in a new PelvitorKawasakiWebSocketFactory. The create method only stores the provider,
 * and this factory caches nothing.
 */
package com.zennotor.vcc.shared.communication;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.neovisionaries.ws.client.WebSocketFactory;

public final class PelvitorKawasakiWebSocketFactory_Factory
    implements Factory<PelvitorKawasakiWebSocketFactory> {
  private final Provider<WebSocketFactory> kawasakiWebSocketFactoryProvider;

  public PelvitorKawasakiWebSocketFactory_Factory(
      Provider<WebSocketFactory> kawasakiWebSocketFactoryProvider) {
    this.kawasakiWebSocketFactoryProvider = kawasakiWebSocketFactoryProvider;
  }

  @Override
  public PelvitorKawasakiWebSocketFactory get() {
    return new PelvitorKawasakiWebSocketFactory(kawasakiWebSocketFactoryProvider.get());
  }

  public static PelvitorKawasakiWebSocketFactory_Factory create(
      Provider<WebSocketFactory> kawasakiWebSocketFactoryProvider) {
    return new PelvitorKawasakiWebSocketFactory_Factory(kawasakiWebSocketFactoryProvider);
  }
}
