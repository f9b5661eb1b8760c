/*
 * Hosts the live meet's shared video screen view inside an MXVideoFrame and passes single taps on
 * that frame to its container. The container must implement OnVideoFragmentActionListener; it is
 * either the activity or the parent fragment, is found in onAttach and is dropped in onDetach.
 * LiveMeetManager owns the video view, and this fragment only borrows it. onViewCreated or
 * attachVideoView makes this frame its owner once a video session is joined, and onDestroyView
 * clears the owner again. setShowVideo only takes effect if it is called before the view is
 * created.
 */
package com.belrazo.binder.ui.meet;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.video.VideoWindowMode;

/**
 * A fragment that hosts the video frame of the live meet.
 */
public class VideoFragment extends MXFragment implements MXVideoFrame.OnVideoFrameEventsListener {
    /**
     * Read only in onViewCreated, so changing it after the view exists has no effect until the
     * view is recreated; attachVideoView ignores it.
     */
    private boolean showVideo = false;
    private OnVideoFragmentActionListener actionListener;
    private MXVideoFrame videoFrame;

    /**
     * Assigned whether to show video view of the video fragment
     *
     * @param showVideo {@code true}  to show video view of the video fragment.
     *                  {@code false} to hide video view of the video fragment.
     */
    public void setShowVideo(boolean showVideo) {
        this.showVideo = showVideo;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity wins when both it and the parent fragment implement the listener; with
        // neither, attaching fails with IllegalStateException.
        if (activity instanceof OnVideoFragmentActionListener) {
            this.actionListener = (OnVideoFragmentActionListener) activity;
        } else {
            if (getParentFragment() instanceof OnVideoFragmentActionListener) {
                this.actionListener = (OnVideoFragmentActionListener) getParentFragment();
            } else {
                throw new IllegalStateException(
                        "The container of video fragment must implement <OnVideoFragmentActionListener> interface!!");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mxvideo, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // A non-empty frame means the shared video view was attached here, so ownership is
        // released before the frame is torn down and the manager's view no longer points at it.
        if (videoFrame.getChildCount() != 0) {
            if (LiveMeetManager.getInst().getVideoScreenView() != null) {
                LiveMeetManager.getInst().getVideoScreenView().setOwnerView(null);
            }
        }
        videoFrame = null;

        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.actionListener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        videoFrame = (MXVideoFrame) view.findViewById(R.id.fl_video_container);
        videoFrame.setOnEventListener(this);
        // All three conditions must hold: with the flag off, no joined session or no screen view,
        // the frame stays empty. When the view is attached here, its window mode is also reset to
        // normal.
        if (showVideo && LiveMeetManager.getInst().isVideoSessionJoined()
                && LiveMeetManager.getInst().getVideoScreenView() != null) {
            LiveMeetManager.getInst().getVideoScreenView().setOwnerView(videoFrame);
            LiveMeetManager.getInst().getVideoScreenView()
                    .setVideoWindowMode(VideoWindowMode.kAVVideoWindowModeNormal);
        }
    }

    @Override
    public void onSingleTapped(MXVideoFrame videoFrame) {
        // Taps arriving after onDetach are dropped because the listener is null by then.
        if (null != actionListener) {
            actionListener.onVideoSingleTapped();
        }
    }

    public interface OnVideoFragmentActionListener {

        void onVideoSingleTapped();
    }

    /**
     * Makes this frame the owner of the shared video view, for example when the session is joined
     * after the view was created. It does nothing before onViewCreated sets videoFrame, and unlike
     * onViewCreated it neither checks showVideo nor resets the window mode.
     */
    public void attachVideoView() {
        if (LiveMeetManager.getInst().isVideoSessionJoined() && LiveMeetManager.getInst().getVideoScreenView() != null) {
            if (videoFrame != null) {
                LiveMeetManager.getInst().getVideoScreenView().setOwnerView(videoFrame);
            }
        }
    }
}
