/*
 * Fills the four dependency fields of a NetworkConnectionTester from providers. create wraps the
 * providers in a new injector. injectMembers then asks each provider for a value and passes it to
 * the matching static inject method, which writes straight into the tester's field. The static
 * methods can also be called alone to set one field at a time, so those fields must stay visible
 * to this package.
 */
package com.zennotor.vcc.android.helpers;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.zennotor.vcc.android.webrtc.WebRtcController;
import com.zennotor.vcc.android.webrtc.turnurls.WebRtcTurnUrlManager;

import org.webrtc.PeerConnectionFactory;

public final class NetworkConnectionTester_MembersInjector
    implements MembersInjector<NetworkConnectionTester> {
  /**
   * Providers are kept instead of values, so each injectMembers call fetches its dependencies at
   * the moment it runs.
   */
  private final Provider<WebRtcTurnUrlManager> webRtcTurnUrlManagerProvider;

  private final Provider<WebRtcController> webRtcControllerProvider;

  private final Provider<PeerConnectionFactory> peerConnectionFactoryProvider;

  private final Provider<WebSocketConnectivityTest> webSocketConnectivityTestProvider;

  public NetworkConnectionTester_MembersInjector(
      Provider<WebRtcTurnUrlManager> webRtcTurnUrlManagerProvider,
      Provider<WebRtcController> webRtcControllerProvider,
      Provider<PeerConnectionFactory> peerConnectionFactoryProvider,
      Provider<WebSocketConnectivityTest> webSocketConnectivityTestProvider) {
    this.webRtcTurnUrlManagerProvider = webRtcTurnUrlManagerProvider;
    this.webRtcControllerProvider = webRtcControllerProvider;
    this.peerConnectionFactoryProvider = peerConnectionFactoryProvider;
    this.webSocketConnectivityTestProvider = webSocketConnectivityTestProvider;
  }

  /**
   * Factory used in place of the constructor; it does nothing beyond the allocation.
   */
  public static MembersInjector<NetworkConnectionTester> create(
      Provider<WebRtcTurnUrlManager> webRtcTurnUrlManagerProvider,
      Provider<WebRtcController> webRtcControllerProvider,
      Provider<PeerConnectionFactory> peerConnectionFactoryProvider,
      Provider<WebSocketConnectivityTest> webSocketConnectivityTestProvider) {
    return new NetworkConnectionTester_MembersInjector(webRtcTurnUrlManagerProvider,
        webRtcControllerProvider, peerConnectionFactoryProvider, webSocketConnectivityTestProvider);
  }

  /**
   * Each inject method only assigns the given value, null included, with no checks.
   */
  public static void injectPeerConnectionFactory(
      NetworkConnectionTester instance, PeerConnectionFactory peerConnectionFactory) {
    instance.peerConnectionFactory = peerConnectionFactory;
  }

  public static void injectWebRtcController(
      NetworkConnectionTester instance, WebRtcController webRtcController) {
    instance.webRtcController = webRtcController;
  }

  public static void injectWebRtcTurnUrlManager(
      NetworkConnectionTester instance, WebRtcTurnUrlManager webRtcTurnUrlManager) {
    instance.webRtcTurnUrlManager = webRtcTurnUrlManager;
  }

  public static void injectWebSocketConnectivityTest(
      NetworkConnectionTester instance,
      WebSocketConnectivityTest webSocketConnectivityTest) {
    instance.webSocketConnectivityTest = webSocketConnectivityTest;
  }

  /**
   * Calls get on every provider once per instance, in this order: TURN URL manager, controller,
   * peer connection factory, WebSocket test. An exception from a provider stops the remaining
   * fields from being set.
   */
  @Override
  public void injectMembers(NetworkConnectionTester instance) {
    injectWebRtcTurnUrlManager(instance, webRtcTurnUrlManagerProvider.get());
    injectWebRtcController(instance, webRtcControllerProvider.get());
    injectPeerConnectionFactory(instance, peerConnectionFactoryProvider.get());
    injectWebSocketConnectivityTest(instance, webSocketConnectivityTestProvider.get());
  }
}
