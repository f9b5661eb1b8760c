/*
 * Hosts the video participant thumbnails in one of three exclusive presentations: a single
 * collapsed tile, an expanded list, or a small restore icon when minimized. The container keeps
 * its own participant list and presenter reference. addRoster, updateRoster and removeRoster
 * change that list and then refresh the restore icon, the collapsed tile and the list if one is
 * shown. Each show*Mode method removes the other two children before adding its own, so at most
 * one child is attached, and onMeasure, onLayout and the size helpers depend on which one it is.
 * Display, hidden and tap events are forwarded to an OnThumbsListener.
 */
package com.belrazo.binder.ui.meet.video.thumbs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.meet.video.main.MXVideoCollapsedView;
import com.belrazo.binder.ui.meet.video.main.MXVideoThumbItem;
import com.belrazo.meetfloating.MeetFloatingManager;
import com.belrazo.video.VideoParticipant;
import com.belrazo.video.VideoWindowMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MXVideoThumbsContainerView extends FrameLayout implements
        MXVideoThumbsListView.OnItemChangedListener, AdapterView.OnItemClickListener, MXVideoCollapsedView.OnCollapsedViewListener {
    private static final String TAG = "MXVideoThumbsContainerView";

    public enum ViewMode {
        EXPAND_MODE(0), COLLAPSED_MODE(1), MINIMIZED_MODE(2);

        private int value;

        ViewMode(int value) {
            this.value = value;
        }
    }

    /**
     * Current presentation. setVisibility(VISIBLE) reads it to rebuild the matching child after
     * the view was hidden.
     */
    private ViewMode viewMode = ViewMode.COLLAPSED_MODE;
    /**
     * Last participant reported as presenter by addRoster or updateRoster. It is cleared when a
     * presenter is removed, and getPresenterModeItem may still prefer another participant.
     */
    private VideoParticipant presenterItem;
    private VideoWindowMode videoWindowMode;
    /**
     * Bitmap width of the restore drawable, cached for all instances; zero means it has not been
     * loaded yet.
     */
    private static int restoreIconWidth;

    private MXVideoCollapsedView collapsedView;
    private VideoThumbsLayout thumbsListView;
    private OnThumbsListener listener;
    private ImageView restoreIcon;
    /**
     * Raw list of VideoParticipant objects, so every read casts its elements. addThumbsListView
     * passes this list object to the expanded list view.
     */
    private List rosters;

    public MXVideoThumbsContainerView(Context context) {
        super(context);
        rosters=new ArrayList();

        setBackgroundColor(Color.TRANSPARENT);

        // The list is still empty, so isSingleRoster is false and showCollapsedMode creates a tile
        // with a null participant; it is then hidden until participants arrive.
        showCollapsedMode();
        collapsedView.setVisibility(View.GONE);
    }

    /**
     * Entry point for the restore icon's click handler. It returns to collapsed mode, which does
     * nothing with exactly one participant outside presenting mode.
     */
    public static void handleRestoreClick(MXVideoThumbsContainerView binder) {
        binder.showCollapsedMode();
    }

    /**
     * Nothing happens if the list is absent or not attached. Otherwise its roster reference is
     * cleared before it is detached and dropped.
     */
    private void removeThumbsListView() {
        if (thumbsListView == null)
            return;

        int index = indexOfChild(thumbsListView);
        if (index == -1)
            return;

        thumbsListView.getThumbsListView().setRosters(null);
        removeView(thumbsListView);
        thumbsListView = null;
    }

    private void removeRestoreIcon() {
        if (restoreIcon != null) {
            removeView(restoreIcon);
            restoreIcon.setImageBitmap(null);
            restoreIcon = null;
        }
    }

    /**
     * Always builds a fresh tile. An attached old tile is removed without the listener's
     * onItemHidden, unlike removeCollapsedView.
     */
    private void addCollapsedView() {
        if (collapsedView != null) {
            int index = indexOfChild(collapsedView);
            if (index != -1)
                removeView(collapsedView);
        }
        viewMode = ViewMode.COLLAPSED_MODE;

        collapsedView = new MXVideoCollapsedView(getContext());
        collapsedView.setOnVideoThumbItemListener(this);
        // While the meeting floats, the tile has no expand button and no controls. Otherwise, when
        // presenting, expanding is offered only with more than two participants (3 shows the
        // button, 2 hides it), and in every other window mode the button is shown.
        if (MeetFloatingManager.getInstance().isFloating()) {
            collapsedView.hideExpandButton();
            collapsedView.setMinimizeVisible(false);
        } else {
            if (videoWindowMode==VideoWindowMode.kAVVideoWindowModePresenting) {
                if(rosters.size()>2)
                {
                    collapsedView.showExpandButton();
                }else
                {
                    collapsedView.hideExpandButton();
                }
            }
            else
            {
                collapsedView.showExpandButton();
            }
            collapsedView.setMinimizeVisible(true);
        }


        // In presenting mode the tile shows the getPresenterModeItem choice; otherwise it shows
        // the first inactive participant, which may be null.
        if(isPresenterMode()) {
            VideoParticipant roster = getPresenterModeItem();
            collapsedView.setRoster(roster);
            Objects.toString(roster);
        }
        else
        {
            collapsedView.setRoster(getCollapsedRoster());
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        collapsedView.setLayoutParams(params);
        addView(collapsedView);
        // Fires whenever a listener is set, even if the tile has no participant.
        if (listener != null) {
            listener.onItemDisplay(collapsedView);
        }
    }

    private void addThumbsListView() {
        viewMode = ViewMode.EXPAND_MODE;

        thumbsListView = new VideoThumbsLayout(getContext());
        thumbsListView.setOnItemListener(this);
        thumbsListView.setOnItemClickListener(this);
        thumbsListView.setOnItemChangedListener(this);
        addView(thumbsListView);
        // Lays the list out at the container's current size right away, so it has bounds before
        // the requested layout pass.
        thumbsListView.layout(0, 0, getWidth(), getHeight());
        thumbsListView.getThumbsListView().setRosters(rosters);
    }

    /**
     * The icon is anchored right and vertically centred, and a click on it goes back to collapsed
     * mode.
     */
    private void addRestoreIcon() {
        viewMode = ViewMode.MINIMIZED_MODE;
        restoreIcon = new ImageView(getContext());
        restoreIcon.setId(R.id.iv_video_restore);

        restoreIcon.setImageResource(R.drawable.video_thumbs_restore);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        addView(restoreIcon);
        restoreIcon.setLayoutParams(params);
        restoreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleRestoreClick(MXVideoThumbsContainerView.this);
            }
        });
    }

    /**
     * Returns the first participant whose isActive is false. It returns null with fewer than two
     * participants or when all are active; for example [A active, B inactive] gives B.
     */
    private VideoParticipant getCollapsedRoster() {
        if (getRosterCount() <= 1) {
            return null;
        }
        for (Object aRoster : rosters) {
            if (!((VideoParticipant) aRoster).isActive()) {
                return (VideoParticipant) aRoster;
            }
        }
        return null;
    }

    /**
     * Loads the drawable once and caches its bitmap width. The resource must be a BitmapDrawable,
     * or the cast throws.
     */
    private static int getRestoreIconSize() {
        if (restoreIconWidth == 0) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) ApplicationDelegate.getDrawable(R.drawable.video_thumbs_restore);
            restoreIconWidth = bitmapDrawable.getBitmap().getWidth();
        }
        return restoreIconWidth;
    }

    private boolean isPresenterMode() {
        return (videoWindowMode == VideoWindowMode.kAVVideoWindowModePresenting);
    }

    private void showCollapsedMode() {
        // do nothing on single roster unless presenting
        if (isSingleRoster() && videoWindowMode != VideoWindowMode.kAVVideoWindowModePresenting) {
            return;
        }
        // Because of the guard above, with one participant in normal mode an attached list or icon
        // stays in place.
        removeThumbsListView();
        removeRestoreIcon();
        addCollapsedView();
        requestLayout();
    }

    /**
     * Unlike showCollapsedMode, this has no participant-count guard.
     */
    private void showExpandedMode() {
        removeCollapsedView();
        removeRestoreIcon();
        addThumbsListView();
        requestLayout();
    }

    private void showMinimizedMode() {
        removeCollapsedView();
        removeThumbsListView();
        addRestoreIcon();
        // May hide the icon that was just added, for example with one participant in normal mode.
        updateRestoreIconVisibility();
        requestLayout();
    }

    private void updateCollapsedView() {
        if (collapsedView == null) {
            return;
        }

        // Hides the tile with at most one participant in normal mode, or with none while
        // presenting. Any other combination, including a null window mode, keeps it visible; for
        // example, presenting with one participant stays visible.
        if ((getRosterCount() <= 1
                && (videoWindowMode == VideoWindowMode.kAVVideoWindowModeNormal))
                || (getRosterCount() ==0 && videoWindowMode==VideoWindowMode.kAVVideoWindowModePresenting)) {
            collapsedView.setVisibility(GONE);
        } else {
            collapsedView.setVisibility(VISIBLE);

            if (isPresenterMode()) {
                collapsedView.setRoster(getPresenterModeItem());

                // While presenting, the expand button appears only from three participants up.
                if(rosters.size()<3)
                {
                    collapsedView.hideExpandButton();
                } else
                    collapsedView.showExpandButton();

            } else {
                // Outside presenting mode, the tile is pointed at the first inactive participant,
                // or at null.
                collapsedView.showExpandButton();
                VideoParticipant oldRoster = collapsedView.getRoster();
                Objects.toString(getCollapsedRoster());
                Objects.toString(oldRoster);
                collapsedView.setRoster(getCollapsedRoster());
            }
        }

        // Only a visible tile with a participant reports: display if that participant is
        // broadcasting video, hidden otherwise. This step uses listener without a null check, so a
        // listener must be set before participants make the tile visible.
        if (collapsedView.getRoster() != null
                && collapsedView.getVisibility() == View.VISIBLE) {
            if (collapsedView.getRoster().isVideoBroadcasting())
                listener.onItemDisplay(collapsedView);
            else
                listener.onItemHidden(collapsedView);
        }
    }

    /**
     * In normal mode the icon is hidden for exactly one participant and visible otherwise,
     * including zero. While presenting it is visible whenever there is at least one participant.
     * Any other window mode leaves its visibility unchanged.
     */
    private void updateRestoreIconVisibility() {
        if (restoreIcon == null)
            return;

        if (videoWindowMode == VideoWindowMode.kAVVideoWindowModeNormal) {
            if (isSingleRoster()) {
                restoreIcon.setVisibility(View.GONE);
            } else {
                restoreIcon.setVisibility(View.VISIBLE);
            }
        } else if (videoWindowMode == VideoWindowMode.kAVVideoWindowModePresenting) {
            if (getRosterCount() > 0) {
                restoreIcon.setVisibility(View.VISIBLE);
            } else {
                restoreIcon.setVisibility(View.GONE);
            }
        }
    }

    /*
        check if there have only a pair sharing-view
     */
    public boolean hasSharingPairOnly() {
        // True only when the list holds exactly two participants and one of them is the local
        // user.
        boolean hasMyself = false;
        for (Object aRoster : rosters) {
            VideoParticipant otherRoster = (VideoParticipant) aRoster;
            if (otherRoster.isMyself()) {
                hasMyself = true;
            }
        }
        if (!hasMyself)
            return false;

        return rosters.size() == 2;
    }

    /**
     * With only the local user and one other, returns the other. Otherwise it returns the first
     * participant, or null when the list is empty.
     */
    public VideoParticipant getActiveRoster() {
        if (hasSharingPairOnly()) {
            for (Object aRoster : rosters) {
                VideoParticipant otherRoster = (VideoParticipant) aRoster;
                if (!otherRoster.isMyself()) {
                    return otherRoster;
                }
            }
        }
        if (rosters.size() > 0) {
            return (VideoParticipant) rosters.get(0);
        }
        return null;
    }

    /**
     * Returns the stored presenter if it is someone else, or if it is the local user and there are
     * at least three participants. Otherwise it returns the first non-local participant, falling
     * back to the first entry. For example, the local user presenting with one remote participant
     * gives the remote one.
     */
    public VideoParticipant getPresenterModeItem() {
        if (rosters.size() == 0)
            return null;

        if (presenterItem != null
                && (rosters.size() >= 3 || !presenterItem.isMyself()))
            return presenterItem;

        for (int i = 0; i < rosters.size(); i++)
            if (!((VideoParticipant) rosters.get(i)).isMyself())
                return (VideoParticipant) rosters.get(i);

        return (VideoParticipant) rosters.get(0);
    }

    public ViewMode getViewMode() {
        return viewMode;
    }

    public boolean isSingleRoster() {
        return rosters.size() == 1;
    }

    public int getRosterCount() {
        return rosters.size();
    }

    /**
     * The collapsed tile's collapse, expand and minimize buttons switch modes through these
     * callbacks.
     */
    @Override
    public void onCollapseClicked() {
        showCollapsedMode();
    }

    @Override
    public void onExpandClicked() {
        showExpandedMode();
    }

    /**
     * Forwards taps in the expanded list as single taps on the tapped item's participant. The
     * tapped view must be an MXVideoThumbItem, or the cast throws.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Objects.toString(view);
        if (listener != null && ((MXVideoThumbItem) view) != null) {
            listener.onItemSingleTap((((MXVideoThumbItem) view)
                    .getRoster()));
        }
    }

    @Override
    public void onItemDisplay(MXVideoThumbItem item) {
        if (listener != null)
            listener.onItemDisplay(item);
    }

    @Override
    public void onItemHidden(MXVideoThumbItem item) {
        if (listener != null)
            listener.onItemHidden(item);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int directWidth = r - l;
        int directHeight = b - t;

        // Every attached child fills the container. indexOfChild returns -1 for a null or detached
        // child, so those are skipped.
        if (indexOfChild(thumbsListView) != -1)
            thumbsListView.layout(0, 0, directWidth, directHeight);

        if (indexOfChild(collapsedView) != -1) {
            //always left/top justify
            int expectedWidth = collapsedView.getExpectedWidth();
            collapsedView.layout(0, 0, directWidth, directHeight);
        }

        if (indexOfChild(restoreIcon) != -1)
            restoreIcon.layout(0, 0, directWidth - 60, directHeight - 60);
    }

    /**
     * Size depends on the attached child. The restore icon gives its width plus 30 by its width,
     * so a 48-pixel icon measures 78x48. The collapsed tile uses its expected size, and the
     * expanded list uses default FrameLayout measuring.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (indexOfChild(restoreIcon) != -1) {
            int width = getRestoreIconSize();
            setMeasuredDimension(width + 30, width);
        } else if (indexOfChild(collapsedView) != -1) {
            int expectedWidth = collapsedView.getExpectedWidth();
            int expectedHeight = collapsedView.getExpectedHeight();
            setMeasuredDimension(expectedWidth, expectedHeight);
            collapsedView.measure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onMinmizeClicked() {
        showMinimizedMode();
    }

    @Override
    public void onVideoClicked(MXVideoThumbItem item) {
        Objects.toString(item.getRoster());
        hasSharingPairOnly();

        // Acts only when the list is the local user plus one other and a listener is set. It
        // reports the tapped participant, then rebuilds the collapsed tile from the current list.
        if (hasSharingPairOnly()) {
            if (listener != null) {
                listener.onItemSingleTap((((MXVideoThumbItem) item).getRoster()));
                removeCollapsedView();
                showCollapsedMode();
            }
        }
    }

    public void setOnItemChangedListener(OnThumbsListener listener) {
        this.listener = listener;
    }

    /**
     * A repeated mode is ignored. Entering presenting always discards and rebuilds the collapsed
     * tile, even from expanded or minimized mode, while other modes only refresh a collapsed tile
     * in place.
     */
    public void setVideoWindowMode(VideoWindowMode videoWindowMode) {
        Objects.toString(videoWindowMode);
        if(this.videoWindowMode==videoWindowMode)
            return;

        this.videoWindowMode = videoWindowMode;

        if (isPresenterMode()) {
            if (collapsedView != null) {
                removeCollapsedView();
            }
            showCollapsedMode();
        } else
        {
            if(ViewMode.COLLAPSED_MODE==viewMode) {
                updateCollapsedView();
            }
        }
    }

    /**
     * Hiding detaches every child and tells the listener the tile is hidden, but keeps viewMode.
     * Showing rebuilds the child for that mode from scratch; in collapsed mode with one
     * participant outside presenting the tile is rebuilt hidden. Children change before
     * super.setVisibility runs.
     */
    @Override
    public void setVisibility(int visibility) {
        if (visibility != VISIBLE) {
            removeCollapsedView();
            removeThumbsListView();
            removeRestoreIcon();
        } else {
            if (viewMode == ViewMode.COLLAPSED_MODE) {
                if (collapsedView != null) {
                    removeCollapsedView();
                }
                showCollapsedMode();
                if (collapsedView == null) {
                    addCollapsedView();
                    collapsedView.setVisibility(View.GONE);
                }
            } else if (viewMode == ViewMode.EXPAND_MODE) {
                if (thumbsListView != null) {
                    removeThumbsListView();
                }
                showExpandedMode();
            } else {
                if (restoreIcon != null) {
                    removeRestoreIcon();
                }
                showMinimizedMode();
            }
        }
        super.setVisibility(visibility);
    }

    /**
     * Tells the listener the tile is hidden, then drops the reference, so later calls do nothing
     * until a new tile is added. viewMode is left unchanged.
     */
    private void removeCollapsedView() {
        if (collapsedView == null)
            return;

        removeView(collapsedView);
        if (listener != null) {
            listener.onItemHidden(collapsedView);
        }

        collapsedView.setVisibility(GONE);

        collapsedView = null;
    }

    /**
     * Copies the new state into the matching stored participant; a participant with no match is
     * not added. When a match exists and the participant is presenting, the incoming object, not
     * the stored one, becomes presenterItem.
     */
    public void updateRoster(VideoParticipant inRoster) {
        if (inRoster == null) {
            return;
        }

        VideoParticipant targetRoster = null;

        for (int i = 0; i < rosters.size(); i++) {
            if (((VideoParticipant)rosters.get(i)).matchesParticipant(inRoster)) {
                targetRoster = (VideoParticipant)rosters.get(i);
                targetRoster.copyFrom(inRoster);
                break;
            }
        }

        if (targetRoster != null && inRoster.isPresenter()) {
            presenterItem = inRoster;
        } else if (targetRoster != null && presenterItem != null
                && presenterItem.matchesParticipant(inRoster)) {
            presenterItem = null;
        }

        updateRestoreIconVisibility();
        updateCollapsedView();
        if (thumbsListView != null) {
            // The expanded list receives the update even when nothing in this container's list
            // matched.
            thumbsListView.getThumbsListView().updateRoster(inRoster);
        }
    }

    public void removeRoster(VideoParticipant roster) {
        if (roster == null) {
            return;
        }

        // presenterItem is cleared for any removed presenter, even one that is not in the list.
        if (roster.isPresenter()
                || (presenterItem != null && presenterItem.matchesParticipant(roster))) {
            presenterItem = null;
        }

        VideoParticipant targetRoster = null;

        for (int i = 0; i < rosters.size(); i++) {
            if (((VideoParticipant)rosters.get(i)).matchesParticipant(roster)) {
                targetRoster = (VideoParticipant) (rosters.get(i));
                rosters.remove(targetRoster);
                break;
            }
        }

        if (thumbsListView != null) {
            // Receives the matched stored entry, which is null when nothing matched.
            thumbsListView.getThumbsListView().removeRoster(targetRoster);
        }
        updateCollapsedView();
        updateRestoreIconVisibility();
    }

    /**
     * Appends without checking for duplicates, and a presenter replaces presenterItem.
     */
    public void addRoster(VideoParticipant roster) {
        if (roster == null) {
            return;
        }
        if (roster.isPresenter()) {
            presenterItem = roster;
        }
        rosters.add(roster);
        updateRestoreIconVisibility();
        updateCollapsedView();
        if (thumbsListView != null) {
            thumbsListView.getThumbsListView().addRoster(roster);
        }
    }

    /**
     * Only the collapsed tile takes a video size. The call is ignored in other modes or when the
     * participant differs.
     */
    public void setRosterSize(VideoParticipant roster, int width, int height) {
        if (collapsedView != null) {
            if (collapsedView.isSameRoster(roster)) {
                collapsedView.setVideoSize(width, height);
            }
        }
    }

    /**
     * Zero returns 0 before any mode check. In expanded mode, if the value divided by the item
     * width covers every participant, the full thumbnail width is returned. For example, with item
     * width 100 and value 450 there are 4 slots, so 3 participants give 300, while with 5 the
     * value 450 is returned. Collapsed mode adds 30 to the tile width; otherwise 60 is added to
     * the icon width.
     */
    public int getWidthForCount(int preItemMostCount) {
        if (preItemMostCount == 0)
            return 0;
        if (thumbsListView != null) {
            int width = MXVideoThumbItem.getItemViewWidth();
            if (preItemMostCount / width >= rosters.size()) {
                return width * rosters.size();
            }
            return preItemMostCount;

        } else if (collapsedView != null) {
            return 30 + collapsedView.getExpectedWidth();
        } else {
            return 60 + getRestoreIconSize();
        }
    }


    /**
     * Height comes from the attached child. The restore icon gives its width plus 90. The
     * collapsed tile gives its expected height plus 15 while floating or plus 90 otherwise. The
     * list, or no child, gives one thumbnail item height.
     */
    public int getHeightForCount(int count) {
        if (indexOfChild(restoreIcon) != -1) {
            return 90 + getRestoreIconSize();//3*30
        } else if (indexOfChild(collapsedView) != -1) {
            if (MeetFloatingManager.getInstance().isFloating()){
                return 15 + collapsedView.getExpectedHeight();
            }
            else
                return 90 + collapsedView.getExpectedHeight();
        }else {//for thumbsListView
            return MXVideoThumbItem.getItemViewHeight();
        }
    }

    /**
     * Receives the display and hidden events of the list listener, plus single taps on a
     * participant from the expanded list or the collapsed tile.
     */
    public interface OnThumbsListener extends MXVideoThumbsListView.OnItemChangedListener {
        void onItemSingleTap(VideoParticipant roster);

    }

}
