/*
 * Builds the control messages for the outgoing video channel and sends them. Each public method
 * fills one DTO, wraps it in a ControlFrame with the shared serializer and sends it on the channel
 * as Control content. The helper keeps no state between calls. The start-of-stream message carries
 * the configured frame width and height as codec private data in a VideoInfoHeader, the same type
 * that VideoPlayer.configure parses.
 */
package com.zennotor.vcc.shared.media.video;

import timber.log.Timber;
import com.zennotor.vcc.android.media.control.DTO.BitmapInfoHeader;
import com.zennotor.vcc.android.media.control.DTO.VideoInfoHeader;
import com.zennotor.vcc.android.rest.EncodingParamsDTO;
import com.zennotor.vcc.android.rest.EndOfStreamDTO;
import com.zennotor.vcc.android.rest.InsufficientBandwidthAvailableDTO;
import com.zennotor.vcc.android.rest.ProbeEndDTO;
import com.zennotor.vcc.android.rest.ProbeStartDTO;
import com.zennotor.vcc.android.rest.StartOfStreamDTO;
import com.zennotor.vcc.android.rest.StreamState;
import com.zennotor.vcc.android.rest.StreamStateChangedDTO;
import com.zennotor.vcc.shared.communication.IChannel;
import com.zennotor.vcc.shared.helpers.DataContractSerializer;
import com.zennotor.vcc.shared.media.controlframes.ControlFrame;
import com.zennotor.vcc.shared.transmission.MediaContent;

public class VideoStreamControlHelper {

    private final DataContractSerializer dataContractSerializer;
    private final IChannel videoChannel;
    private final IVideoStreamingConfig videoStreamingConfig;

    public VideoStreamControlHelper(
            IChannel videoChannel,
            IVideoStreamingConfig videoStreamingConfig,
            DataContractSerializer dataContractSerializer) {
        this.videoChannel = videoChannel;
        this.videoStreamingConfig = videoStreamingConfig;
        this.dataContractSerializer = dataContractSerializer;
    }

    /**
     * Packs the configured width and height into a VideoInfoHeader; the other header fields are
     * left as constructed.
     */
    private byte[] getVideoPrivateData() {

        VideoInfoHeader vp8PrivateData = new VideoInfoHeader();
        vp8PrivateData.BmiHeader = new BitmapInfoHeader();
        vp8PrivateData.BmiHeader.Width = videoStreamingConfig.getWidth();
        vp8PrivateData.BmiHeader.Height = videoStreamingConfig.getHeight();

        return vp8PrivateData.toByteArray();
    }

    /**
     * Signals the end of the video stream; the DTO carries no fields.
     */
    public void sendEndOfStream() {
        Timber.d("Sending end of stream for video channel");

        EndOfStreamDTO dto = new EndOfStreamDTO();

        videoChannel.send(
                MediaContent.MediaContentTypes.Control,
                new ControlFrame(dto, dataContractSerializer));
    }

    /**
     * The DTO carries no fields; sending it is the whole signal.
     */
    public void sendInsufficientBandwidthAvailable() {
        Timber.d("Sending insufficient bw available for video channel");

        InsufficientBandwidthAvailableDTO dto = new InsufficientBandwidthAvailableDTO();

        videoChannel.send(
                MediaContent.MediaContentTypes.Control,
                new ControlFrame(dto, dataContractSerializer));
    }

    /**
     * lastPid is copied into the DTO unchanged.
     */
    public void sendProbingEnd(int lastPid) {
        ProbeEndDTO dto = new ProbeEndDTO();
        dto.setLastPid(lastPid);

        Timber.d("Sending probing end for video channel, last pid: %s", lastPid);

        videoChannel.send(
                MediaContent.MediaContentTypes.Control,
                new ControlFrame(dto, dataContractSerializer));
    }

    /**
     * Announces a probing period of probingTimeMs milliseconds at bwKbps kilobits per second;
     * neither value is checked.
     */
    public void sendProbingStart(int bwKbps, int probingTimeMs) {
        ProbeStartDTO dto = new ProbeStartDTO();
        dto.setProbingBandwidthKbps(bwKbps);
        dto.setProbingPeriodLengthMilliseconds(probingTimeMs);

        Timber.d("Sending probing start for video channel. BwKbps: %s, probing time [ms]: %s", bwKbps, probingTimeMs);

        videoChannel.send(
                MediaContent.MediaContentTypes.Control,
                new ControlFrame(dto, dataContractSerializer));
    }

    /**
     * Codec 2 and version 1 are fixed here; only the dimensions come from configuration, and they
     * are read again on every call.
     */
    public void sendStartOfStream() {

        Timber.d("Sending start of stream for video channel");

        EncodingParamsDTO encParams = new EncodingParamsDTO();
        encParams.setCodec(2);
        encParams.setCodecVersion(1);
        encParams.setCodecPrivateData(getVideoPrivateData());

        StartOfStreamDTO startOfStreamDTO = new StartOfStreamDTO();
        startOfStreamDTO.setEncodingParams(encParams);

        videoChannel.send(
                MediaContent.MediaContentTypes.Control,
                new ControlFrame(startOfStreamDTO, dataContractSerializer));
    }

    /**
     * Reports this side's new video stream state, such as Streaming.
     */
    public void sendStreamStateChange(StreamState state) {

        Timber.d("Sending stream state change (" + state + ") for video channel");

        StreamStateChangedDTO streamStateChanged = new StreamStateChangedDTO();
        streamStateChanged.setState(state);

        videoChannel.send(
                MediaContent.MediaContentTypes.Control,
                new ControlFrame(streamStateChanged, dataContractSerializer));
    }
}
