/*
 * A thumbnail tile for one participant: a FrameLayout holds a video frame pinned to its bottom
 * centre, a minimize icon at top right, an expand icon at top left and a name label at bottom
 * left. Static getters turn density-scaled constants into sizes and switch to the compact values
 * whenever the floating manager reports floating. When not floating, item heights add half the
 * collapse icon's width as room above the frame. setRoster keeps the previous participant in
 * lastRoster and refreshes the label, the selected state and the loading spinner. Minimize and
 * expand taps go to the item listener. The constructor calls initLayout, which subclasses may
 * override.
 */
package com.belrazo.binder.ui.meet.video.main;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.liveshare.PresenterNameView;
import com.belrazo.meetfloating.MeetFloatingManager;
import com.belrazo.mxvideo.IMXAVConfig;
import com.belrazo.video.VideoParticipant;

import java.util.Objects;

public class MXVideoThumbItem extends LinearLayout implements MXVideoSurfaceContainerView.OnSurfaceContainerViewListener {
	private static final String LOG_TAG = MXVideoThumbItem.class.getSimpleName();

	/**
	 * Sizes are base values times IMXAVConfig.MX_DENSITY, rounded; at density 2.0 the regular
	 * frame is 320x180.
	 */
	public static final int VIDEO_FRAME_WIDTH = Math.round(160 * IMXAVConfig.MX_DENSITY);
	public static final int VIDEO_FRAME_HEIGHT = Math.round(90 * IMXAVConfig.MX_DENSITY);
	public static final int VIDEO_FRAME_WIDTH_1ON1 = Math.round(96 * IMXAVConfig.MX_DENSITY);
	public static final int VIDEO_FRAME_HEIGHT_1ON1 = Math.round(150 * IMXAVConfig.MX_DENSITY);
	public static final int BORDER = Math.round(1 * IMXAVConfig.MX_DENSITY);
	public static final int PADDING_LARGE = Math.round(5 * IMXAVConfig.MX_DENSITY);
	public static final int NAME_MARGIN = ApplicationDelegate.getDimen(R.dimen.video_text_name_margin);

	public static final int COMPACT_VIDEO_FRAME_WIDTH = Math.round(48 * IMXAVConfig.MX_DENSITY);
	public static final int COMPACT_VIDEO_FRAME_HEIGHT = Math.round(27 * IMXAVConfig.MX_DENSITY);
	public static final int COMPACT_VIDEO_FRAME_WIDTH_1ON1 = Math.round(45 * IMXAVConfig.MX_DENSITY);
	public static final int COMPACT_VIDEO_FRAME_HEIGHT_1ON1 = Math.round(80 * IMXAVConfig.MX_DENSITY);
	public static final int PADDING_SMALL = Math.round(2 * IMXAVConfig.MX_DENSITY);

	/**
	 * A value of 0 means the icon width has not been read yet; it is filled on first use.
	 */
	private static int cachedCollapseIconSize = 0;

	public FrameLayout container;
	public VideoParticipant roster;
	/**
	 * The participant that setRoster replaced last; clearLastRoster sets it back to null.
	 */
	public VideoParticipant lastRoster;

	public VideoSurfaceFrame videoFrame;
	public ImageView minimizeButton;
	public ImageView expandButton;
	public static interface OnVideoThumbItemListener {
		public void onMinmizeClicked();

		public void onExpandClicked();

		public void onCollapseClicked();
	}
	public PresenterNameView nameLabel;

	public MXVideoThumbItem(Context context) {
		super(context);

		initLayout();
	}

	private static int getCollapseIconSize() {
		if (cachedCollapseIconSize == 0) {
			// Read once, and it needs the drawable to be a BitmapDrawable for the cast to succeed.
			cachedCollapseIconSize = ((BitmapDrawable) ApplicationDelegate.getDrawable(R.drawable.video_thumbs_collapse)).getBitmap().getWidth();
		}
		return cachedCollapseIconSize;
	}

	public static int getItemViewHeight() {
		int collapseIconSize = MXVideoThumbItem.getCollapseIconSize();
		int height = 0;
        if (MeetFloatingManager.getInstance().isFloating()) {
	        height = getVideoFrameHeight() + BORDER * 2;
        } else {
	        // The frame is pinned to the bottom, so the extra half icon height is empty space
	        // above it; at density 2 with a 40 px icon this gives 180 + 4 + 20 = 204.
	        height = getVideoFrameHeight() + BORDER * 2 + collapseIconSize / 2;
        }
		return height;
	}

	public static int getItemViewHeight1On1() {
		int collapseIconSize = MXVideoThumbItem.getCollapseIconSize();
		int height = 0;
		if(MeetFloatingManager.getInstance().isFloating()){
			height = getVideoFrameHeight1On1() + BORDER * 2;
		}else{
			height = getVideoFrameHeight1On1() + BORDER * 2 + collapseIconSize / 2;
		}
		return height;
	}

	public static int getVideoFrameHeight() {
		return MeetFloatingManager.getInstance().isFloating() ? COMPACT_VIDEO_FRAME_HEIGHT : VIDEO_FRAME_HEIGHT;
	}

	public static int getVideoFrameHeight1On1() {
		return MeetFloatingManager.getInstance().isFloating() ? COMPACT_VIDEO_FRAME_HEIGHT_1ON1 : VIDEO_FRAME_HEIGHT_1ON1;
	}

	public static int getVideoFrameWidth() {
		return MeetFloatingManager.getInstance().isFloating() ? COMPACT_VIDEO_FRAME_WIDTH : VIDEO_FRAME_WIDTH;
	}

	public static int getVideoFrameWidth1On1() {
		return MeetFloatingManager.getInstance().isFloating() ? COMPACT_VIDEO_FRAME_WIDTH_1ON1 : VIDEO_FRAME_WIDTH_1ON1;
	}

	public static int getItemViewWidth() {
		// At density 2 the floating width is 96 + 2*4 = 104, and the non-floating width is 320 +
		// 2*10 = 340.
		return MeetFloatingManager.getInstance().isFloating() ? (getVideoFrameWidth() + PADDING_SMALL * 2) : (getVideoFrameWidth() + PADDING_LARGE * 2);
	}

	public static int getItemViewWidth1On1() {
		return MeetFloatingManager.getInstance().isFloating() ? (getVideoFrameWidth1On1() + PADDING_SMALL * 2) : (getVideoFrameWidth1On1() + PADDING_LARGE * 2);
	}

	public void hideExpandButton() {
		if (expandButton != null) {
			// INVISIBLE, not GONE, so the button keeps its space in the layout.
			expandButton.setVisibility(View.INVISIBLE);
		}
	}

	public void initExpandButton() {

		// Returning early makes repeat calls harmless, so the params and click listener are set
		// only once.
		if (expandButton != null) {
			return;
		}

		FrameLayout.LayoutParams expandParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		if (expandButton == null) {
			expandButton = new ImageView(getContext());
			expandButton.setId(R.id.iv_video_expand);
		}
		expandButton.setImageResource(R.drawable.video_thumbs_expand);

		if (container.indexOfChild(expandButton) == -1) {
			container.addView(expandButton);
		}

		expandParams.gravity = Gravity.TOP | Gravity.LEFT;
		expandButton.setLayoutParams(expandParams);
		expandButton.setVisibility(View.INVISIBLE);
		expandButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemListener != null) {
					itemListener.onExpandClicked();
				}
			}
		});
	}

	public void initMinimizeButton() {

		if (minimizeButton != null) {
			return;
		}

		FrameLayout.LayoutParams minimizeParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		minimizeParams.gravity = Gravity.TOP | Gravity.RIGHT;

		if (minimizeButton == null) {
			minimizeButton = new ImageView(getContext());
			minimizeButton.setId(R.id.iv_video_minimize);
		}
		minimizeButton.setImageResource(R.drawable.video_thumbs_minimize);

		if (container.indexOfChild(minimizeButton) == -1) {
			container.addView(minimizeButton);
		}
		minimizeButton.setLayoutParams(minimizeParams);
		minimizeButton.setVisibility(View.INVISIBLE);
		minimizeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemListener != null) {
					itemListener.onMinmizeClicked();
				}
			}
		});
	}

	public void initLayout() {
		LinearLayout.LayoutParams linearParams;

		this.setOrientation(LinearLayout.VERTICAL);
		this.setBackgroundColor(Color.TRANSPARENT);

		FrameLayout.LayoutParams layoutParams = null;

		// The container is sized from the floating state at the time of this call; it is not
		// resized later unless initLayout runs again.
		container = new FrameLayout(getContext());
		linearParams = new LinearLayout.LayoutParams(getItemViewWidth(), getItemViewHeight());

		this.addView(container);
		container.setLayoutParams(linearParams);

		videoFrame = new VideoSurfaceFrame(getContext(), this);
		layoutParams = new FrameLayout.LayoutParams(getVideoFrameWidth(), getVideoFrameHeight());
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		container.addView(videoFrame);
		videoFrame.setLayoutParams(layoutParams);

		// The buttons are added to the container, so they must be created after it.
		initMinimizeButton();
		initExpandButton();

		nameLabel = new PresenterNameView(getContext());
		FrameLayout.LayoutParams nameLabelParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		container.addView(nameLabel);
		nameLabelParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
		nameLabelParams.setMargins(PADDING_LARGE + NAME_MARGIN, 0, 0, NAME_MARGIN);
		nameLabel.setLayoutParams(nameLabelParams);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(getItemViewWidth(), heightMeasureSpec);
	}

	@Override
	public void onRenderViewAttached(ViewGroup renderView) {

	}

	@Override
	public void onRenderViewDeattched() {

	}

	public void clearLastRoster() {
		this.lastRoster = null;
	}

	public void showExpandButton() {
		Objects.toString(expandButton);
		if (expandButton != null) {
			expandButton.setImageResource(R.drawable.video_thumbs_expand);
			expandButton.setVisibility(View.VISIBLE);
		}
	}

	public void updateNameLabel() {
		if (roster == null) {
			return;
		}
		// Needs nameLabel, which only exists once initLayout has run.
		nameLabel.setNameAndIndicator(roster.getName(), roster.isPresenter());
	}

	public VideoParticipant getLastRoster() {
		return lastRoster;
	}

	public VideoParticipant getRoster() {
		return roster;
	}

	public MXVideoSurfaceContainerView getSurfaceContainer() {
		if (videoFrame != null) {
			return videoFrame.getSurfaceContainer();
		} else {
			return null;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Rect hitRect = new Rect();
		// check whether the event occurred on any buttons on item view
		if (minimizeButton.getVisibility() == View.VISIBLE) {
			hitRect.set(minimizeButton.getLeft(), minimizeButton.getTop(), minimizeButton.getRight(), minimizeButton.getBottom());
			if (hitRect.contains((int) event.getX(), (int) event.getY())) {
				return true;
			}
		}

		if (expandButton.getVisibility() == View.VISIBLE) {
			hitRect.set(expandButton.getLeft(), expandButton.getTop(), expandButton.getRight(), expandButton.getBottom());
			if (hitRect.contains((int) event.getX(), (int) event.getY())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Receives minimize and expand taps; it may be null, and the click handlers check for that.
	 */
	public OnVideoThumbItemListener itemListener;

	public void setOnVideoThumbItemListener(OnVideoThumbItemListener listener) {
		itemListener = listener;
	}

	/**
	 * null is ignored. The tile is forced to selected while both buttons are visible; otherwise it
	 * follows roster.isActive(). The spinner shows while the participant is blocked.
	 */
	public void setRoster(VideoParticipant roster) {
		if (roster == null) {
			return;
		}

		lastRoster = this.roster;
		this.roster = roster;
		updateNameLabel();
		if (expandButton != null && expandButton.getVisibility() == View.VISIBLE && minimizeButton != null && minimizeButton.getVisibility() == View.VISIBLE) {
			setSelected(true);
		} else {
			setSelected(roster.isActive());
		}
		setLoading(roster.isBlocked());
	}

	public boolean isSameRoster(VideoParticipant roster) {
		// Returns true when no participant is held yet, or when both are empty (argument null and
		// current id empty); otherwise it compares participant ids.
		if (this.roster == null || ((roster == null) && (this.roster.getParticipantId().isEmpty()))) {
			return true;
		}

		return roster.getParticipantId().equals(this.roster.getParticipantId());
	}

	public void setLoading(boolean loading) {
		if (videoFrame != null && videoFrame.getSurfaceContainer() != null) {
			videoFrame.getSurfaceContainer().setLoading(loading);
		}
	}

	/**
	 * Hiding uses INVISIBLE, so the button keeps its space in the layout.
	 */
	public void setMinimizeVisible(boolean visible) {
		if (minimizeButton == null) {
			return;
		}

		if (visible) {
			minimizeButton.setVisibility(View.VISIBLE);
		} else {
			minimizeButton.setVisibility(View.INVISIBLE);
		}

	}
}
