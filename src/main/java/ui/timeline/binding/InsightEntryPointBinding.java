/*
 * Concrete binding for the insight entry-point row. The constructor takes the container and both
 * text views from the array returned by ViewDataBinding.mapBindings, clears their tags, tags the root with
 * this binding, marks it dirty and calls requestRebind(). executeBindings() applies pending work by taking and clearing
 * dirtyFlags under the lock. hasPendingBindings() reports whether any flag is still set, and onFieldChange() never accepts a
 * change.
 */
package ui.timeline.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sc.feature_timeline.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class InsightEntryPointBinding extends InsightEntryPointBindingBase {

	@Nullable
	public static final SparseIntArray viewIds;
	public long dirtyFlags;

	static {
		// Pairs three layout ids with slots 3 to 5, all below the count of 6 passed to mapBindings.
		viewIds = new SparseIntArray();
		final SparseIntArray array = viewIds;
		array.put(R.id.dateTextView, 3);
		array.put(R.id.insight_entry_point_layout, 4);
		array.put(R.id.insight_entry_icon, 5);
	}

	public InsightEntryPointBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
	}

	private InsightEntryPointBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
		super(bindingComponent, root, (ConstraintLayout) views[0],
				(AppCompatTextView) views[1],
				(AppCompatTextView) views[2]
		);
		dirtyFlags = -1L;
		container.setTag(null);
		primaryText.setTag(null);
		secondaryText.setTag(null);
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		synchronized (this) {
			// Replaces the -1 set above with the value 2, which is the only pending bit for the
			// first executeBindings() call.
			dirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		long flag;
		boolean bool;

		flag = 0L;
		synchronized (this) {
			flag = dirtyFlags;
			dirtyFlags = 0L;
		}
		// With dirtyFlags at 2, 2 & 3 = 2, so the block runs. Inside it bool is true, so
		// secondaryText is always set VISIBLE there.
		bool = (flag & 3L) != 0L;

		if (bool) {

			TextViewBindingAdapter.setText(primaryText, null);

			final AppCompatTextView view = secondaryText;
			Intrinsics.checkNotNullParameter(view, "view");
			view.setVisibility(bool ? View.VISIBLE : View.GONE);
			TextViewBindingAdapter.setText(secondaryText, null);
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
