/*
 * Stand-in for org.webrtc.voiceengine.WebRtcAudioManager of Google's WebRTC for Android, which no
 * registry here serves: it only keeps the OpenSL ES blacklist flag, as no audio device is opened.
 */
package org.webrtc.voiceengine;

public class WebRtcAudioManager {
    private static boolean blacklistDeviceForOpenSLESUsage;

    public static synchronized void setBlacklistDeviceForOpenSLESUsage(boolean enable) {
        blacklistDeviceForOpenSLESUsage = enable;
    }
}
