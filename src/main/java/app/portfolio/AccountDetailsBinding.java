/*
 * Binds the account-details layout to the views held by AccountDetailsBaseBinding. The constructor
 * casts a 17-slot bindings array, clears view tags, stores this binding on the root and marks bit
 * 0x4 as pending. executeBindings() snapshots and clears dirtyFlags, then uses masks 0x5, 0x7 and 0x4 to pass
 * null text to the labels and hide the two layouts. onFieldChange() handles no observable fields, so in the
 * shown code only the constructor's bit reaches executeBindings().
 */
package app.portfolio;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sc.feature_portfolio.R;
import com.sc.ui_components.textview.AccountNameTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class AccountDetailsBinding extends AccountDetailsBaseBinding {

    /**
     * Maps view resource IDs to slots 11 to 16, the slots the constructor casts to its extra local
     * views.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardDetailsLayout, 11);
        sViewsWithIds.put(R.id.accountTypeView, 12);
        sViewsWithIds.put(R.id.accountDetailBarrier, 13);
        sViewsWithIds.put(R.id.accountDetailsOnlyView, 14);
        sViewsWithIds.put(R.id.cardNumAndCopy, 15);
        sViewsWithIds.put(R.id.copyButton, 16);
    }

    /**
     * Pending bits for executeBindings(). The constructor replaces the initial -1 with 0x4 before the first
     * pass.
     */
    public long dirtyFlags = -1L;

    public AccountDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private AccountDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, not slot order; for example,
        // tertiaryLabel comes from slot 1 and contentLayout from slot 9. Swapping two TextView
        // slots compiles but binds the wrong view.
        super(bindingComponent, root
                , (TextView) bindings[2], (TextView) bindings[3],
                (AccountNameTextView) bindings[7], (AccountNameTextView) bindings[8], (TextView) bindings[1], (CardView) bindings[0],
                (TextView) bindings[5], (TextView) bindings[4], (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[9]);
        Barrier accountDetailBarrier = (Barrier) bindings[13];
        LinearLayout accountDetailsOnlyView = (LinearLayout) bindings[14];
        ImageView accountTypeView = (ImageView) bindings[12];
        ConstraintLayout cardDetailsLayout = (ConstraintLayout) bindings[11];
        LinearLayout cardNumAndCopy = (LinearLayout) bindings[15];
        ImageView copyButton = (ImageView) bindings[16];
        this.primaryLabel.setTag(null);
        this.secondaryLabel.setTag(null);
        this.primaryValue.setTag(null);
        this.secondaryValue.setTag(null);
        this.tertiaryLabel.setTag(null);
        this.cardContainer.setTag(null);
        this.amountLabel.setTag(null);
        this.detailLabel.setTag(null);
        this.detailsLayout.setTag(null);
        // Bind the included layout when it is present
        Object included = bindings[10];
        if (included != null) {
            IncludedLayoutBinding.bind((View) included);
        }
        this.contentLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Example: with 0x4 pending, masks 0x5, 0x7 and 0x4 all match in executeBindings(), so every label
            // gets null text and both layouts are set GONE.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // 0x7 covers bits 0x1, 0x2 and 0x4, so detailLabel is written on a wider set of changes
        // than the labels under 0x5.
        long detailFlags = 7L & flags;
        if ((5L & flags) != 0L) {
            TextViewBindingAdapter.setText(primaryLabel, null);
            TextViewBindingAdapter.setText(secondaryLabel, null);
            TextViewBindingAdapter.setText(primaryValue, null);
            TextViewBindingAdapter.setText(secondaryValue, null);
            TextViewBindingAdapter.setText(tertiaryLabel, null);
            TextViewBindingAdapter.setText(amountLabel, null);
        }
        if (detailFlags != 0L) {
            TextViewBindingAdapter.setText(detailLabel, null);
        }
        // Both layouts are hidden only when bit 0x4 is pending.
        if ((flags & 4L) != 0L) {
            detailsLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports every change as not handled, so no observable change marks dirtyFlags.
        return false;
    }

}
