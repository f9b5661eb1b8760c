/*
 * Binding for an insight card whose only dynamic work is wiring a click handler onto the
 * container. The constructor builds a ClickCallback with this binding as its listener and id 1,
 * sets dirtyFlags to 8 and calls requestRebind(). executeBindings() then attaches that handler while bit 8 is pending. The
 * binding implements ClickCallback.Listener so it can be passed to that callback.
 */
package ui.timeline.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sc.feature_timeline.R;

import callback.ClickCallback;

public final class InsightCardBinding extends ContainerBindingBase implements ClickCallback.Listener {

	@Nullable
	public static final SparseIntArray viewIds;
	public long dirtyFlags;
	@Nullable
	public final ClickCallback clickHandler;

	static {
		viewIds = new SparseIntArray();
		final SparseIntArray array = viewIds;
		// Four layout ids take slots 1 to 4; slot 0 is the container cast in the constructor.
		array.put(R.id.insightImageView, 1);
		array.put(R.id.insightDismiss, 2);
		array.put(R.id.insightTitle, 3);
		array.put(R.id.insightDescription, 4);
	}

	public InsightCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
	}

	private InsightCardBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
		super(bindingComponent, root,
				(ConstraintLayout) views[0]
		);
		dirtyFlags = -1L;
		container.setTag(null);
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		// Assigned before dirtyFlags is set and before requestRebind() is called in this constructor.
		clickHandler = new ClickCallback(this, 1);
		synchronized (this) {
			dirtyFlags = 8L;
		}
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		long flag;
		flag = 0L;
		synchronized (this) {
			flag = dirtyFlags;
			dirtyFlags = 0L;
		}
		// With the initial value 8, 8 & 8 is nonzero, so the listener is attached. Later passes
		// without bit 8 leave the existing listener in place.
		if ((flag & 8L) != 0L) {
			container.setOnClickListener(clickHandler);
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

	@Override
	public final void onCallbackClick() {
	}

}
