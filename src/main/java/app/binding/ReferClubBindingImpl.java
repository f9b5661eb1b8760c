/*
 * Concrete binding for the referral layout. A static table maps layout view IDs to array slots,
 * the public constructor gathers the views into a ten-slot array and the private constructor casts
 * those slots into the parent's fields. One dirtyFlags value, guarded by the binding's own lock,
 * is set in the constructor, reported by hasPendingBindings and cleared by executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.sc.feature_profile.R;
import com.sc.ui_components.textview.GradientColorTextView;

public final class ReferClubBindingImpl extends ReferClubBinding {
    /**
     * Starts at -1, with all bits set, and the constructor replaces it with 1; any nonzero value
     * makes hasPendingBindings return true.
     */
    public long dirtyFlags = -1L;

    @Nullable
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.tv_refer_club, 1);
        viewIdToIndex.put(R.id.ry_refer_club_layout, 2);
        viewIdToIndex.put(R.id.loading, 3);
        viewIdToIndex.put(R.id.ll_content, 4);
        viewIdToIndex.put(R.id.tv_title, 5);
        viewIdToIndex.put(R.id.ll_no_data, 6);
        viewIdToIndex.put(R.id.tv_refer_content, 7);
        viewIdToIndex.put(R.id.ll_btn, 8);
        viewIdToIndex.put(R.id.tv_button, 9);
    }

    public ReferClubBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The view plus the slot table goes to ViewDataBinding.mapBindings, and its result array feeds the
        // private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, viewIdToIndex));
    }

    // Takes the views found in the layout, indexed as in viewIdToIndex (0 is the root).
    private ReferClubBindingImpl(DataBindingComponent bindingComponent, View view, Object[] obs) {
        super(bindingComponent, view, (LinearLayout) obs[0], (RelativeLayout) obs[2], (GradientColorTextView) obs[9],
                (TextView) obs[1], (TextView) obs[7], (TextView) obs[5]);
        LinearLayoutCompat btnLl = (LinearLayoutCompat) obs[8];
        LinearLayoutCompat llContent = (LinearLayoutCompat) obs[4];
        LinearLayoutCompat llNoData = (LinearLayoutCompat) obs[6];
        LottieAnimationView loading = (LottieAnimationView) obs[3];
        this.referLayout.setTag(null);
        // Stores this binding under the dataBinding tag of the view passed in.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Writes the flag under the same lock that hasPendingBindings and executeBindings use, so a concurrent check never sees a
        // partly written long.
        synchronized (this) {
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means some change is pending; right after construction this holds until c
            // runs.
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clears every bit, so hasPendingBindings returns false until something sets the flags again.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int arg1, Object arg3, int arg2) {
        // Returns false for every argument combination.
        return false;
    }
}
