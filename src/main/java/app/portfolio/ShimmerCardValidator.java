/*
 * Checks that a shimmer placeholder view contains the bottom, center and topLeft cards. If one is
 * missing, it throws a NullPointerException naming that card's resource. AccountCardBindingImpl
 * calls it on slot 21 during construction, so a layout without these cards fails at bind time.
 */
package app.portfolio;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

import com.sc.feature_portfolio.R;
import com.sc.ui_components.shimmer.ShimmerFrameLayout;

public final class ShimmerCardValidator implements LayoutBinding {

    /**
     * Checks run in the order bottom, center, topLeft, so only the first missing card is reported.
     */
    @NonNull
    public static void validate(@NonNull View rootView) {
        int viewId = R.id.bottom;
        CardView bottomCard = (CardView) ViewBindings.findChildViewById(rootView, viewId);
        if (bottomCard == null) {
            throw createMissingViewException(viewId, rootView);
        }

        viewId = R.id.center;
        CardView centerCard = (CardView) ViewBindings.findChildViewById(rootView, viewId);
        if (centerCard == null) {
            throw createMissingViewException(viewId, rootView);
        }

        // The cast throws ClassCastException if the root is not a ShimmerFrameLayout, even when
        // all three cards exist.
        ShimmerFrameLayout shimmerContainer = (ShimmerFrameLayout) rootView;
        viewId = R.id.topLeft;
        CardView topLeftCard = (CardView) ViewBindings.findChildViewById(rootView, viewId);
        if (topLeftCard == null) {
            throw createMissingViewException(viewId, rootView);
        }
    }

    /**
     * Builds the message from the resource name of the id, so a missing card is named rather than
     * given as a number.
     */
    private static NullPointerException createMissingViewException(int viewId, View rootView) {
        String resourceName = rootView.getResources().getResourceName(viewId);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
