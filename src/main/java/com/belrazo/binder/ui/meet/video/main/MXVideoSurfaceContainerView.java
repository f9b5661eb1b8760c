/*
 * Hosts either a render view group or a default avatar image, plus a centred progress indicator.
 * setRenderView swaps in a new render view that fills the container, clears the avatar image and
 * reports the attach to the listener. removeRenderView reverses this: it restores the avatar image
 * and reports the detach. onLayout stretches the render view, or the avatar when there is none, to
 * full size and sizes the spinner from the height. setZOrderOnTop passes z-ordering on to the
 * surface views inside the render view.
 */
package com.belrazo.binder.ui.meet.video.main;

import android.content.Context;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.belrazo.binder.R;
import com.belrazo.meetsdk.RenderViewGroup;

public class MXVideoSurfaceContainerView extends FrameLayout {
	private static final String LOG_TAG = MXVideoSurfaceContainerView.class.getSimpleName();

	private RenderViewGroup renderView;

	private ImageView avatarView;
	private ProgressBar loadingBar;

	private OnSurfaceContainerViewListener listener;
	private boolean horizontalFlip = false;

	public static interface OnSurfaceContainerViewListener {
		public void onRenderViewAttached(ViewGroup renderView);

		public void onRenderViewDeattched();
	}

	public MXVideoSurfaceContainerView(Context context) {
		super(context);
		initViews();
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int width = (right - left);
		int height = (bottom - top);

		// While a render view is present the avatar is not laid out again; its image was already
		// cleared in setRenderView.
		if (renderView != null) {
			renderView.layout(0, 0, width, height);
		} else {
			avatarView.layout(0, 0, width, height);
		}

		// The spinner diameter is a quarter of the height, capped at 120 px; a height of 360 gives
		// 90, and 800 gives 200, which is capped to 120.
		int diam = height / 4;
		if (diam > 120) {
			diam = 120;
		}
		left = (width - diam) / 2;
		top = (height - diam) / 2;
		right = left + diam;
		bottom = top + diam;
		loadingBar.layout(left, top, right, bottom);
	}

	private void initViews() {
		avatarView = new ImageView(getContext());
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutParams.gravity = Gravity.CENTER;
		this.addView(avatarView);
		avatarView.setLayoutParams(layoutParams);
		avatarView.setScaleType(ImageView.ScaleType.FIT_XY);
		avatarView.setImageResource(R.drawable.video_default_avatar);

		loadingBar = new ProgressBar(getContext());
		loadingBar.setMinimumHeight(30);
		this.addView(loadingBar);
		LayoutParams layoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams2.gravity = Gravity.CENTER;
		loadingBar.setLayoutParams(layoutParams2);
		loadingBar.setIndeterminate(false);
		loadingBar.setVisibility(View.GONE);
	}

	public void layoutRenderView() {
		if (renderView != null) {
			renderView.layout(0, 0, getWidth(), getHeight());
		}
	}

	public void removeRenderView() {
		if (renderView == null) {
			return;
		}

		renderView.getChildCount();

		this.removeView(renderView);

		renderView = null;
		avatarView.setImageResource(R.drawable.video_default_avatar);

		if (listener != null) {
			listener.onRenderViewDeattched();
		}
	}

	public void setLoading(boolean loading) {
		if (loadingBar != null) {
			if (loading) {
				// Removing and re-adding the bar moves it to the end of the child list, so it
				// draws above a render view added after it.
				removeView(loadingBar);
				addView(loadingBar);
				loadingBar.setVisibility(View.VISIBLE);
			} else {
				loadingBar.setVisibility(View.GONE);
			}
		}
	}

	public RenderViewGroup getRenderView() {
		return renderView;
	}

	public void setRenderView(RenderViewGroup renderView) {
		// A replaced render view is only removed; the listener hears about the new attach but gets
		// no detach for the old view.
		if (this.renderView != null) {
			removeView(this.renderView);
		}

		this.addView(renderView);
		this.renderView = renderView;

		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.renderView.setLayoutParams(layoutParams);
		avatarView.setImageBitmap(null);

		if (listener != null) {
			listener.onRenderViewAttached(renderView);
		}

		this.renderView.getChildCount();

	}

	public void setHorizontalFlip(boolean flip) {
		horizontalFlip = flip;
	}

	public void setOnSurfaceContainerViewListener(OnSurfaceContainerViewListener listener) {
		this.listener = listener;

	}

	/**
	 * This does nothing without a render view. Only direct SurfaceView children are affected, and
	 * both z-order calls get the same flag.
	 */
	public void setZOrderOnTop(final boolean onTop) {
		int count = this.getChildCount();
		if (renderView == null) {
			return;
		}

		if (renderView.getChildCount() > 0) {
			for (int i = 0; i < renderView.getChildCount(); i++) {
				View childView = renderView.getChildAt(i);
				if (childView instanceof SurfaceView) {
					SurfaceView sv = ((SurfaceView) childView);
					sv.setZOrderOnTop(onTop);
					sv.setZOrderMediaOverlay(onTop);
				}
			}
		}
	}
}
