/*
 * Shows meeting video as one large active view with a strip of thumbnails above it, driven by the
 * video provider's track callbacks. Each new track's sender becomes a VideoParticipant, stored in
 * videoRosters by participant id and pushed into both views; later callbacks look the participant
 * up there and ignore unknown senders. The field activeSpeakerMode decides who fills the active
 * view. ActiveSpeaker follows speaker events, Pin is set by tapping a thumbnail, and
 * SpotlightedVideo is set by spotlight events. Video is shown by attaching a track to a fresh
 * RenderViewGroup inside a surface container and detaching it before that container is reused.
 * VideoWindowMode (normal or presenting) governs visibility, measuring and layout.
 */
package com.belrazo.binder.ui.meet.video.main;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.interactor.LogUtils;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.video.thumbs.MXVideoThumbsContainerView;
import com.belrazo.meetfloating.MeetFloatingManager;
import com.belrazo.meetsdk.RenderViewGroup;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.VideoProvider;
import com.belrazo.meetsdk.VideoTrack;
import com.belrazo.meetsdk.video.MxVideoProvider;
import com.belrazo.mxvideo.IMXAVConfig;
import com.belrazo.util.Log;
import com.belrazo.video.VideoParticipant;
import com.belrazo.video.VideoWindowMode;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class MeetVideoLayout extends FrameLayout
        implements MXVideoThumbsContainerView.OnThumbsListener, MXVideoActiveView.OnSwitchBackToActiveSpeaker,
        VideoProvider.OnVideoEventListener {

    private static final String TAG = "a";
    /**
     * Bottom gap in pixels below the thumbnail strip. setThumbsBottomMargin overwrites it, and
     * onLayout raises it to 64 once floating is seen. The expanded or presenting layout branch
     * reads it only outside presenting mode.
     */
    private int thumbsBottomMargin = 20;

    private VideoWindowMode videoWindowMode = VideoWindowMode.kAVVideoWindowModeNormal;
    private IMXAVConfig.MXActiveSpeakerMode activeSpeakerMode = IMXAVConfig.MXActiveSpeakerMode.ActiveSpeaker;

    private MXVideoActiveView activeView;
    private MXVideoThumbsContainerView thumbsView;
    /**
     * Last speaker reported by onActiveSpeaker who is not the local user, kept even while pinned
     * or spotlighted. switchToActiveSpeaker returns to this participant, and removeVideoRoster
     * clears it when that participant's video goes away.
     */
    private VideoParticipant pendingActiveRoster = null;
    /**
     * Maps participant id to VideoParticipant. An entry exists from onVideoTrackAdded until
     * onVideoTrackRemoved, and every provider callback first checks that the sender's id is
     * present.
     */
    private HashMap videoRosters = new HashMap();
    /**
     * Parent ViewGroup that setOwnerView attaches this layout to. Null means the layout is
     * detached and its video is released.
     */
    private ViewGroup ownerView;
    private int deviceRotation;
    private int displayState;

    public MeetVideoLayout(Context context) {
        super(context);
        // Both child views are created here, and most methods later dereference activeView and
        // thumbsView without a null check.
        initViews();
        displayState = 0;
    }

    /**
     * Does nothing when the flag already matches. Otherwise it marks the participant, puts the
     * active view into loading state if that view shows this participant, and refreshes its
     * thumbnail.
     */
    private void setRosterBlocked(VideoParticipant roster, boolean blocked) {
        Log.d(TAG, "setRosterVideo roster=" + roster.toString() + " isBlocked=" + blocked);
        if (roster.isBlocked() == blocked) {
            Log.w(TAG, "setRosterVideo nothging changed!");
            return;
        }
        roster.setBlocked(blocked);
        if (activeView != null && activeView.isSameRoster(roster)) {
            activeView.setLoading(blocked);
        }
        thumbsView.updateRoster(roster);
    }

    private void addVideoRoster(VideoParticipant roster) {
        Log.d(TAG, "addVideoRoster roster=" + roster);
        VideoWindowMode videoWindowMode = this.videoWindowMode;
        VideoWindowMode videoWindowModePresenting = VideoWindowMode.kAVVideoWindowModePresenting;

        // The first roster makes the active view appear in normal mode. In presenting mode the
        // active view stays hidden.
        if (activeView.getVisibility() == GONE && videoWindowMode != videoWindowModePresenting) {
            activeView.setVisibility(VISIBLE);
        }

        // In presenting mode only the strip is shown, so a single roster is enough to show it.
        if (videoWindowMode == videoWindowModePresenting && thumbsView.getVisibility() != VISIBLE) {
            thumbsView.setVisibility(VISIBLE);
        }

        // The new roster takes the active slot only when the slot is empty or already holds the
        // same participant. For example, the first broadcaster to arrive becomes active, and later
        // ones only get thumbnails.
        if (canBecomeActive(roster)) {
            replaceActiveVideo(roster);
        }

        thumbsView.addRoster(roster);

        // In normal mode the strip appears only from the second roster on, because a lone roster
        // is already shown full size.
        if (videoWindowMode != videoWindowModePresenting && thumbsView.getRosterCount() > 1 && thumbsView
                .getVisibility() != VISIBLE) {
            thumbsView.setVisibility(VISIBLE);
        }

        // When the active slot holds the local user and the strip reports hasSharingPairOnly, the
        // newcomer replaces the local user in the active view.
        if (this.activeView.getActiveRoster().isMyself() && this.isThumbsExpanded()) {
            this.replaceActiveVideo(roster);
        }

    }

    /**
     * Replaces any earlier strip with a new one anchored bottom-right above the bottom margin,
     * hidden until rosters arrive. onLayout positions it explicitly afterwards.
     */
    private void createThumbsView() {
        if (indexOfChild(thumbsView) != -1) {
            removeView(thumbsView);
        }
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        params.setMargins(0, 0, 0, thumbsBottomMargin);
        thumbsView = new MXVideoThumbsContainerView(getContext());
        thumbsView.setVideoWindowMode(videoWindowMode);
        thumbsView.setOnItemChangedListener(this);
        addView(thumbsView);
        thumbsView.setVisibility(GONE);
        thumbsView.setLayoutParams(params);
    }

    /**
     * For example, with no active roster any participant qualifies. With participant A active,
     * only A qualifies again, which lets addVideoRoster and updateVideoRoster rebind A's refreshed
     * object.
     */
    private boolean canBecomeActive(VideoParticipant roster) {
        if (activeView.getActiveRoster() == null)
            return true;
        if (activeView.isSameRoster(roster))
            return true;
        return false;
    }

    private void removeVideoRoster(VideoParticipant roster) {
        Log.d(TAG, "removeVideoRoster roster=" + roster.toString());

        // The pending speaker is cleared first, so the fallback below cannot switch back to the
        // participant who is leaving.
        if (pendingActiveRoster != null && pendingActiveRoster.matchesParticipant(roster)) {
            this.pendingActiveRoster = null;
        }
        thumbsView.removeRoster(roster);

        VideoParticipant activeRoster = activeView.getActiveRoster();
        // When the departing participant was active, or nothing was active, pin or spotlight
        // indicators are dropped and the view falls back to the active speaker. The mode is then
        // reset to ActiveSpeaker.
        if (activeRoster == null || activeRoster.matchesParticipant(roster)) {
            if (activeSpeakerMode == IMXAVConfig.MXActiveSpeakerMode.Pin) {
                activeView.hideSwitchBack();
            }

            if (activeSpeakerMode == IMXAVConfig.MXActiveSpeakerMode.SpotlightedVideo) {
                activeView.hideLock();
            }
            this.switchToActiveSpeaker();
            activeSpeakerMode = IMXAVConfig.MXActiveSpeakerMode.ActiveSpeaker;
        }

        // Normal mode hides the strip at one roster or fewer. Presenting mode hides it only when
        // it is empty, since there the strip is the whole display.
        if (thumbsView.getRosterCount() <= 1 && videoWindowMode != VideoWindowMode.kAVVideoWindowModePresenting) {
            thumbsView.setVisibility(GONE);
        }

        if (thumbsView.getRosterCount() < 1 && videoWindowMode == VideoWindowMode.kAVVideoWindowModePresenting) {
            thumbsView.setVisibility(GONE);
        }


    }

    private void switchActiveVideo(VideoParticipant roster) {
        if (roster == null)
            return;
        Log.d(TAG, "switchActiveVideo tap roster=" + roster.toString() + " mVideoWindowMode=" + videoWindowMode);
        // The same participant is skipped, so its stream is not detached and reattached for
        // nothing.
        if (!activeView.isSameRoster(roster)) {
            replaceActiveVideo(roster);
        } else {
            Log.d(TAG, "switchActiveVideo Same roster, skip");
        }
    }

    private void replaceActiveVideo(VideoParticipant roster) {
        // The old stream is detached while the active view still reports the old roster, because
        // unrequestActiveVideo finds the track through getActiveRoster. Swapping first would
        // detach using the new participant's track.
        unrequestActiveVideo();

        VideoParticipant oldActiveRoster = activeView.getActiveRoster();
        activeView.setActivRoster(roster);
        if (oldActiveRoster != null) {
            oldActiveRoster.setActive(false);
        }
        // Both thumbnails are refreshed, so the previous and the new active participant show their
        // changed state.
        thumbsView.updateRoster(oldActiveRoster);
        thumbsView.updateRoster(roster);

        // Loading is cleared here, and requestActiveVideo sets it again when it actually attaches
        // a broadcasting track.
        activeView.setLoading(false);
        requestActiveVideo();
    }

    /**
     * Rebinds the active view to the updated object without re-requesting video, then refreshes
     * the participant's thumbnail.
     */
    private void updateVideoRoster(VideoParticipant roster) {
        Log.d(TAG, "updateVideoRoster roster=" + roster);
        if (canBecomeActive(roster)) {
            activeView.setActivRoster(roster);
        }
        thumbsView.updateRoster(roster);
    }

    public void onActiveSpeaker(VideoParticipant roster) {
        if (roster == null) {
            Log.d(TAG, "onActiveSpeaker roster=null");
            return;
        }
        Log.d(TAG, "onActiveSpeaker roster=" + roster.toString());
        // The local user is never remembered or switched to, so one's own speech does not take
        // over the large view.
        if (!roster.isMyself()) {
            pendingActiveRoster = roster;
        }
        // Under Pin or SpotlightedVideo the speaker is only remembered, for when that mode ends.
        if (activeSpeakerMode == IMXAVConfig.MXActiveSpeakerMode.ActiveSpeaker) {
            if (!roster.isMyself()) {
                switchActiveVideo(roster);
            }
        }
    }

    @Override
    public void onActiveSpeakerVideoTrackChanged(VideoProvider provider, VideoTrack videoTrack) {
        // The sender is resolved to the stored VideoParticipant, so the active view keeps working
        // with the same object the thumbnails hold.
        SessionRoster sessionRoster = (SessionRoster) videoTrack.getSender();
        Log.d(TAG, "onActiveSpeakerTrackChanged, rosterID=" + sessionRoster.getParticipantId() + " name=" + sessionRoster.getName());
        if (!videoRosters.containsKey(sessionRoster.getParticipantId())) {
            Log.w(TAG, "onActiveSpeakerTrackChanged, does not contain this video roster");
            return;
        }
        VideoParticipant pendingActiveVideoRoster = (VideoParticipant) videoRosters.get(sessionRoster.getParticipantId());
        onActiveSpeaker(pendingActiveVideoRoster);
    }

    @Override
    public void onItemDisplay(MXVideoThumbItem item) {
        // Called when a thumbnail becomes visible. It brings the thumbnail's render in line with
        // its participant's broadcasting state.
        if (item == null) {
            return;
        }
        RenderViewGroup videoRender = item.getSurfaceContainer().getRenderView();
        VideoParticipant roster = item.getRoster();
        VideoParticipant lastRoster = item.getLastRoster();
        Log.d(TAG, "onItemDisplay renderView=" + videoRender);
        if (roster == null) {
            return;
        }
        if (roster.isVideoBroadcasting()) {
            // A render together with a lastRoster means the item was showing another participant.
            // That stream is detached from the container before it is reused.
            if (videoRender != null && lastRoster != null) {
                Log.d(TAG, "onItemDisplay, need unrequest video,roster=" + lastRoster);
                this.unrequestSourceVideo(lastRoster, item.getSurfaceContainer());
                item.clearLastRoster();
            }
            // The render view is read again, because the detach above may have just removed it.
            // Without this re-read the new request would be skipped.
            if (item.getSurfaceContainer().getRenderView() == null) {
                Log.d(TAG, "onItemDisplay, need request video,rosterId=" + roster.getParticipantId());
                // Thumbnails use low quality, while the active view requests HD.
                this.requestSourceVideo(roster, VideoTrack.VideoQuality.Low, item.getSurfaceContainer());
                // Keeps the thumbnail's surface stacked above the full-size surface under it.
                item.getSurfaceContainer().setZOrderOnTop(true);
            }

            item.setLoading(roster.isBlocked());
        } else {
            // A participant that is no longer broadcasting has any leftover render detached, and
            // its thumbnail is never left in loading state.
            if (videoRender != null) {
                Log.d(TAG, "onItemDisplay, need unrequest video,roster=" + lastRoster);
                this.unrequestSourceVideo(roster, item.getSurfaceContainer());
            }
            item.setLoading(false);
        }
    }

    @Override
    public void onItemHidden(MXVideoThumbItem item) {
        Log.d(TAG, "onItemHidden item=" + item);
        if (item == null) {
            return;
        }

        // A hidden thumbnail with no render holds no stream, so there is nothing to release.
        RenderViewGroup renderHandle = item.getSurfaceContainer().getRenderView();
        if (renderHandle == null) {
            Log.w(TAG, "onItemHidden No render");
            return;
        }

        VideoParticipant roster = item.getRoster();
        Log.d(TAG, "onItemHidden renderHandle=" + renderHandle + " roster=" + roster);
        // A participant id is needed because unrequestSourceVideo looks the track up by id.
        if (roster != null && roster.getParticipantId() != null) {
            Log.d(TAG, "onItemHidden unrequest sourceVideo");
            this.unrequestSourceVideo(roster, item.getSurfaceContainer());
        }

        Log.d(TAG, "onItemHidden end");
    }

    @Override
    public void onItemSingleTap(VideoParticipant roster) {
        // Taps are ignored while a spotlight is set, so a spotlight cannot be overridden locally.
        if (activeSpeakerMode == IMXAVConfig.MXActiveSpeakerMode.SpotlightedVideo) {
            return;
        }
        // In presenting mode taps do nothing. Otherwise the tapped participant is pinned and the
        // switch-back control is offered.
        if (videoWindowMode != VideoWindowMode.kAVVideoWindowModePresenting) {
            switchActiveVideo(roster);

            if (activeView != null) {
                activeView.showSwitchBack();
            }
            activeSpeakerMode = IMXAVConfig.MXActiveSpeakerMode.Pin;
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Log.d(TAG, "onLayout changed=" + changed + " left=" + left + " top=" + top + " right=" + right + " bottom=" + bottom);
        int parentWidth = right - left;
        int parentHeight = bottom - top;
        // The active view always takes the full bounds given to this layout.
        if (activeView != null) {
            activeView.layout(left, top, right, bottom);
        }

        int width = thumbsView.getWidthForCount(parentWidth);
        int height = thumbsView.getHeightForCount(parentHeight);
        // Parses as (width != 0 and expanded) or presenting. Either case centres the strip at the
        // bottom. For example, parentWidth 1080, width 600, bottom 1920, height 200 and margin 20
        // give (240, 1700, 840, 1900).
        if (width != 0 && thumbsView.getViewMode() == MXVideoThumbsContainerView.ViewMode.EXPAND_MODE
                || videoWindowMode == VideoWindowMode.kAVVideoWindowModePresenting) {
            int xLeft = (parentWidth - width) / 2;
            int xTop = (bottom - height);
            int margin = thumbsBottomMargin;
            if (videoWindowMode == VideoWindowMode.kAVVideoWindowModePresenting) {
                margin = 0;
            }
            thumbsView.layout(xLeft, xTop - margin, xLeft + width, bottom - margin);
        } else {
            // Floating mode permanently raises the margin to 64, which also affects every later
            // layout pass.
            if (MeetFloatingManager.getInstance().isFloating()) {
                thumbsBottomMargin = 64;
            }

            // Collapsed strip is anchored to the bottom-right corner. For example, right 1080 and
            // width 300 give itemLeft 780.
            int itemLeft = right - width;
            int itemTop = bottom - height;

            Log.d(TAG, "2 onLayout changed=" + changed + " left=" + itemLeft + " top=" + (itemTop - thumbsBottomMargin) + " right=" + right + " bottom=" + (bottom - thumbsBottomMargin));

            thumbsView.layout(itemLeft, itemTop - thumbsBottomMargin, right, bottom - thumbsBottomMargin);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only normal mode measures like a regular FrameLayout. In other modes the layout shrinks
        // to the strip's size for the available space, so the host can show just the thumbnails.
        if (videoWindowMode == VideoWindowMode.kAVVideoWindowModeNormal) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int width = thumbsView.getWidthForCount(MeasureSpec.getSize(widthMeasureSpec));
            int height = thumbsView.getHeightForCount(MeasureSpec.getSize(heightMeasureSpec));
            this.setMeasuredDimension(width, height);
            thumbsView.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onSpotlightVideoTrackChanged(VideoProvider provider, VideoTrack videoTrack) {
        // A null track means the spotlight was cleared. A sender missing from videoRosters is
        // ignored entirely, not treated as clearing the spotlight.
        SessionRoster sessionRoster = videoTrack != null ? (SessionRoster) videoTrack.getSender() : null;
        Log.d(TAG, "onSpotlightTrackChanged, rosterID=" + (sessionRoster == null ? "null" : sessionRoster.getParticipantId()) + " name=" + (sessionRoster != null ? sessionRoster.getName() : "null"));
        VideoParticipant spotlightroster = null;
        if (sessionRoster != null) {
            if (!videoRosters.containsKey(sessionRoster.getParticipantId())) {
                Log.w(TAG, "onSpotlightTrackChanged, does not contain this video roster");
                return;
            }

            spotlightroster = (VideoParticipant) videoRosters.get(sessionRoster.getParticipantId());
        }
        setSpotlightRoster(spotlightroster);
    }

    @Override
    public void onSwitchBackToActiveSpeaker() {
        // Switch-back only undoes a pin. A spotlight is left in place.
        if (activeSpeakerMode == IMXAVConfig.MXActiveSpeakerMode.Pin) {
            switchToActiveSpeaker();
            activeSpeakerMode = IMXAVConfig.MXActiveSpeakerMode.ActiveSpeaker;
        }
    }

    @Override
    public void onVideoDisconnected(VideoProvider videoProvider, SessionError sessionError) {
        LiveMeetManager.getInst().notifyVideoDisconnected(sessionError);
    }

    @Override
    public void onVideoTrackAdded(VideoProvider videoProvider, VideoTrack videoTrack) {
        SessionRoster sessionRoster = (SessionRoster) videoTrack.getSender();
        Log.d(TAG, "onVideoTrackAdded, rosterID=" + sessionRoster.getParticipantId() + " name=" + sessionRoster.getName());
        // Duplicate track events for a known participant are only logged.
        if (videoRosters.containsKey(sessionRoster.getParticipantId())) {
            Log.w(TAG, "onVideoTrackAdded, already has this video roster");
        } else {
            // The participant is wrapped, given the track's dimension, marked broadcasting and
            // registered before addVideoRoster. This way request paths and later callbacks can
            // find it.
            VideoParticipant videoRoster = new VideoParticipant(sessionRoster);
            videoRoster.setVideoDimension(videoTrack.getVideoDimension());
            videoRoster.setVideoBroadcasting(true);
            videoRosters.put(sessionRoster.getParticipantId(), videoRoster);
            addVideoRoster(videoRoster);
        }
    }

    @Override
    public void onVideoTrackDimensionChanged(VideoProvider videoProvider, VideoTrack videoTrack, VideoTrack.VideoDimension videoDimension) {
        SessionRoster sessionRoster = (SessionRoster) videoTrack.getSender();
        Log.d(TAG, "onVideoDimensionChanged, rosterID=" + sessionRoster.getParticipantId() + " width=" + videoDimension.width + " height=" + videoDimension.height + " name=" + sessionRoster.getName());
        if (!videoRosters.containsKey(sessionRoster.getParticipantId())) {
            Log.w(TAG, "onVideoDimensionChanged, does not contain this video roster");
            return;
        }

        VideoParticipant videoRoster = (VideoParticipant) videoRosters.get(sessionRoster.getParticipantId());
        if (videoRoster != null) {
            // The stored dimension comes from the track, while the active view and thumbnail are
            // sized from the dimension passed to the callback.
            videoRoster.setVideoDimension(videoTrack.getVideoDimension());
            if (activeView.isSameRoster(videoRoster)) {
                activeView.setVideoSize(videoDimension.width, videoDimension.height);
            }
            thumbsView.setRosterSize(videoRoster, videoDimension.width, videoDimension.height);
        }
    }

    @Override
    public void onVideoTrackRemoved(VideoProvider videoProvider, VideoTrack videoTrack) {
        SessionRoster sessionRoster = (SessionRoster) videoTrack.getSender();
        Log.d(TAG, "onVideoTrackRemoved, rosterID=" + sessionRoster.getParticipantId() + " name=" + sessionRoster.getName());
        if (!videoRosters.containsKey(sessionRoster.getParticipantId())) {
            Log.w(TAG, "onVideoTrackRemoved, does not contain this video roster");
            return;
        }

        VideoParticipant videoRoster = (VideoParticipant) videoRosters.get(sessionRoster.getParticipantId());
        if (videoRoster != null) {
            // Broadcasting is cleared before the views are updated, and the map entry is dropped
            // last. After that, further callbacks for this sender are ignored.
            videoRoster.setVideoBroadcasting(false);
            removeVideoRoster(videoRoster);
            videoRosters.remove(sessionRoster.getParticipantId());
        }
    }

    @Override
    public void onVideoTrackStuckStatusChanged(VideoProvider videoProvider, VideoTrack videoTrack, boolean isBlock) {
        SessionRoster sessionRoster = (SessionRoster) videoTrack.getSender();
        Log.d(TAG, "onVideoBlockStatusChanged, rosterID=" + sessionRoster.getParticipantId() + " isBlocked=" + isBlock + " name=" + sessionRoster.getName());
        if (!videoRosters.containsKey(sessionRoster.getParticipantId())) {
            Log.w(TAG, "onVideoBlockStatusChanged, does not contain this video roster");
            return;
        }

        VideoParticipant videoRoster = (VideoParticipant) videoRosters.get(sessionRoster.getParticipantId());
        if (videoRoster != null) {
            // A stuck track is handled as blocked, which shows the loading state until the status
            // flips back.
            setRosterBlocked(videoRoster, isBlock);
        }
    }

    public void setDeviceRotation(int rotation) {
        this.deviceRotation = rotation;
    }

    /**
     * Moves this layout between parents. It leaves the previous owner if it is still a child
     * there, then joins the new one. A non-null argument must be a ViewGroup because of the cast.
     */
    public void setOwnerView(Object ownerView) {
        Log.d(TAG, "setOwnerView ownerView=" + ownerView + " mywidth=" + getWidth() + " mOwnerView=" + this.ownerView);
        if (this.ownerView != null) {
            if (this.ownerView.indexOfChild(this) != -1) {
                this.ownerView.removeView(this);
                Log.d(TAG, "setOwnerView, remove from OwnerView, mOwnerView childCnt=" + this.ownerView.getChildCount());
            }

            this.ownerView = null;
        }

        this.ownerView = (ViewGroup) ownerView;
        if (this.ownerView != null) {
            this.ownerView.addView(this);
            Log.d(TAG, "setOwnerView, is attached to ownerView this. thisVisibity=" + this.getVisibility() + " thumbsViewVisibility=" + this.thumbsView.getVisibility());
            if (activeView != null) {
                if (videoWindowMode == VideoWindowMode.kAVVideoWindowModeNormal && thumbsView.getRosterCount() > 0) {
                    activeView.setVisibility(VISIBLE);
                }
                // Reattaching restores the active stream. This is a no-op when a render already
                // exists or the active participant is not broadcasting.
                requestActiveVideo();
            }

            // Thumbnail visibility is restored using the same per-mode counts as elsewhere: at
            // least one roster when presenting, at least two in normal mode.
            if (videoWindowMode == VideoWindowMode.kAVVideoWindowModePresenting) {
                if (thumbsView.getRosterCount() > 0 && thumbsView.getVisibility() != VISIBLE) {
                    thumbsView.setVisibility(VISIBLE);
                }
            } else if (videoWindowMode == VideoWindowMode.kAVVideoWindowModeNormal && thumbsView.getRosterCount() > 1) {
                if (thumbsView.getVisibility() != VISIBLE) {
                    thumbsView.setVisibility(VISIBLE);
                }

                // While floating in normal mode the strip is collapsed and laid out again to fit
                // the small window.
                if (MeetFloatingManager.getInstance().isFloating()) {
                    if (thumbsView != null) {
                        thumbsView.onCollapseClicked();
                        thumbsView.requestLayout();
                    }
                }
            }

        } else {
            Log.w(TAG, "setOwnerView ownerView is null now!");

            // Without an owner the active stream is released and both children are hidden. A later
            // owner restores them through the branch above.
            if (activeView != null) {
                unrequestActiveVideo();
                activeView.setVisibility(GONE);
            }

            if (thumbsView != null) {
                thumbsView.setVisibility(GONE);
            }
        }
    }

    public void setVideoWindowMode(VideoWindowMode videoWindowMode) {
        this.videoWindowMode = videoWindowMode;
        // The strip learns the mode first, because its size methods feed onMeasure and onLayout.
        if (thumbsView != null) {
            thumbsView.setVideoWindowMode(videoWindowMode);
        }
        switch (this.videoWindowMode) {
            case kAVVideoWindowModeNormal:
                // Normal mode shows the active view once any roster exists. The strip is shown
                // only from two rosters on, and the active stream is requested again on a black
                // background.
                if (thumbsView.getRosterCount() > 0) {
                    activeView.setVisibility(VISIBLE);
                }

                if (thumbsView.getRosterCount() > 1 && thumbsView.getVisibility() != VISIBLE) {
                    thumbsView.setVisibility(VISIBLE);
                }

                if (thumbsView.getRosterCount() < 2 && thumbsView.getVisibility() == VISIBLE) {
                    thumbsView.setVisibility(GONE);
                }

                requestActiveVideo();
                setBackgroundColor(Color.BLACK);
                break;
            case kAVVideoWindowModePresenting:
                // Presenting mode hides the active view, makes the background transparent and
                // releases its HD stream. The strip is shown exactly when it holds at least one
                // roster.
                activeView.setVisibility(GONE);
                setBackgroundColor(Color.TRANSPARENT);
                unrequestActiveVideo();
                if (thumbsView.getRosterCount() > 0 && thumbsView.getVisibility() != VISIBLE) {
                    thumbsView.setVisibility(VISIBLE);
                }

                if (thumbsView.getRosterCount() == 0 && thumbsView.getVisibility() == VISIBLE) {
                    thumbsView.setVisibility(GONE);
                }
                break;
            default:
                break;
        }
    }

    private boolean isThumbsExpanded() {
        return this.thumbsView != null && thumbsView.hasSharingPairOnly();
    }

    private void unrequestActiveVideo() {
        // Nothing is released unless the active view has both a roster and an attached render.
        VideoParticipant activeRoster = activeView.getActiveRoster();
        if (activeRoster == null) {
            return;
        }

        MXVideoSurfaceContainerView videoRenderContainer = activeView.getSurfaceContainer();
        if (videoRenderContainer.getRenderView() != null) {
            Log.d(TAG, "unrequestActiveVideo already have render, unrquest it");
            this.unrequestSourceVideo(activeRoster, videoRenderContainer);
        }
    }

    /**
     * Walks the provider's current tracks linearly and matches the sender's participant id against
     * the roster's. It returns null when there is no provider, no track list or no match, and
     * callers treat null as nothing to attach or detach.
     */
    private VideoTrack getVideoTrack(VideoParticipant roster) {
        MxVideoProvider videoProvider = LiveMeetManager.getInst().getVideoProvider();
        VideoTrack videoTrack = null;
        if (videoProvider == null) {
            Log.e(TAG, "Video not joined, get video track failed!");
            return null;
        }

        if (LiveMeetManager.getInst().getVideoProvider() != null) {
            Collection videoTracks = LiveMeetManager.getInst().getVideoProvider().getVideoTracks();
            if (videoTracks == null) {
                return null;
            }
            // Find the track whose sender matches the roster's participant
            Iterator iterator = videoTracks.iterator();
            while (iterator.hasNext()) {
                VideoTrack track = (VideoTrack) iterator.next();
                if (track.getSender().getParticipantId().equals(roster.getParticipantId())) {
                    videoTrack = track;
                    break;
                }
            }
        }
        if (videoTrack == null) {
            Log.w(TAG, "getVideoTrack, can not get the video track!");
        }
        return videoTrack;
    }

    private void initViews() {
        // The active view is added before the strip, so FrameLayout draws the thumbnails over the
        // full-size video.
        setBackgroundColor(Color.BLACK);
        createActiveView();
        createThumbsView();
    }

    private void switchToActiveSpeaker() {
        // Prefers the last remembered speaker and otherwise asks the strip. A null from either is
        // ignored by switchActiveVideo.
        if (pendingActiveRoster != null) {
            switchActiveVideo(pendingActiveRoster);
        } else {
            switchActiveVideo(thumbsView.getActiveRoster());
        }
    }

    public void setThumbsBottomMargin(int margin) {
        LogUtils.debugLog("onUIContainerChanged thumbsBottomMargin=", margin, TAG);
        this.thumbsBottomMargin = margin;
        // A layout pass is requested so onLayout applies the new margin.
        thumbsView.requestLayout();
    }

    private void requestActiveVideo() {
        MXVideoSurfaceContainerView videoRenderContainer = activeView.getSurfaceContainer();
        VideoParticipant activeRoster = activeView.getActiveRoster();
        if (activeRoster == null) {
            return;
        }
        // A render is requested only into an empty container, which keeps one stream per
        // container. HD is requested only for a broadcasting participant, and the loading state is
        // shown before attaching.
        if (videoRenderContainer.getRenderView() == null) {
            if (activeRoster.isVideoBroadcasting()) {
                activeView.setLoading(true);
                Log.d(TAG, "requestActiveVideo, request new active view");
                VideoTrack.VideoQuality quality = VideoTrack.VideoQuality.HD;
                this.requestSourceVideo(activeRoster, quality, videoRenderContainer);
                Log.d(TAG, "Request HD video");
            } else {
                Log.d(TAG, "requestActiveVideo, video isn't start for new active");
            }
        }
    }

    private void setSpotlightRoster(VideoParticipant spotlightroster) {
        // Clearing has an effect only while a spotlight is active. It removes the lock, resets the
        // mode and returns to the active speaker.
        if (spotlightroster == null) {
            if (activeSpeakerMode == IMXAVConfig.MXActiveSpeakerMode.SpotlightedVideo) {
                activeView.hideLock();
                activeSpeakerMode = IMXAVConfig.MXActiveSpeakerMode.ActiveSpeaker;
                Log.d(TAG, "OnSetSpotlightRoster unlock spotlightroster");
                switchToActiveSpeaker();
            }
        } else {
            // Setting a spotlight replaces any pin: the switch-back control is hidden, the lock is
            // shown and the spotlighted participant takes the active view.
            if (activeSpeakerMode == IMXAVConfig.MXActiveSpeakerMode.Pin) {
                activeView.hideSwitchBack();
            }

            activeView.showLock();
            activeSpeakerMode = IMXAVConfig.MXActiveSpeakerMode.SpotlightedVideo;
            switchActiveVideo(spotlightroster);
            Log.d(TAG, "OnSetSpotlightRoster spotlightroster and roster is " + spotlightroster.toString());
        }
    }

    private void createActiveView() {
        // The active view reports switch-back taps to this layout and stays hidden until the first
        // roster arrives.
        activeView = new MXVideoActiveView(getContext());
        activeView.setSwitchBackToActiveSpeakerListener(this);
        addView(activeView);
        activeView.setVisibility(GONE);
        requestLayout();
    }

    private void requestSourceVideo(VideoParticipant roster, VideoTrack.VideoQuality quality, MXVideoSurfaceContainerView videoRenderContainer) {
        // Without a matching track the container is left empty, so its null-render check lets a
        // later display or request try again. Otherwise a new render view is placed in the
        // container, the track is attached at the given quality and the container lays it out.
        VideoTrack videoTrack = getVideoTrack(roster);
        if (videoTrack != null) {
            RenderViewGroup renderView = new RenderViewGroup(ApplicationDelegate.getContext());

            videoRenderContainer.setRenderView(renderView);
            videoTrack.attach(renderView, quality);
            videoRenderContainer.layoutRenderView();
            Log.d(TAG, "requestSourceVideo, rosterID=" + roster.getParticipantId() + " name=" + roster.getName());
        }
    }


    private void unrequestSourceVideo(VideoParticipant roster, MXVideoSurfaceContainerView videoRenderContainer) {
        // The render view is removed from the container even when the track is already gone, so
        // the next request always starts with a fresh render view.
        VideoTrack videoTrack = this.getVideoTrack(roster);
        if (videoTrack != null) {
            videoTrack.detach(videoRenderContainer.getRenderView());
            Log.d(TAG, "unRequestSourceVideo, rosterID=" + roster.getParticipantId() + " name=" + roster.getName());
        }
        videoRenderContainer.removeRenderView();
    }

    /**
     * Applies role changes from the session to a participant who already has video, then refreshes
     * the active view and thumbnail. Participants without a track are ignored.
     */
    public void updateParticipant(SessionRoster participant) {
        if (!videoRosters.containsKey(participant.getParticipantId())) {
            Log.w(TAG, "updateParticipant, does not contain this video roster");
            return;
        }

        VideoParticipant videoRoster = (VideoParticipant) videoRosters.get(participant.getParticipantId());
        if (videoRoster != null) {
            videoRoster.updateRoles(participant);
            updateVideoRoster(videoRoster);
        }
    }
}
