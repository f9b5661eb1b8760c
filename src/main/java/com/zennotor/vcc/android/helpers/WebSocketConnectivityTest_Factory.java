/*
 * Dagger factory that builds a WebSocketConnectivityTest from a provided KawasakiWebSocketFactory.
 */
package com.zennotor.vcc.android.helpers;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.zennotor.vcc.shared.communication.KawasakiWebSocketFactory;

public final class WebSocketConnectivityTest_Factory implements Factory<WebSocketConnectivityTest> {
  private final Provider<KawasakiWebSocketFactory> kawasakiWebSocketFactoryProvider;

  public WebSocketConnectivityTest_Factory(
      Provider<KawasakiWebSocketFactory> kawasakiWebSocketFactoryProvider) {
    this.kawasakiWebSocketFactoryProvider = kawasakiWebSocketFactoryProvider;
  }

  public static WebSocketConnectivityTest_Factory create(
      Provider<KawasakiWebSocketFactory> kawasakiWebSocketFactoryProvider) {
    return new WebSocketConnectivityTest_Factory(kawasakiWebSocketFactoryProvider);
  }

  @Override
  public WebSocketConnectivityTest get() {
    // Each get call asks the provider for a factory and returns a new instance; no instance is
    // cached here.
    return new WebSocketConnectivityTest(kawasakiWebSocketFactoryProvider.get());
  }
}
