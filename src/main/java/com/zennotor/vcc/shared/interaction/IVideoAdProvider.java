package com.zennotor.vcc.shared.interaction;

import android.net.Uri;
import com.zennotor.util.Action0;
import com.zennotor.vcc.shared.media.video.VideoResolution;

public interface IVideoAdProvider {



    VideoAdData getVideoAd();

    Uri getVideoAdUri();

    void initialize(int networkType, VideoResolution screenResolution);


    boolean isVideoAdAvailable();

    void registerForVideoAdChange(Action0 action);
}
