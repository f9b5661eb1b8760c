/*
 * Stands in for the meeting engine's video settings (libmxvideo), which the tree lacks: the join
 * configuration (transport settings, quality, broadcast and presenter flags), the requested video
 * quality, the video status the engine reports and the layout's active speaker modes.
 */
package com.belrazo.mxvideo;

import com.belrazo.mxtp.TPConfig;

public interface IMXAVConfig {

    enum VideoQuality {
        Low, Standard, High, HD
    }

    enum MXVideoStatus {
        kAVVideoStatusJoined
    }

    enum MXActiveSpeakerMode {
        ActiveSpeaker, Pin, SpotlightedVideo
    }

    class VideoConfig {
        public TPConfig tpConfig = new TPConfig();
        public VideoQuality quality;
        public boolean isBroadcast;
        public boolean isPresenter;
    }
}
