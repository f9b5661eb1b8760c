/*
 * Holds the views shared by account-detail layouts as final fields, each assigned once in the
 * constructor. A subclass casts them from its bindings array, passes them in and then drives them
 * through its own c(). The superclass call passes the binding component, the root and the count 0,
 * in that order.
 */
package app.portfolio;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sc.ui_components.textview.AccountNameTextView;

public abstract class AccountDetailsBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView amountLabel;

    @NonNull
    public final CardView cardContainer;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView detailLabel;

    @NonNull
    public final ConstraintLayout detailsLayout;

    @NonNull
    public final TextView primaryLabel;

    @NonNull
    public final AccountNameTextView primaryValue;

    @NonNull
    public final TextView secondaryLabel;

    @NonNull
    public final AccountNameTextView secondaryValue;

    @NonNull
    public final TextView tertiaryLabel;

    /**
     * The parameter order differs from the field declaration order, so a subclass must match each
     * cast to its parameter position. Several parameters share the TextView type, so a swap
     * compiles and binds the wrong view.
     */
    public AccountDetailsBaseBinding(final Object _bindingComponent, final View _root, final TextView primaryLabel, final TextView secondaryLabel, final AccountNameTextView primaryValue, final AccountNameTextView secondaryValue, final TextView tertiaryLabel, final CardView cardContainer, final TextView amountLabel, final TextView detailLabel, final ConstraintLayout detailsLayout, final ConstraintLayout contentLayout) {
        super(_bindingComponent, _root, 0);
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        this.tertiaryLabel = tertiaryLabel;
        this.cardContainer = cardContainer;
        this.amountLabel = amountLabel;
        this.detailLabel = detailLabel;
        this.detailsLayout = detailsLayout;
        this.contentLayout = contentLayout;
    }
}
