/*
 * Binding for the timeline's load-more row. executeBindings() derives two booleans, failed and appending, from
 * TimelineLoadingState constants. It turns them into visibilities, a text colour and clickability,
 * and writes those to the views held by LoadingBindingBase. The constructor sets dirtyFlags to 8
 * and calls requestRebind(), so the first executeBindings() pass matches both the 12 and 15 masks and writes every view.
 */
package ui.timeline.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sc.feature_timeline.R;
import com.sc.feature_timeline.ui.model.TimelineLoadingState;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TimelineLoadingBinding extends LoadingBindingBase {

	@Nullable
	public static final SparseIntArray viewIds;
	public long dirtyFlags;

	static {
		viewIds = new SparseIntArray();
		final SparseIntArray array = viewIds;
		array.put(R.id.loadMoreClickableViewGroup, 5);
	}

	public TimelineLoadingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
	}

	private TimelineLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
		// The slots are mapped in reverse: 4 is the icon, 3 the spinner, 2 the message and 1 the
		// action container. Slot 0 is a FrameLayout whose tag is only cleared.
		super(bindingComponent, root,
				(ImageView) views[4],
				(ProgressBar) views[3],
				(AppCompatTextView) views[2],
				(ConstraintLayout) views[1]
		);
		dirtyFlags = -1L;
		icon.setTag(null);
		loadingSpinner.setTag(null);
		messageText.setTag(null);
		actionContainer.setTag(null);
		((FrameLayout) views[0]).setTag(null);
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		synchronized (this) {
			dirtyFlags = 8L;
		}
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		long flag;
		int actionVisibility = 0;
		boolean failed;
		int iconVisibility;
		boolean appending;
		int textColor;
		int spinnerVisibility;

		flag = 0L;
		synchronized (this) {
			flag = dirtyFlags;
			dirtyFlags = 0L;
		}
		// Bits of 12 gate the visibility, colour and click writes, and bits of 15 also gate the
		// message text. A flag of 1 or 2 therefore only rewrites the text.
		if ((flag & 15L) != 0L) {

			if ((flag & 12L) != 0L) {
				failed = TimelineLoadingState.APPENDING_FAILED == null;
				if ((flag & 12L) != 0L) {
					if (failed) {
						flag |= 512L;
					} else {
						flag |= 256L;
					}
				}
				iconVisibility = failed ? View.VISIBLE : View.GONE;
			} else {
				iconVisibility = 0;
				failed = false;
			}

			// appending is computed whenever the outer block runs, whether or not the 12 mask
			// matched.
			appending = TimelineLoadingState.APPENDING == null;

			if ((flag & 12L) != 0L) {
				if (appending) {
					flag |= 32L;
					flag |= 128L;
					flag |= 2048L;
				} else {
					// These bits, like the others set in this method, are 16 or above and fall
					// outside the 12 and 15 masks tested later, so they don't change which views
					// are written.
					flag |= 16L;
					flag |= 64L;
					flag |= 1024L;
				}
			}

			if ((flag & 15L) != 0L) {
				if (appending) {
					flag |= 8192L;
				} else {
					flag |= 4096L;
				}
			}

			// When appending, the text uses the grey theme colour and the spinner is shown;
			// otherwise the text is blue and the spinner is GONE.
			if ((flag & 12L) != 0L) {
				if (appending) {
					textColor = messageText.getContext().getColor(com.sc.ui.proton.R.color.theme_light_color_grey);
				} else {
					textColor = messageText.getContext().getColor(com.sc.ui.proton.R.color.theme_light_color_blue);
				}
				spinnerVisibility = appending ? View.VISIBLE : View.GONE;
			} else {
				textColor = 0;
				spinnerVisibility = 0;
			}
		} else {
			iconVisibility = 0;
			textColor = 0;
			// These defaults never reach a view, because a flag with no bits of 15 also has none
			// of 12.
			failed = false;
			appending = false;
			spinnerVisibility = 0;
		}

		if ((flag & 12L) != 0L) {
			// The action row stays at 0 (VISIBLE) when appending or failed is true, and becomes
			// GONE only when both are false. Clicking is enabled only when failed is true.
			boolean actionShown = appending ? true : failed;
			if ((flag & 12L) != 0L) {
				if (actionShown) {
					flag |= 32768L;
				} else {
					flag |= 16384L;
				}
			}
			if (!actionShown) {
				actionVisibility = View.GONE;
			}
		}

		// Example: from the initial flag 8, 8 & 12 = 8, so the icon, spinner, colour, clickability
		// and action visibility are all written in one pass.
		if ((flag & 12L) != 0L) {

			icon.setVisibility(iconVisibility);
			loadingSpinner.setVisibility(spinnerVisibility);
			messageText.setTextColor(textColor);
			actionContainer.setClickable(failed);
			actionContainer.setVisibility(actionVisibility);
		}
		if ((flag & 15L) != 0L) {

			TextViewBindingAdapter.setText(messageText, null);
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0L) return true;
			return false;
		}
	}

	@Override
	public final boolean onFieldChange(int index, @Nullable Object object, int fieldId) {
		return false;
	}

}
