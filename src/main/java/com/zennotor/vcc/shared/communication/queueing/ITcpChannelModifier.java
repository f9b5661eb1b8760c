package com.zennotor.vcc.shared.communication.queueing;

import com.zennotor.util.nio.SocketAsyncArgs;

/**
 * What a TCP media channel takes from its content type's settings (TcpChannelModifierFactory makes
 * one per content type): the queueing policy of its outgoing content and the adjustments of its
 * connect request. Written from NioTcpChannelProvider, its caller.
 */
public interface ITcpChannelModifier {
    IChannelQueueingPolicy createQueueingPolicy();

    void modifyConnectEventArgs(SocketAsyncArgs args);
}
