/*
 * Binding for the statements footer. The constructor takes slots 0 and 1 of the array from
 * ViewDataBinding.mapBindings as the container and the text, tags the root with itself, leaves only the
 * value 2 in dirtyFlags and calls requestRebind(). executeBindings() consumes the flags under the lock and rewrites the text
 * when any bit of 3 is set.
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

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class FooterStatementsBinding extends FooterBindingBase {

	@Nullable
	public static final SparseIntArray viewIds;
	public long dirtyFlags;

	static {
		viewIds = new SparseIntArray();
		final SparseIntArray array = viewIds;
		// Only one id is listed, at slot 2, which is still below the count of 3 given to mapBindings.
		array.put(R.id.footerEstatementsTextView, 2);
	}

	public FooterStatementsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIds));
	}

	private FooterStatementsBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
		super(bindingComponent, view, (ConstraintLayout) views[0],
				(AppCompatTextView) views[1]
		);
		dirtyFlags = -1L;
		container.setTag(null);
		primaryText.setTag(null);
		view.setTag(androidx.databinding.library.R.id.dataBinding, this);
		synchronized (this) {
			dirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		long flag = 0L;
		synchronized (this) {
			flag = dirtyFlags;
			dirtyFlags = 0L;
		}
		// Example: after construction flag is 2 and 2 & 3 = 2, so primaryText is passed null text
		// through AccountNameBinder. A later call with no new flags does nothing.
		if ((flag & 3L) != 0L) {
			TextViewBindingAdapter.setText(primaryText, null);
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
