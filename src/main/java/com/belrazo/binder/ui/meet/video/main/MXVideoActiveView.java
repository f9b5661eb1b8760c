/*
 * Shows one participant's video as large as the view allows while keeping its aspect ratio, with a
 * name label in the frame's lower-left corner and two overlays in its top-left corner: a tappable
 * "switch to active speaker" text and a lock icon that does not respond to clicks. setActivRoster
 * moves the participant active flag from the old participant to the new one. When the video size
 * changes it calls setVideoSize, which stores the size, picks a name colour tier and requests
 * layout. onLayout then centres everything, but nothing is placed until a nonzero video size is
 * known. The frame background turns white when a render view attaches and goes back to dark gray
 * whenever a new participant is set.
 */
package com.belrazo.binder.ui.meet.video.main;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.liveshare.PresenterNameView;
import com.belrazo.video.VideoParticipant;

public class MXVideoActiveView extends FrameLayout implements MXVideoSurfaceContainerView.OnSurfaceContainerViewListener {
	private static final String LOG_TAG = MXVideoActiveView.class.getSimpleName();
	/**
	 * Inset of the name label from the left and bottom edges of the fitted video frame.
	 */
	public static final int NAME_MARGIN = ApplicationDelegate.getDimen(R.dimen.video_text_name_margin);

	private VideoSurfaceFrame videoFrame;

	private PresenterNameView nameLabel;
	private TextView switchBackText;
	private ImageButton lockButton;

	/**
	 * These flags mirror the overlays' visibility, so repeated show or hide calls change nothing
	 * after the first.
	 */
	private boolean switchBackShown = false;
	private boolean lockShown = false;

	public interface OnSwitchBackToActiveSpeaker {
		public void onSwitchBackToActiveSpeaker();
	}

	private OnSwitchBackToActiveSpeaker switchBackListener = null;
	/**
	 * The participant this view marked active; setActivRoster clears the flag on it before marking
	 * the replacement.
	 */
	private VideoParticipant activeRoster;

	/**
	 * Source video size in pixels; while either value is 0, layoutChildren leaves every child
	 * unplaced.
	 */
	private int videoWidth = 0, videoHeight = 0;

	public MXVideoActiveView(Context context) {
		super(context);
		initViews();
	}

	public void initViews() {

		videoFrame = new VideoSurfaceFrame(getContext(), this);
		this.addView(videoFrame);
		LayoutParams layoutParams = new LayoutParams(100, 200, Gravity.CENTER);
		videoFrame.setLayoutParams(layoutParams);
		videoFrame.setSurfaceFrameColor(Color.DKGRAY);

		nameLabel = new PresenterNameView(getContext());
		this.addView(nameLabel);

		switchBackText = new TextView(getContext());
		switchBackText.setText(R.string.switch_to_active_speaker);
		switchBackText.setLines(1);
		// The colour 0x55000000 is black at about one-third opacity, so video stays visible behind
		// the text.
		switchBackText.setBackgroundColor(0x55000000);
		switchBackText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Goes through the static helper, which hides this text before it notifies the
				// listener.
				MXVideoActiveView.onSwitchBackClick(MXVideoActiveView.this);
			}
		});
		// Both overlays share these wrap-content params, so layoutChildren can use their measured
		// sizes as their bounds.
		LayoutParams linearParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		switchBackText.setLayoutParams(linearParams);
		addView(switchBackText);
		switchBackText.setVisibility(View.GONE);

		lockButton = new ImageButton(getContext());
		lockButton.setImageResource(R.drawable.video_btn_active_locked);
		// The lock is only an indicator; it takes no clicks and has a transparent background.
		lockButton.setClickable(false);
		lockButton.setBackgroundColor(Color.TRANSPARENT);
		lockButton.setLayoutParams(linearParams);
		addView(lockButton);
		lockButton.setVisibility(View.GONE);

	}

	/**
	 * Applies the new size for the first participant, and after that only when width or height
	 * differs, so an unchanged size triggers no extra layout request; curRoster must not be null.
	 */
	private void updateRosterSize(VideoParticipant lastRoster, VideoParticipant curRoster) {
		if (lastRoster == null) {
			setVideoSize(curRoster.getVideoDimension().width, curRoster.getVideoDimension().height);
			return;
		}

		if (lastRoster.getVideoDimension().width != curRoster.getVideoDimension().width || lastRoster.getVideoDimension().height != curRoster.getVideoDimension().height) {
			setVideoSize(curRoster.getVideoDimension().width, curRoster.getVideoDimension().height);
		}

	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		layoutChildren();
	}

	private void layoutChildren() {

		if (videoWidth == 0 || videoHeight == 0) {
			return;
		}

		int width = getWidth();
		int height = getHeight();

		// Uses the smaller of the two scale factors so the whole video fits inside the view; for
		// example, a 1080x1920 view and 640x480 video give 1.6875 and 4.0, so the ratio is 1.6875,
		// the frame is 1080x810, left is 0 and top is 555.
		float ratio = 1.0f;
		float ratioWidth = 1.0f * width / videoWidth;
		float ratioHeight = 1.0f * height / videoHeight;

		if (ratioWidth > ratioHeight) {
			ratio = ratioHeight;
		} else {
			ratio = ratioWidth;
		}

		int frameWidth = (int) (videoWidth * ratio);
		int frameHeight = (int) (videoHeight * ratio);

		int left = (width - frameWidth) / 2;
		int top = (height - frameHeight) / 2;
		int right = left + frameWidth;
		int bottom = top + frameHeight;

		videoFrame.layout(left, top, right, bottom);
		// The label is a fixed 400 px wide and sits NAME_MARGIN above the frame's bottom edge.
		nameLabel.layout(left + NAME_MARGIN, bottom - PresenterNameView.getNameHeight() - NAME_MARGIN, left + 400, bottom - NAME_MARGIN);

		// Both overlays are anchored at the frame's top-left corner, so they overlap when both are
		// shown.
		switchBackText.layout(left, top, left + switchBackText.getMeasuredWidth(), top + switchBackText.getMeasuredHeight());
		lockButton.layout(left, top, left + lockButton.getMeasuredWidth(), top + lockButton.getMeasuredHeight());
	}

	@Override
	public void onRenderViewAttached(ViewGroup renderView) {
		videoFrame.setSurfaceFrameColor(Color.WHITE);
	}

	@Override
	public void onRenderViewDeattched() {
	}

	/**
	 * roster must not be null. The size check compares against the previous participant, so it has
	 * to run before activeRoster is replaced.
	 */
	public void setActivRoster(VideoParticipant roster) {
		if (activeRoster != null) {
			activeRoster.setActive(false);
		}

		updateRosterSize(activeRoster, roster);
		activeRoster = roster;
		activeRoster.setActive(true);

		if (videoFrame != null) {
			// Stays dark gray until the surface container reports that a render view is attached.
			videoFrame.setSurfaceFrameColor(Color.DKGRAY);
		}

		if (nameLabel != null) {
			nameLabel.setNameAndIndicator(roster.getName(), roster.isPresenter());
		}
	}

	public VideoParticipant getActiveRoster() {
		return activeRoster;
	}

	public void setLoading(boolean loading) {
		if (videoFrame != null && videoFrame.getSurfaceContainer() != null) {
			videoFrame.getSurfaceContainer().setLoading(loading);
		}
	}

	public MXVideoSurfaceContainerView getSurfaceContainer() {
		return videoFrame.getSurfaceContainer();
	}

	/**
	 * Static entry point used by the switch-back text's click handler.
	 */
	public static void onSwitchBackClick(MXVideoActiveView view) {
		view.switchBackToActiveSpeaker();
	}

	private void switchBackToActiveSpeaker() {
		hideSwitchBack();
		if (null != switchBackListener) {
			switchBackListener.onSwitchBackToActiveSpeaker();
		}
	}

	public void setSwitchBackToActiveSpeakerListener(OnSwitchBackToActiveSpeaker switchBackListener) {
		this.switchBackListener = switchBackListener;
	}

	public void showLock() {
		if (!lockShown) {
			lockShown = true;
			lockButton.setVisibility(View.VISIBLE);
		}
	}

	public void showSwitchBack() {
		if (!switchBackShown) {
			switchBackShown = true;
			switchBackText.setVisibility(View.VISIBLE);
		}
	}

	public void hideLock() {
		if (lockShown) {
			lockShown = false;
			lockButton.setVisibility(View.GONE);
		}
	}

	public void hideSwitchBack() {
		if (switchBackShown) {
			switchBackShown = false;
			switchBackText.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns true when both are null and false when only the current participant is null;
	 * otherwise the result comes from matchesParticipant.
	 */
	public boolean isSameRoster(VideoParticipant roster) {
		if (activeRoster == null && roster == null) {
			return true;
		}

		if (activeRoster == null) {
			return false;
		}

		return activeRoster.matchesParticipant(roster);
	}

	public void setVideoSize(int width, int height) {
		videoWidth = width;
		videoHeight = height;

		if (nameLabel != null) {
			int size = 0;
			// Colour tier 2 when either dimension reaches 640 or 600, tier 1 when it reaches 320
			// or 300, else 0; for example, 480x360 gives tier 1 because 480 >= 320.
			if (videoWidth >= 640 || videoHeight >= 600) {
				size = 2;
			} else if (videoWidth >= 320 || videoHeight >= 300) {
				size = 1;
			}
			nameLabel.setNameColor(size);
		}
		this.requestLayout();
	}

}
