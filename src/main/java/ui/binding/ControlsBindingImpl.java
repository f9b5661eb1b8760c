/*
 * Fills the controls layout through data binding and tracks pending work in the bit field
 * mDirtyFlags. The constructor takes the layout's eight views from an array, hands four of them to
 * the base class, sets a pending bit and calls requestRebind. executeBindings consumes the bits under a lock and resets the
 * title, icon and action views, hasPendingBindings reports whether any bits remain, and onFieldChange never reports a change.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sc.ui_components.R;

public final class ControlsBindingImpl extends ControlsBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps the ids of views with no binding expressions to fixed slots 4 to 7 of the view
        // array, after the bound views cast from slots 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider1, 4);
        sViewsWithIds.put(R.id.secondaryActionButton, 5);
        sViewsWithIds.put(R.id.divider2, 6);
        sViewsWithIds.put(R.id.primaryActionButton, 7);
    }

    /**
     * Starts with every bit set. The constructor lowers it to 0x2 before first use, and each pass
     * of executeBindings clears it to zero.
     */
    public long mDirtyFlags = -1L;

    public ControlsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    // Receives the views looked up once from the layout, indexed as in sViewsWithIds.
    private ControlsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] views) {
        super(bindingComponent, root,
                (ConstraintLayout) views[0],
                (AppCompatTextView) views[3],
                (AppCompatImageView) views[1],
                (AppCompatTextView) views[2]);

        View divider1 = (View) views[4];
        View divider2 = (View) views[6];
        AppCompatButton primaryActionButton = (AppCompatButton) views[7];
        AppCompatButton secondaryActionButton = (AppCompatButton) views[5];

        // The bound views' tags are cleared before the root is tagged with this binding, so the
        // binding can be found again from its root view.
        rootLayout.setTag(null);
        titleText.setTag(null);
        iconView.setTag(null);
        actionText.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and resetting the flags under one lock means a bit set by another thread after
        // this point survives for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Mask 3 covers the 0x2 bit set in the constructor, so the first pass always resets the
        // views: 0x2 & 3 is 2, which is not zero.
        if ((dirtyFlags & 3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, null);
            iconView.setImageResource(0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(actionText, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads under the same lock that executeBindings and the constructor use, so it never sees a
        // half-updated value.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
