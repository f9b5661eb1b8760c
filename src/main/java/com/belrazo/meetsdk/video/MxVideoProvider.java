/*
 * The video provider as the meeting SDK drives it (MxVideoProviderImp implements it): set up with
 * the SDK and the live session, joined, the engine's video conference behind it, and the listener
 * told when the video is left. Declared nowhere in the tree; written from MxVideoProviderImp,
 * CameraCaptureImp and MxSessionCoreImpl.
 */
package com.belrazo.meetsdk.video;

import com.belrazo.binder.model.interactor.LiveSessionInteractor;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.VideoProvider;
import com.belrazo.mxvideo.IAVProvider;

public interface MxVideoProvider extends VideoProvider {

    void initWith(MxBinderSdk binderSdk, LiveSessionInteractor session);

    void joinVideo(VideoProvider.OnVideoEventListener eventListener, ApiCallback<Void> callback);

    void setOnLeftListener(OnVideoLeftListener listener);

    IAVProvider getAvProvider();

    interface OnVideoLeftListener {

        void onVideoLeft(VideoProvider provider);
    }
}
