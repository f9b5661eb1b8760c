/*
 * Dagger-style provider factory that builds a new KawasakiWebSocketDataReceiveTest on every get
 * call, using the KawasakiWebSocketFactory supplied by the stored provider.
 */
package com.zennotor.vcc.android.helpers;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.zennotor.vcc.shared.communication.KawasakiWebSocketFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class KawasakiWebSocketDataReceiveTest_Factory implements Factory<KawasakiWebSocketDataReceiveTest> {
  private final Provider<KawasakiWebSocketFactory> kawasakiWebSocketFactoryProvider;

  public KawasakiWebSocketDataReceiveTest_Factory(
      Provider<KawasakiWebSocketFactory> kawasakiWebSocketFactoryProvider) {
    this.kawasakiWebSocketFactoryProvider = kawasakiWebSocketFactoryProvider;
  }

  @Override
  public KawasakiWebSocketDataReceiveTest get() {
    // The dependency is fetched from the provider on every call, so each instance receives
    // whatever the provider returns at that moment.
    return new KawasakiWebSocketDataReceiveTest(kawasakiWebSocketFactoryProvider.get());
  }

  // Static entry point that wraps the given provider in a new factory.
  public static KawasakiWebSocketDataReceiveTest_Factory create(
      Provider<KawasakiWebSocketFactory> kawasakiWebSocketFactoryProvider) {
    return new KawasakiWebSocketDataReceiveTest_Factory(kawasakiWebSocketFactoryProvider);
  }
}
