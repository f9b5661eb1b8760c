/*
 * Stands in for the meeting engine's video conference (libmxvideo), which the tree lacks: joining
 * and leaving the video, the own camera, and the participants' videos requested into views.
 */
package com.belrazo.mxvideo;

import android.view.ViewGroup;

import com.belrazo.mxtp.NetworkProxy;

public interface IAVProvider {

    void joinVideo(IMXAVConfig.VideoConfig config, NetworkProxy proxy);

    void leaveVideo();

    void setSpotlight(String participantId);

    void startMyVideo(int captureSource);

    void stopMyVideo();

    void requestVideo(String participantId, IMXAVConfig.VideoQuality quality, ViewGroup view);

    void reRequestVideo(String participantId, IMXAVConfig.VideoQuality quality, ViewGroup view);

    void unRequestVideo(String participantId, ViewGroup view);
}
