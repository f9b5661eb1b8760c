/*
 * A thumbnail tile whose geometry follows the video's orientation: portrait video uses the 1-on-1
 * item and frame sizes, and landscape or square video uses the regular ones. setRoster ignores
 * null and the participant already shown. Otherwise it runs the base setRoster and then
 * setVideoSize with the participant's video dimensions. setVideoSize rebuilds the layout only when
 * the orientation flips, and it hides the name label for portrait video. initLayout runs from the
 * base constructor and again on every flip, so it creates children only when they are missing and
 * otherwise just resets their layout params.
 */
package com.belrazo.binder.ui.meet.video.main;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.belrazo.liveshare.PresenterNameView;
import com.belrazo.video.VideoParticipant;

public class MXVideoCollapsedView extends MXVideoThumbItem {
	private static final String LOG_TAG2 = MXVideoCollapsedView.class.getSimpleName();

	/**
	 * Both start at 0, which counts as landscape because 0 < 0 is false.
	 */
	private int videoWidth, videoHeight;

	public MXVideoCollapsedView(Context context) {
		super(context);
	}

	/**
	 * A square video is not portrait.
	 */
	private boolean isPortrait() {
		return videoWidth < videoHeight;
	}

	/**
	 * Adds a tap on the video frame to the base item's button callbacks.
	 */
	public static interface OnCollapsedViewListener extends OnVideoThumbItemListener {
		public void onVideoClicked(MXVideoThumbItem item);
	}

	public void setVideoSize(int videoWidth, int videoHeight) {
		boolean portraitLandscapeChanged = false;

		// For example, going from 640x360 to 360x640 flips from landscape to portrait, so
		// initLayout resizes the container and frame to the 1-on-1 dimensions.
		boolean prevPortraitVideo = this.videoWidth < this.videoHeight;
		boolean curPortraitVideo = videoWidth < videoHeight;

		if (prevPortraitVideo != curPortraitVideo) {
			portraitLandscapeChanged = true;
		}

		this.videoWidth = videoWidth;
		this.videoHeight = videoHeight;

		if (portraitLandscapeChanged) {
			initLayout();
		}

		// Label visibility is set here and set again in onLayout.
		if (isPortrait()) {
			nameLabel.setVisibility(View.GONE);
		} else {
			nameLabel.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void initLayout() {

		LinearLayout.LayoutParams linearParams;

		this.setOrientation(LinearLayout.VERTICAL);
		this.setBackgroundColor(Color.TRANSPARENT);

		// The container is null on the first call, which comes from the base constructor before
		// this class has set anything.
		if (container == null) {
			container = new FrameLayout(getContext());
		}
		int itemWidth = getExpectedWidth();
		int itemHeight = getExpectedHeight();
		linearParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);

		// The -1 checks keep repeated initLayout calls from adding the same child twice.
		if (indexOfChild(container) == -1) {
			this.addView(container);
		}
		container.setLayoutParams(linearParams);

		int videoFrameWidth = getExpectedVideoFrameWidth();
		int videoFrameHeight = getExpectedVideoFrameHeight();
		if (videoFrame == null) {
			videoFrame = new VideoSurfaceFrame(getContext(), this);
			videoFrame.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					// Only a listener that implements OnCollapsedViewListener receives video taps;
					// any other listener is skipped.
					if (itemListener instanceof OnCollapsedViewListener) {
						((OnCollapsedViewListener) itemListener).onVideoClicked(MXVideoCollapsedView.this);
					}
				}
			});

		}
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(videoFrameWidth, videoFrameHeight);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		if (container.indexOfChild(videoFrame) == -1) {
			container.addView(videoFrame);
		}
		videoFrame.setLayoutParams(layoutParams);

		// The base button initializers return early once the buttons exist, so calling them again
		// does nothing.
		initMinimizeButton();
		initExpandButton();

		if (nameLabel == null) {
			nameLabel = new PresenterNameView(getContext());
		}
		FrameLayout.LayoutParams nameLabelParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		if (container.indexOfChild(nameLabel) == -1) {
			container.addView(nameLabel);
		}
		nameLabelParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
		// The left margin adds PADDING_LARGE, the side padding of the non-floating item, so the
		// label starts NAME_MARGIN inside the horizontally centred frame.
		nameLabelParams.setMargins(PADDING_LARGE + NAME_MARGIN, 0, 0, NAME_MARGIN);
		nameLabel.setLayoutParams(nameLabelParams);
	}

	/**
	 * These sizes are worked out on each call from the current orientation and, through the base
	 * getters, the current floating state.
	 */
	public int getExpectedWidth() {
		int itemWidth = isPortrait() ? MXVideoThumbItem.getItemViewWidth1On1() : MXVideoThumbItem.getItemViewWidth();
		return itemWidth;
	}

	public int getExpectedHeight() {

		int itemHeight = isPortrait() ? MXVideoThumbItem.getItemViewHeight1On1() : MXVideoThumbItem.getItemViewHeight();
		return itemHeight;
	}

	public int getExpectedVideoFrameWidth() {
		return isPortrait() ? MXVideoThumbItem.getVideoFrameWidth1On1() : MXVideoThumbItem.getVideoFrameWidth();
	}

	public int getExpectedVideoFrameHeight() {
		return isPortrait() ? MXVideoThumbItem.getVideoFrameHeight1On1() : MXVideoThumbItem.getVideoFrameHeight();
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		// Label visibility is applied again after every layout pass.
		super.onLayout(changed, l, t, r, b);

		if (isPortrait()) {
			nameLabel.setVisibility(View.GONE);
		} else {
			nameLabel.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void setRoster(VideoParticipant roster) {
		if (roster == null) {
			return;
		}

		// When the participant is already shown, nothing changes: roster, lastRoster and selection
		// stay as they are.
		if (roster.matchesParticipant(this.roster)) {
			return;
		}
		super.setRoster(roster);

		setVideoSize(roster.getVideoDimension().width, roster.getVideoDimension().height);
	}
}
