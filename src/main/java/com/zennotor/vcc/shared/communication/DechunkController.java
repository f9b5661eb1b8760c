/*
 * Reassembles video frames that arrive split into chunks and hands back the complete ones in
 * order. ProcessChunk adds each chunk to the ChunkedFrame with a matching seqNo, creating that
 * frame with a stream from the pool. PickAllReadyMediaSamples collects the complete frames, sorts
 * them, converts them and drops them from the pending list. A pick's buffers go back to the pool
 * only if releaseMergedSamples runs before the next pick replaces framesToDispose.
 */
package com.zennotor.vcc.shared.communication;

import com.zennotor.util.serializationstream.SerializationStreamPool;
import com.zennotor.vcc.shared.media.MediaSample;
import com.zennotor.vcc.shared.media.TransportVideoFrame;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class DechunkController implements IDechunkController
{
	private final SerializationStreamPool serializationStreamPool;

	/**
	 * Frames from the latest pick whose pooled buffers still await recycling.
	 */
	private List<ChunkedFrame> framesToDispose;

    public DechunkController()
    {
	    this.serializationStreamPool = new SerializationStreamPool("DechunkController");
        chunkedFrames = new LinkedList<ChunkedFrame>();
    }

    private List<ChunkedFrame> chunkedFrames;

    /**
     * Linear search by seqNo; chunkCount and timeStamp matter only when a frame is created, so the
     * first chunk seen defines them.
     */
    private ChunkedFrame GetChunkedFrame(int chunkCount, int seqNo, long timeStamp)
    {
        ChunkedFrame ret = null;
        for (ChunkedFrame chunkedFrame : chunkedFrames)
        {
            if (chunkedFrame.seqNo == seqNo)
            {
                ret = chunkedFrame;
                break;
            }
        }

        if (ret == null)
        {
            ret = new ChunkedFrame(chunkCount, seqNo, timeStamp, serializationStreamPool.get());
            chunkedFrames.add(ret);
        }

        return ret;
    }

    @Override
	public List<MediaSample> PickAllReadyMediaSamples()
    {
    	List<ChunkedFrame> ret = new LinkedList<ChunkedFrame>();

        for (ChunkedFrame chunkedFrame : chunkedFrames)
        {
            if (chunkedFrame.isComplete())
            {
                ret.add(chunkedFrame);
            }
        }

        // Ordered by ChunkedFrame's own comparison.
        Collections.sort(ret);
		List<MediaSample> mediaSamples = new LinkedList<MediaSample>();
		for (ChunkedFrame chunkedFrame : ret)
		{
			mediaSamples.add(chunkedFrame.ToMediaSample());
		}

		// Kept so that releaseMergedSamples can recycle these buffers after the samples are used.
		framesToDispose = ret;

        // remove completed chunks from cache
        chunkedFrames.removeAll(ret);

        return mediaSamples;
    }

    @Override
	public void ProcessChunk(TransportVideoFrame transportVideoFrame, int seqNo, long timeStamp)
    {
        // Unchunked frames are rejected with a RuntimeException, so whole frames must be routed
        // elsewhere.
        if (transportVideoFrame.isChunked() == false)
        {
            throw new RuntimeException("Przekazywana ramka musi by\u0107 podzielona");
        }

        ChunkedFrame chunkedFrame = this.GetChunkedFrame(transportVideoFrame.ChunkCount, seqNo, timeStamp);
        chunkedFrame.AddPart(transportVideoFrame);
    }

	@Override
	public void releaseMergedSamples()
	{
		// Clearing the list afterwards means a second call recycles nothing.
		if (framesToDispose != null)
		{
			for (ChunkedFrame chunkedFrame : framesToDispose)
			{
				serializationStreamPool.recycle(chunkedFrame.getSerializationBuffer());
			}
		}
		framesToDispose = null;
	}
}
