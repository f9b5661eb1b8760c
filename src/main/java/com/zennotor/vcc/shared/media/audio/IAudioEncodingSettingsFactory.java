package com.zennotor.vcc.shared.media.audio;


public interface IAudioEncodingSettingsFactory {
    AudioEncodingSettings getEncodingSettings();
}
