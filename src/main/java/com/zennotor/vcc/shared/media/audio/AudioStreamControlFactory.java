/*
 * Builds the control frames that announce the start, end and state changes of an audio stream,
 * each serialized with the shared DataContractSerializer. Every call returns a new frame; only the
 * start frame carries data read at call time, the current encoding parameters.
 */
package com.zennotor.vcc.shared.media.audio;

import javax.inject.Inject;
import javax.inject.Singleton;
import com.zennotor.vcc.android.rest.EndOfStreamDTO;
import com.zennotor.vcc.android.rest.StartOfStreamDTO;
import com.zennotor.vcc.android.rest.StreamState;
import com.zennotor.vcc.android.rest.StreamStateChangedDTO;
import com.zennotor.vcc.shared.helpers.DataContractSerializer;
import com.zennotor.vcc.shared.media.controlframes.ControlFrame;

@Singleton
public class AudioStreamControlFactory implements IAudioStreamControlFactory {

    private final IAudioEncodingSettingsFactory audioEncodingSettingsFactory;
    private final DataContractSerializer dataSerializer;

    @Inject
    public AudioStreamControlFactory(IAudioEncodingSettingsFactory audioEncodingSettingsFactory, DataContractSerializer dataSerializer) {
        this.audioEncodingSettingsFactory = audioEncodingSettingsFactory;
        this.dataSerializer = dataSerializer;
    }

    @Override
    public ControlFrame getEndOfStreamFrame() {
        return new ControlFrame(new EndOfStreamDTO(), dataSerializer);
    }

    @Override
    public ControlFrame getStartOfStreamFrame() {
        // Settings are fetched on each call, so a start frame reflects whatever encoding is
        // configured when the stream begins.
        AudioEncodingSettings encodingSettings = audioEncodingSettingsFactory.getEncodingSettings();
        StartOfStreamDTO startOfStreamDTO = new StartOfStreamDTO();
        startOfStreamDTO.setEncodingParams(encodingSettings.getEncodingParamsDTO());

        return new ControlFrame(startOfStreamDTO, dataSerializer);
    }

    @Override
    public ControlFrame getStreamStateChangeFrame(StreamState state) {
        StreamStateChangedDTO streamStateChangedDTO = new StreamStateChangedDTO();
        streamStateChangedDTO.setState(state);

        return new ControlFrame(streamStateChangedDTO, dataSerializer);
    }

}
