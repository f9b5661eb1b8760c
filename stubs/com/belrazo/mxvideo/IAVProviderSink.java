/*
 * Stands in for the meeting engine's video event sink (libmxvideo), which the tree lacks: what the
 * engine reports to the video provider (status, errors, speakers, blocked, broadcast, sizes,
 * spotlight).
 */
package com.belrazo.mxvideo;

public interface IAVProviderSink {

    void onAVStatusErrorNotification(int status, int msgType);

    void onAVStatusNotification(IMXAVConfig.MXVideoStatus status, boolean conferenceOn);

    void onAVVideoActiveSpeakerChanged(String uid);

    void onAVVideoBlockedStatus(boolean status, String uid);

    void onAVVideoBroadcasted(int broadcasted, String uid);

    void onAVVideoSelfVideoEnabled(boolean enabled);

    void onAVVideoSizeChanged(int width, int height, String uid);

    void onAVVideoSpotlightChanged(String uid);
}
