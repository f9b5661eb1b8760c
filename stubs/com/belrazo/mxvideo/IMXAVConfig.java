/*
 * Stands in for the meeting engine's video settings (libmxvideo), which the tree lacks: the join
 * configuration (transport settings, quality, broadcast and presenter flags), the requested video
 * quality, the video status the engine reports, the layout's active speaker modes, and the screen
 * density the engine sizes its video frames by (the device's).
 */
package com.belrazo.mxvideo;

import android.content.res.Resources;

import com.belrazo.mxtp.TPConfig;

public interface IMXAVConfig {

    float MX_DENSITY = Resources.getSystem().getDisplayMetrics().density;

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
