/*
 * Declares the ten views of a balance summary row and the PortfolioInnerViewModel they display,
 * and leaves setViewModel to the concrete binding. A subclass casts its view slots and passes them
 * to the constructor. The constructor's parameters run in a different order from the fields, so
 * each argument must match its named parameter, not the field list.
 */
package app.portfolio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.portfolio.viewmodel.PortfolioInnerViewModel;
import com.sc.ui.proton.balanceindicator.ProtonBalanceIndicatorView;

public abstract class BalanceSummaryBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView amountText;
    @NonNull
    public final AppCompatTextView dateText;
    @NonNull
    public final AppCompatImageView detailsButton;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ProtonBalanceIndicatorView leftIndicator;
    @NonNull
    public final ProtonBalanceIndicatorView rightIndicator;
    @NonNull
    public final AppCompatTextView statusText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Read at bind time and on clicks by the concrete binding; it changes only through
     * setViewModel.
     */
    @Bindable
    public PortfolioInnerViewModel mViewModel;

    /**
     * Several parameters share a type, so two swapped arguments still compile but wire the wrong
     * view to a field.
     */
    public BalanceSummaryBinding(Object _bindingComponent, View _root, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatImageView detailsButton, ConstraintLayout rootLayout, ProtonBalanceIndicatorView leftIndicator, AppCompatTextView amountText, ProtonBalanceIndicatorView rightIndicator, AppCompatTextView dateText, AppCompatTextView statusText, AppCompatImageView icon) {
        // 6 is the number of observed fields; the concrete binding registers LiveData under ids 0
        // to 5.
        super(_bindingComponent, _root, 6);
        this.amountText = amountText;
        this.dateText = dateText;
        this.detailsButton = detailsButton;
        this.icon = icon;
        this.rootLayout = rootLayout;
        this.leftIndicator = leftIndicator;
        this.rightIndicator = rightIndicator;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    /**
     * The implementation stores the model, marks a full rebind and triggers it, so the views
     * refresh after this call.
     */
    public abstract void setViewModel(@Nullable PortfolioInnerViewModel viewModel);

    /**
     * Inflates transaction_details_fragment, the layout this binding's one subclass binds, and binds
     * it (without a binding component).
     */
    @NonNull
    public static BalanceSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(com.sc.feature_portfolio.R.layout.transaction_details_fragment, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return new TransactionDetailBinding(null, view);
    }

    public static final int BINDING_VERSION;

    static {
        BINDING_VERSION = 0;
    }
}
