package com.zennotor.vcc.shared.statistics;

import com.zennotor.vcc.shared.transmission.TransmissionContentTypes;

public interface IVccStatisticsAggregator {
    void init();

    void logSummary();

    void notifyPacketReceived(long startTicks, TransmissionContentTypes mediaContentType);

    void notifyVideoFrameDecoded(float value);

    void notifyVideoFrameDropped(long value);

    void notifyVideoFrameEncoded(float value);

    void notifyVideoFrameRendered();

    void stop();
}
