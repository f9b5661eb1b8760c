package com.zennotor.vcc.shared.communication;

import com.zennotor.vcc.shared.media.MediaSample;
import com.zennotor.vcc.shared.media.TransportVideoFrame;
import java.util.List;

public interface IDechunkController {
    List<MediaSample> PickAllReadyMediaSamples();

    void ProcessChunk(TransportVideoFrame transportVideoFrame, int seqNo, long timeStamp);

    void releaseMergedSamples();
}
