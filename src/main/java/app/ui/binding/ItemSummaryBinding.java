/*
 * Keeps references to a summary row's title, icon, inner ConstraintLayout and value text as public
 * final fields set once by the constructor; getRoot returns the outer LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemSummaryBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView valueView;

    /**
     * titleView and valueView are both TextView, so the compiler cannot catch them being swapped.
     */
    public ItemSummaryBinding(
            @NonNull LinearLayout root, @NonNull TextView titleView,
            @NonNull AppCompatImageView iconView, @NonNull ConstraintLayout contentLayout,
            @NonNull TextView valueView) {
        this.root = root;
        this.titleView = titleView;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.valueView = valueView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
