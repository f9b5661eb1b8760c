/*
 * A meeting's video: the camera, the participants' tracks, the spotlighted track, leaving the
 * video, and the listener told of tracks added, removed, stuck, resized or spotlighted. Declared
 * nowhere in the tree; written from its implementation MxVideoProviderImp, MxSession and
 * MxSessionCoreImpl (joinVideo).
 */
package com.belrazo.meetsdk;

import java.util.List;

public interface VideoProvider {

    CameraCapture getCameraCapture();

    List<VideoTrack> getVideoTracks();

    void quitVideo(ApiCallback<Void> apiCallback);

    VideoTrack getSpotlightVideoTrack();

    void setSpotlightVideoTrack(VideoTrack track, ApiCallback<Void> apiCallback);

    interface OnVideoEventListener {

        void onVideoTrackAdded(VideoProvider videoProvider, VideoTrack track);

        void onVideoTrackRemoved(VideoProvider videoProvider, VideoTrack track);

        void onVideoTrackStuckStatusChanged(VideoProvider videoProvider, VideoTrack track, boolean stuck);

        void onVideoTrackDimensionChanged(VideoProvider videoProvider, VideoTrack track, VideoTrack.VideoDimension dimension);

        void onActiveSpeakerVideoTrackChanged(VideoProvider videoProvider, VideoTrack track);

        void onSpotlightVideoTrackChanged(VideoProvider videoProvider, VideoTrack track);

        void onVideoDisconnected(VideoProvider videoProvider, SessionError sessionError);
    }
}
