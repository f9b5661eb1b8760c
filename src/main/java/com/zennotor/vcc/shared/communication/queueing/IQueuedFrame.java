package com.zennotor.vcc.shared.communication.queueing;

/**
 * A media frame waiting in a channel's outgoing queue: whether it belongs to a key frame and which
 * chunk of its frame it is. Written from VpxFrameDroppingPolicy, its caller.
 */
public interface IQueuedFrame<TContent> {
    boolean isKeyFrame();

    int getChunkNo();
}
