package com.zennotor.vcc.shared.interaction;

import android.net.Uri;

import com.zennotor.vcc.shared.media.video.VideoResolution;

/** A video ad: its address and the network type and screen resolution it was chosen for. */
public class VideoAdData {
    private Uri videoAdURI;
    private final int networkType;
    private final VideoResolution videoResolution;

    public VideoAdData(String adUrl, int networkType, VideoResolution videoResolution) {
        this.videoAdURI = adUrl == null ? null : Uri.parse(adUrl);
        this.networkType = networkType;
        this.videoResolution = videoResolution;
    }

    public Uri getVideoAdURI() {
        return videoAdURI;
    }

    public void setVideoAdURI(String videoAdURI) {
        this.videoAdURI = videoAdURI == null ? null : Uri.parse(videoAdURI);
    }

    public int getNetworkType() {
        return networkType;
    }

    public VideoResolution getVideoResolution() {
        return videoResolution;
    }
}
