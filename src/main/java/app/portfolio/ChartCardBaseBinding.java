/*
 * Holds the twelve views shared by chart-card layouts as final fields, each set once in the
 * constructor from views a subclass has already cast. It passes the binding component, the root
 * and the count 2 to the superclass, in that order. ChartCardBinding's g() handles local field
 * ids 0 and 1.
 */
package app.portfolio;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sc.ui_components.textview.AccountNameTextView;

public abstract class ChartCardBaseBinding extends ViewDataBinding {

    @NonNull
    public final AccountNameTextView accountNameView;

    @NonNull
    public final ConstraintLayout actionLayout;

    @NonNull
    public final TextView balanceLabel;

    @NonNull
    public final CardView cardContainer;

    @NonNull
    public final ConstraintLayout chartLayout;

    @NonNull
    public final ConstraintLayout detailsLayout;

    @NonNull
    public final AccountNameTextView leftValueView;

    @NonNull
    public final AccountNameTextView nameView;

    @NonNull
    public final AccountNameTextView rightValueView;

    @NonNull
    public final TextView subtitleLabel;

    @NonNull
    public final TextView titleLabel;

    @NonNull
    public final ToggleButton toggleButton;

    /**
     * The parameter order differs from the field declaration order. Several parameters share the
     * AccountNameTextView, TextView or ConstraintLayout type, so a caller that swaps two of them
     * compiles but binds the wrong views.
     */
    public ChartCardBaseBinding(final Object _bindingComponent, final View _root, final AccountNameTextView nameView, final TextView titleLabel, final ConstraintLayout chartLayout, final AccountNameTextView leftValueView, final AccountNameTextView rightValueView, final CardView cardContainer, final AccountNameTextView accountNameView, final TextView subtitleLabel, final ConstraintLayout actionLayout, final TextView balanceLabel, final ConstraintLayout detailsLayout, final ToggleButton toggleButton) {
        super(_bindingComponent, _root, 2);
        this.nameView = nameView;
        this.titleLabel = titleLabel;
        this.chartLayout = chartLayout;
        this.leftValueView = leftValueView;
        this.rightValueView = rightValueView;
        this.cardContainer = cardContainer;
        this.accountNameView = accountNameView;
        this.subtitleLabel = subtitleLabel;
        this.actionLayout = actionLayout;
        this.balanceLabel = balanceLabel;
        this.detailsLayout = detailsLayout;
        this.toggleButton = toggleButton;
    }
}
