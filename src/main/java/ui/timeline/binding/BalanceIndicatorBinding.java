/*
 * Binding for the balance indicator row. Two ClickCallback handlers, ids 1 and 2, are created with
 * this binding as their listener. executeBindings() attaches them, blanks the texts and icon, and hides
 * primaryText, with each step gated by its own bits of dirtyFlags. onFieldChange() lets two observed
 * ObservableBoolean slots set bits 1 and 2, so a later executeBindings() pass redoes the work tied to mask 27.
 */
package ui.timeline.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.sc.feature_timeline.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickCallback;

public final class BalanceIndicatorBinding extends BalanceBindingBase implements ClickCallback.Listener {

	@Nullable
	public static final SparseIntArray viewIds;
	public long dirtyFlags;
	@Nullable
	public final ClickCallback primaryClickListener;
	@Nullable
	public final ClickCallback secondaryClickListener;

	static {
		viewIds = new SparseIntArray();
		final SparseIntArray array = viewIds;
		array.put(R.id.secondaryAmountBalanceIndicatorView, 5);
		array.put(R.id.amountBalanceIndicatorView, 6);
	}

	public BalanceIndicatorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, viewIds));
	}

	private BalanceIndicatorBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
		// The array slots are remapped: 0 is the container, 4 primaryText, 1 the icon, 3 the title
		// and 2 the description. Slots 5 and 6 belong to the two ids in viewIds.
		super(bindingComponent, view,
				(ConstraintLayout) views[0],
				(AppCompatTextView) views[4],
				(AppCompatImageView) views[1],
				(AppCompatTextView) views[3],
				(AppCompatTextView) views[2]
		);
		dirtyFlags = -1L;
		container.setTag(null);
		primaryText.setTag(null);
		iconView.setTag(null);
		titleText.setTag(null);
		descriptionText.setTag(null);
		view.setTag(androidx.databinding.library.R.id.dataBinding, this);
		primaryClickListener = new ClickCallback(this, 1);
		secondaryClickListener = new ClickCallback(this, 2);
		synchronized (this) {
			dirtyFlags = 16L;
		}
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		long flag;
		int primaryVisibility;
		flag = 0L;
		synchronized (this) {
			flag = dirtyFlags;
			dirtyFlags = 0L;
		}

		// 27 is 16 + 8 + 2 + 1, so both the first pass (16) and either ObservableBoolean change (1
		// or 2) reach k(0).
		if ((flag & 27L) != 0L) {
			unregisterFrom(0);
			if ((flag & 27L) != 0L) {
				flag |= 128L;
			}
		}

		if ((flag & 256L) != 0L) {
			unregisterFrom(1);
		}

		if ((flag & 27L) != 0L) {
			if ((flag & 27L) != 0L) {
				flag |= 32L;
			}
			// 8 is View.GONE, so primaryText is hidden whenever this mask matches.
			primaryVisibility = 8;
		} else {
			primaryVisibility = 0;
		}

		// Only bit 16, the initial value, attaches the listeners: the container gets id 1 and
		// primaryText gets id 2. Passes triggered by onFieldChange never reattach them.
		if ((flag & 16L) != 0L) {
			container.setOnClickListener(primaryClickListener);
			primaryText.setOnClickListener(secondaryClickListener);
		}

		// 24 covers bits 16 and 8, so passes triggered by onFieldChange (bits 1 or 2) leave the texts and the
		// icon untouched.
		if ((flag & 24L) != 0L) {

			TextViewBindingAdapter.setText(primaryText, null);

			iconView.setImageResource(0);

			TextViewBindingAdapter.setText(titleText, null);

			TextViewBindingAdapter.setText(descriptionText, null);
		}

		if ((flag & 27L) != 0L) {
			primaryText.setVisibility(primaryVisibility);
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
		// Example: onFieldChange(0, x, 0) sets bit 1 and returns true. The next executeBindings() sees 1 & 27 = 1 and hides
		// primaryText, while 1 & 24 = 0 leaves the texts alone. Any other fieldId, or an index
		// other than 0 or 1, returns false and marks nothing.
		switch (index) {
			case 0: {
				ObservableBoolean changed = (ObservableBoolean) object;
				if (fieldId == 0) {
					synchronized (this) {
						dirtyFlags |= 0x1L;
					}
					return true;
				}
				break;
			}
			case 1: {
				ObservableBoolean changed = (ObservableBoolean) object;
				if (fieldId == 0) {
					synchronized (this) {
						dirtyFlags |= 0x2L;
					}
					return true;
				}
				break;
			}
		}
		return false;
	}

	@Override
	public final void onCallbackClick() {
	}

}
