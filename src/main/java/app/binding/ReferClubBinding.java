/*
 * Declares the typed view fields of a data-bound referral layout on top of ViewDataBinding,
 * leaving the change-tracking methods to a concrete subclass. All view fields are final and
 * assigned in the constructor, so a subclass can use them as soon as super returns.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.sc.ui_components.textview.GradientColorTextView;

public abstract class ReferClubBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout referLayout;

    /**
     * The root view and binding component are passed to ViewDataBinding with 0 between them; the
     * six views are then stored in the order received, which ReferClubBindingImpl fills from its
     * lookup array.
     */
    public ReferClubBinding(Object bindingComponent, View root, LinearLayout referLayout,
                               RelativeLayout loadingLayout, GradientColorTextView buttonText,
                               TextView titleText,
                               TextView contentText,
                               TextView emptyText) {
        super(bindingComponent, root, 0);
        this.referLayout = referLayout;
        this.loadingLayout = loadingLayout;
        this.buttonText = buttonText;
        this.titleText = titleText;
        this.contentText = contentText;
        this.emptyText = emptyText;
    }

    @NonNull
    public final RelativeLayout loadingLayout;

    @NonNull
    public final TextView titleText;
    @NonNull
    public final GradientColorTextView buttonText;

    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView emptyText;

    public static final int DEFAULT_INDEX = 0x00;

    /**
     * Binds an inflated refer_club_layout (its root carries the layout tag) to a new
     * ReferClubBindingImpl (no binding component: its layout has no binding adapters).
     */
    @NonNull
    public static ReferClubBinding bind(@NonNull View view) {
        return new ReferClubBindingImpl(null, view);
    }
}
