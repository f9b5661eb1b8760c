package com.zennotor.vcc.shared.transmission;

import com.zennotor.util.serializationstream.ReadableStream;
import java.util.List;

public interface ITransmissionFramePicker {
    void appendData(byte[] data, int offset, int length);

    List<TransmissionFrame> getUnreadFrames();

    List<TransmissionFrame> pickAllUnreadFrames();

    TransmissionFrame pickSingleUnreadFrame();

    void releaseFrameBuffer();

    void appendData(ReadableStream input);
}
