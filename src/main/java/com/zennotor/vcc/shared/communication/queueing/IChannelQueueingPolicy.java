package com.zennotor.vcc.shared.communication.queueing;

import com.zennotor.vcc.shared.transmission.MediaContent;

/**
 * The outgoing queue of a TCP media channel (NioTcpChannelProvider): content is added before it is
 * sent, getLast names the content to send next (null when there is none), and a completed send
 * removes its content by sequence number. Written from that caller.
 */
public interface IChannelQueueingPolicy {
    void addToQueue(MediaContent content);

    MediaContent getLast();

    void remove(int sequenceNo);
}
