/*
 * Abstract binding base that keeps the layout's ShimmerFrameLayout in a final field set once by
 * the constructor. It passes the binding component, the root and the count 0 to the superclass.
 */
package app.portfolio;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.sc.ui_components.shimmer.ShimmerFrameLayout;

public abstract class ShimmerCardBaseBinding extends ViewDataBinding {

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    public ShimmerCardBaseBinding(final Object _bindingComponent, final View _root, final ShimmerFrameLayout shimmerLayout) {
        super(_bindingComponent, _root, 0);
        this.shimmerLayout = shimmerLayout;
    }
}
