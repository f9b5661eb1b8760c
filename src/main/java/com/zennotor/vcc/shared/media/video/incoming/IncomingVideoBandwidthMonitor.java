package com.zennotor.vcc.shared.media.video.incoming;

import com.zennotor.util.Action2;
import com.zennotor.vcc.android.rest.EncodingParamsChangedDTO;
import com.zennotor.vcc.android.rest.EndOfStreamDTO;
import com.zennotor.vcc.android.rest.StartOfStreamDTO;
import com.zennotor.vcc.android.rest.StreamStateChangedDTO;
import com.zennotor.vcc.shared.media.MediaSample;
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.LastDownlinkChangeType;

/**
 * Watches an incoming video stream (samples received, decoded, drawn, probing samples and the
 * stream's control frames) for the rapid bandwidth adaptation. The players call it only when one
 * is set through setMonitor. VccMediaServicesController starts it, stops it while a presentation
 * runs, hears the downlink bandwidth it asks for and tells it the bit rate it requested.
 */
public interface IncomingVideoBandwidthMonitor {
    boolean isRapidAdaptation();

    void notifyTick();

    void notifySampleReceived(MediaSample sample);

    void notifySampleDecoded();

    void notifySampleDrawn();

    void notifyProbingSampleReceived(MediaSample sample);

    void notifyStreamStarted(StartOfStreamDTO dto);

    void notifyStreamStateChanged(StreamStateChangedDTO dto);

    void notifyStreamEncodingParamsChanged(EncodingParamsChangedDTO dto);

    void notifyEndOfStream(EndOfStreamDTO dto);

    void initialize();

    void forceStop();

    void restart();

    void addDownlinkChangeListener(Action2<Integer, LastDownlinkChangeType> listener);

    void notifyVideoBitRateChange(int requestedBandwidthKbps);
}
