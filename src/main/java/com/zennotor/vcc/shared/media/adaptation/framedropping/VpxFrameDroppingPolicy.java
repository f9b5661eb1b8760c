/*
 * Drops queued frames by keeping only the tail of the queue that starts at the last frame that is
 * chunk 0 of a key frame, so decoding can restart from that key frame. If no such frame exists,
 * the queue is returned unchanged.
 */
package com.zennotor.vcc.shared.media.adaptation.framedropping;

import timber.log.Timber;
import com.zennotor.vcc.shared.communication.queueing.IQueuedFrame;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class VpxFrameDroppingPolicy<TContent> extends MediaFrameDroppingPolicyBase<TContent> {
  private List<IQueuedFrame<TContent>> takeLastToEnd(List<IQueuedFrame<TContent>> entries) {
    List<IQueuedFrame<TContent> > result = null;
      for (IQueuedFrame<TContent> entry : entries) {
          // Each new key-frame start discards what was collected so far, so the last one wins: for
          // [K0, a, b, K0', c] the result is [K0', c] and three frames are dropped.
          if (entry.isKeyFrame() && entry.getChunkNo() == 0) {
              result = new LinkedList<>();
              result.add(entry);
          } else {
              if (result != null)
                  result.add(entry);
          }
      }

      if (result == null) {
          return Collections.emptyList();
      }

    return result;
  }


  @Override
  public List<IQueuedFrame<TContent>> dropContentFrames(List<IQueuedFrame<TContent>> frameQueue) {
    List<IQueuedFrame<TContent>> result = takeLastToEnd(frameQueue);

    if (result.isEmpty()) {
      Timber.d("Queue has length of %s but cannot drop any frames.", frameQueue.size());
      return frameQueue;
    }

    int dropedFrames = frameQueue.size() - result.size();
    Timber.d("Dropping %s of %s frames in queue", dropedFrames, frameQueue.size());
    return result;
  }
}
