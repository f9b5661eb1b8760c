/*
 * Binds a layout whose nine view slots hold a shimmer placeholder, a swipe-to-refresh list and
 * three Compose hosts, and exposes only the shimmer layout as a field through the base class. The
 * constructor fills the slots via ViewDataBinding.mapBindings, casts each slot, clears view tags, registers
 * itself on the root and marks itself dirty. There are no variables and no observed fields, so
 * executeBindings(), hasPendingBindings() and onFieldChange() do nothing beyond managing that dirty flag.
 */
package app.portfolio;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sc.feature_portfolio.R;
import com.sc.ui_components.shimmer.ShimmerFrameLayout;

public final class AccountListBindingImpl extends ShimmerCardBaseBinding {

    /**
     * Maps layout view ids to slots 3 to 8 of the array the constructor reads; slots 0 to 2 are
     * not listed here.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;

    public long mDirtyFlags;

    public AccountListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 9 slots because the highest slot the constructor reads is 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }

    private AccountListBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(
                bindingComponent,
                root,
                (ShimmerFrameLayout) bindings[1]);
        // Holds every bit only until the constructor replaces it with 2 below.
        this.mDirtyFlags = -1L;
        // Views without a field are still type-checked.
        RecyclerView accountListView = (RecyclerView) bindings[7];
        ComposeView appbar = (ComposeView) bindings[3];
        ComposeView bottomNavigationView = (ComposeView) bindings[8];
        LinearLayout recyclerListView = (LinearLayout) bindings[6];
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[5];
        ComposeView trustMarkSpinner = (ComposeView) bindings[4];

        this.shimmerLayout.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Slot 2 may be null, so the cast is made only when that view exists.
        Object content = bindings[2];
        if (content != null) {
            LinearLayout contentLayout = (LinearLayout) content;
        }
        // Tags the root with this binding so the binding can be found again from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // Runs only after the dirty flag is set, so hasPendingBindings() already reports true when requestRebind() is reached.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int index, Object localFieldObject, int requestRebind) {
        return false;
    }

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.appbar, 3);
        viewIdMap.put(R.id.trust_mark_spinner, 4);
        viewIdMap.put(R.id.swipeRefreshLayout, 5);
        viewIdMap.put(R.id.recyclerListView, 6);
        viewIdMap.put(R.id.accountListView, 7);
        viewIdMap.put(R.id.bottomNavigationView, 8);
    }
}
