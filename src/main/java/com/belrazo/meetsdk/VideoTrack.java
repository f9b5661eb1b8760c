/*
 * One participant's video in a meeting: its sender, whether it is the local or a remote stream,
 * its size, and the render views it is attached to at a requested quality. Declared nowhere in the
 * tree; written from VideoTrackImp, MxVideoProviderImp and the meeting video screens.
 */
package com.belrazo.meetsdk;

public interface VideoTrack {

    Participant getSender();

    VideoTrackType getType();

    VideoDimension getVideoDimension();

    boolean isVideoStuck();

    void attach(RenderViewGroup view, VideoQuality quality);

    void detach(RenderViewGroup view);

    enum VideoTrackType {
        Local,
        Remote
    }

    enum VideoQuality {
        Low,
        Standard,
        High,
        HD
    }

    class VideoDimension {
        public int width;
        public int height;
    }
}
