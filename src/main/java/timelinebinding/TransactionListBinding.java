/*
 * Binding for the timeline's transaction_list layout, which DataBinderMapperImpl builds for a root
 * view tagged for that layout. No file names a view or variable of the layout, so it binds the root
 * alone: it has nothing to write and observes nothing.
 */
package timelinebinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class TransactionListBinding extends ViewDataBinding {

	public TransactionListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		root.setTag(null);
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
	}

	@Override
	public final void executeBindings() {
	}

	@Override
	public final boolean hasPendingBindings() {
		return false;
	}

	@Override
	public final boolean onFieldChange(int index, @Nullable Object object, int fieldId) {
		return false;
	}
}
