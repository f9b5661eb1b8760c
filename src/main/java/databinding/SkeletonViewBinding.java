/*
 * View binding of layout skeleton_view: its root is the shimmer layout itself, which
 * SkeletonViewContent gives its rounded grey background.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.sc.ui_components.shimmer.ShimmerFrameLayout;

public final class SkeletonViewBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ShimmerFrameLayout rootView;
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    public SkeletonViewBinding(@NonNull ShimmerFrameLayout rootView, @NonNull ShimmerFrameLayout shimmerLayout) {
        this.rootView = rootView;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    @NonNull
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }
}
