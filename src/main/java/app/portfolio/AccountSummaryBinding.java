/*
 * Holds the view references for an account summary layout that a data binding subclass fills in.
 * Every field is public, final and set once by the constructor, so callers reach views directly.
 * The count 5 passed to the superclass plays the role that 3 plays in AccountCardBinding: it sets
 * how many local field ids a subclass may track.
 */
package app.portfolio;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sc.ui_components.textview.AccountNameTextView;

/**
 * Abstract, so instances come from a subclass that finds each view in the inflated layout and
 * passes them up in the constructor's order.
 */
public abstract class AccountSummaryBinding extends ViewDataBinding {

    @NonNull
    public final AccountNameTextView accountNameView1;

    @NonNull
    public final AccountNameTextView accountNameView2;

    @NonNull
    public final ConstraintLayout detailsLayout;

    @NonNull
    public final AccountNameTextView accountNameView3;

    @NonNull
    public final AccountNameTextView accountNameView4;

    @NonNull
    public final CardView summaryCardView;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final TextView subtitleTextView;

    @NonNull
    public final TextView amountTextView;

    @NonNull
    public final TextView dateTextView;

    @NonNull
    public final TextView statusTextView;

    @NonNull
    public final TextView feeTextView;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final ImageView footerImageView;

    @NonNull
    public final ConstraintLayout actionLayout;

    @NonNull
    public final LinearLayout actionRowLayout;

    @NonNull
    public final ToggleButton favoriteToggleButton;

    @NonNull
    public final TextView noteTextView;

    @NonNull
    public final TextView linkTextView;

    @NonNull
    public final AppCompatButton confirmButton;

    /**
     * Parameter names differ from the field names, for example accountName1 sets accountNameView1
     * and details sets detailsLayout. Order matters: details comes between accountName2 and
     * accountName3, so a subclass must pass views in this exact sequence.
     */
    public AccountSummaryBinding(
            Object component,
            View root,
            AccountNameTextView accountName1,
            AccountNameTextView accountName2,
            ConstraintLayout details,
            AccountNameTextView accountName3,
            AccountNameTextView accountName4,
            CardView summaryCard,
            TextView title,
            TextView subtitle,
            TextView amount,
            TextView date,
            TextView status,
            TextView fee,
            ConstraintLayout footer,
            ImageView footerImage,
            ConstraintLayout actionLayout,
            LinearLayout actionRow,
            ToggleButton favoriteToggle,
            TextView note,
            TextView link,
            AppCompatButton confirmButton
    ) {
        // The count 5 sets the number of local field slots in the base class, so a subclass's
        // change handler must keep its local field ids within 0 to 4.
        super(component, root, 5);

        // Assignments copy each argument as given, with no null check, so the @NonNull annotations
        // hold only if the subclass passes real views.
        this.accountNameView1 = accountName1;
        this.accountNameView2 = accountName2;
        this.detailsLayout = details;
        this.accountNameView3 = accountName3;
        this.accountNameView4 = accountName4;
        this.summaryCardView = summaryCard;
        this.titleTextView = title;
        this.subtitleTextView = subtitle;
        this.amountTextView = amount;
        this.dateTextView = date;
        this.statusTextView = status;
        this.feeTextView = fee;
        this.footerLayout = footer;
        this.footerImageView = footerImage;
        this.actionLayout = actionLayout;
        this.actionRowLayout = actionRow;
        this.favoriteToggleButton = favoriteToggle;
        this.noteTextView = note;
        this.linkTextView = link;
        this.confirmButton = confirmButton;
    }
}
