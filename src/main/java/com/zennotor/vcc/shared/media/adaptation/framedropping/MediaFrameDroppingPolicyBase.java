package com.zennotor.vcc.shared.media.adaptation.framedropping;

import com.zennotor.vcc.shared.communication.queueing.IQueuedFrame;

import java.util.List;

/**
 * Base of the policies that thin out a queue of media frames, returning the frames to keep.
 * Written from VpxFrameDroppingPolicy, its subclass.
 */
public abstract class MediaFrameDroppingPolicyBase<TContent> {
    public abstract List<IQueuedFrame<TContent>> dropContentFrames(List<IQueuedFrame<TContent>> frameQueue);
}
