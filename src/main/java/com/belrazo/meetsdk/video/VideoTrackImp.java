/*
 * Tracks one participant's video stream and the render views showing it, passing each attach and
 * detach on to the audio/video provider reached through the MxVideoProviderImp. viewQualities
 * remembers every attached view with the quality it was requested at, so reattach can repeat each
 * request and cleanup can withdraw each one. The setters fill in sender, type, dimension and
 * blocked state, and a participant must be set before attach, detach, reattach or cleanup, since
 * each of them reads its id. Every provider call is skipped with a log while getAvProvider returns
 * null, that is, while no session has been joined.
 */
package com.belrazo.meetsdk.video;

import android.view.ViewGroup;

import com.belrazo.meetsdk.Participant;
import com.belrazo.meetsdk.RenderViewGroup;
import com.belrazo.meetsdk.VideoTrack;
import com.belrazo.mxvideo.IMXAVConfig;
import com.belrazo.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class VideoTrackImp implements VideoTrack {
    private static final String TAG = "VideoTrackImp";
    private Participant participant;
    private VideoTrackType trackType;
    private VideoDimension videoDimension;
    private boolean videoStuck = false;
    /**
     * Keys are the attached views and values the VideoQuality each was requested with; a view
     * appears at most once because attach ignores a repeat.
     */
    private HashMap viewQualities;
    private MxVideoProviderImp provider;

    public VideoTrackImp(MxVideoProviderImp provider) {
        this.provider = provider;
        // A new track starts as Local with a 0 by 0 dimension until the setters replace these.
        this.trackType = VideoTrackType.Local;
        this.videoDimension = new VideoDimension();
        this.viewQualities = new HashMap();
        this.videoDimension.width = 0;
        this.videoDimension.height = 0;
    }

    /**
     * When no session is joined this returns before touching anything, so the views stay recorded
     * and no state is reset.
     */
    public void cleanup() {
        if (null == provider || null == provider.getAvProvider()) {
            Log.e(TAG, "cleanup, has not joined session");
            return;
        }
        Iterator iter = viewQualities.keySet().iterator();
        while (iter.hasNext()) {
            ViewGroup view = (ViewGroup) iter.next();
            provider.getAvProvider().unRequestVideo(participant.getParticipantId(), view);
        }
        // The map is emptied only after every recorded view has been unrequested, since the loop
        // above needs its keys.
        viewQualities.clear();
        participant = null;
        videoStuck = false;
        videoDimension = new VideoDimension();
        // The provider reference is dropped here, so this track no longer reaches the provider
        // afterwards.
        provider = null;
    }

    public void setParticipant(Participant participant) {
        this.participant = participant;
    }

    public void setVideoTrackType(VideoTrackType type) {
        this.trackType = type;
    }

    public void setVideoDimension(VideoDimension dimension) {
        videoDimension = dimension;
    }

    public void setVideoBlocked(boolean blocked) {
        videoStuck = blocked;
    }

    public void reattach() {
        if (null == provider || null == provider.getAvProvider()) {
            Log.e(TAG, "attach, has not joined session");
            return;
        }
        // Each recorded view is requested again at its stored quality; the map itself is left
        // unchanged.
        for (Iterator it = viewQualities.entrySet().iterator();
             it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            VideoQuality quality = (VideoQuality) entry.getValue();

            provider.getAvProvider().reRequestVideo(participant.getParticipantId(), convertQuality(quality), (ViewGroup) entry.getKey());
        }
    }

    /**
     * Maps the public quality to the provider's enum, starting from Low, so Low and any value not
     * matched below come out as Low; HD, for example, becomes IMXAVConfig HD.
     */
    private IMXAVConfig.VideoQuality convertQuality(VideoQuality quality) {
        IMXAVConfig.VideoQuality qualitySDK = IMXAVConfig.VideoQuality.Low;
        switch (quality) {
            case Standard:
                qualitySDK = IMXAVConfig.VideoQuality.Standard;
                break;
            case High:
                qualitySDK = IMXAVConfig.VideoQuality.High;
                break;
            case HD:
                qualitySDK = IMXAVConfig.VideoQuality.HD;
                break;
        }
        return qualitySDK;
    }

    @Override
    public Participant getSender() {
        return participant;
    }

    @Override
    public VideoTrackType getType() {
        return trackType;
    }

    @Override
    public VideoDimension getVideoDimension() {
        // Returns the held object itself, not a copy; setVideoDimension replaces it and cleanup
        // swaps in a fresh one.
        return videoDimension;
    }

    @Override
    public boolean isVideoStuck() {
        return videoStuck;
    }

    @Override
    public void attach(RenderViewGroup view, VideoQuality quality) {
        if (null == view) {
            Log.e(TAG, "attach, view is null");
            return;
        }

        Log.d(TAG, "attach, rosterID=" + participant.getParticipantId() + " view=" + view);

        // A repeat attach of the same view is ignored and keeps its first quality, so changing
        // quality needs a detach first.
        if (viewQualities.containsKey(view)) {
            Log.w(TAG, "attach, view already attached");
            return;
        }

        if (null == provider || null == provider.getAvProvider()) {
            Log.e(TAG, "attach, has not joined session");
            return;
        }

        // The view is recorded before the request is sent, so a later detach, reattach or cleanup
        // will find it.
        viewQualities.put(view, quality);
        provider.getAvProvider().requestVideo(participant.getParticipantId(), convertQuality(quality), (ViewGroup) view);
    }

    @Override
    public void detach(RenderViewGroup v) {
        if (null == v) {
            Log.e(TAG, "detach, view is null");
            return;
        }
        Log.d(TAG, "detach, rosterID=" + participant.getParticipantId() + " view=" + v);

        // Only views recorded by attach can be detached; anything else is logged and ignored.
        if (viewQualities.isEmpty() || !viewQualities.containsKey(v)) {
            Log.e(TAG, "detach, does not contain the view");
            return;
        }

        if (null == provider || null == provider.getAvProvider()) {
            Log.e(TAG, "detach, has not joined session");
            return;
        }

        // The entry is removed only after the unrequest is issued; if no session is joined the
        // view stays recorded.
        provider.getAvProvider().unRequestVideo(participant.getParticipantId(), (ViewGroup) v);
        viewQualities.remove(v);
    }

}
