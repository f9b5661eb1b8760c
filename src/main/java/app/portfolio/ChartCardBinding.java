/*
 * Binds a chart-card layout and reacts to two ObservableBoolean fields. The constructor casts a
 * 19-slot bindings array into the base fields, clears their tags, stores this binding on the root,
 * creates a ClickCallback and marks bit 0x8 as pending. onFieldChange() turns a change on local field 0 or 1
 * into bit 0x1 or 0x2 in dirtyFlags. executeBindings() snapshots and clears that mask and uses 0xc, 0xd, 0xe and
 * 0xf to choose which views to write; the written values are fixed, so the bits only decide which
 * views are touched.
 */
package app.portfolio;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sc.feature_portfolio.R;
import com.sc.ui_components.chart.ProgressChartView;
import com.sc.ui_components.textview.AccountNameTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickCallback;

public final class ChartCardBinding extends ChartCardBaseBinding implements ClickCallback.Listener {

    /**
     * Maps view resource IDs to slots 13 to 18, which the constructor casts to its extra local
     * views.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @Nullable
    public final ClickCallback clickHandler;

    /**
     * Bits 0x1 and 0x2 come from the change handlers and 0x8 from the constructor. executeBindings() reads and
     * zeroes this field in one synchronized step, so a change made during a pass stays pending.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.seeMenu, 13);
        sViewsWithIds.put(R.id.accountTypeView, 14);
        sViewsWithIds.put(R.id.actionButton_composable, 15);
        sViewsWithIds.put(R.id.progressChart, 16);
        sViewsWithIds.put(R.id.cardNumAndCopy, 17);
        sViewsWithIds.put(R.id.copyButton, 18);
    }

    public ChartCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private ChartCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Casts must match the base constructor's parameter order, not slot order; for example,
        // toggleButton comes from slot 1 and cardContainer from slot 0.
        super(bindingComponent, root
                , (AccountNameTextView) bindings[4]
                , (TextView) bindings[3], (ConstraintLayout) bindings[2]
                , (AccountNameTextView) bindings[9], (AccountNameTextView) bindings[10]
                , (CardView) bindings[0], (AccountNameTextView) bindings[5]
                , (TextView) bindings[7]
                , (ConstraintLayout) bindings[8]
                , (TextView) bindings[6]
                , (ConstraintLayout) bindings[11], (ToggleButton) bindings[1]
        );
        ImageView accountTypeView = (ImageView) bindings[14];
        ComposeView actionButtonComposable = (ComposeView) bindings[15];
        LinearLayout cardNumAndCopy = (LinearLayout) bindings[17];
        ImageView copyButton = (ImageView) bindings[18];
        ProgressChartView progressChart = (ProgressChartView) bindings[16];
        LinearLayout seeMenu = (LinearLayout) bindings[13];
        this.nameView.setTag(null);
        this.titleLabel.setTag(null);
        this.chartLayout.setTag(null);
        this.leftValueView.setTag(null);
        this.rightValueView.setTag(null);
        this.cardContainer.setTag(null);
        this.accountNameView.setTag(null);
        this.subtitleLabel.setTag(null);
        this.actionLayout.setTag(null);
        // Bind the included layout when it is present
        Object included = bindings[12];
        if (included != null) {
            IncludedLayoutBinding.bind((View) included);
        }
        this.balanceLabel.setTag(null);
        this.detailsLayout.setTag(null);
        this.toggleButton.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        clickHandler = new ClickCallback(this, 1);
        synchronized (this) {
            // Example: with only 0x8 pending, every mask in executeBindings() matches. All texts get null,
            // chartLayout is shown, actionLayout and detailsLayout are hidden, toggleButton is
            // unchecked and the click listener is attached.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        int detailsVisibility;
        // 0xf matches any of the bits 0x1 to 0x8, so unregisterFrom(0) runs on every change. Bit 0x400 is then
        // always set, which makes the block after this one call unregisterFrom(1) again.
        if ((flags & 0xfL) != 0L) {
            long textFlags = flags & 0xcL;
            if (textFlags != 0L && textFlags != 0L) {
                flags |= 0x40L;
            }
            unregisterFrom(0);
            if ((flags & 0xfL) != 0L) {
                flags |= 0x400L;
            }
            // Example: a change to 0x2 matches 0xe, so unregisterFrom(1) runs and detailsVisibility becomes
            // GONE. A change to 0x1 alone does not match, leaving detailsVisibility at VISIBLE, but
            // detailsLayout is then not written.
            long detailsFlags = flags & 0xeL;
            if (detailsFlags != 0L) {
                unregisterFrom(1);
                if (detailsFlags != 0L) {
                    flags |= 0x100L;
                }
                detailsVisibility = View.GONE;
            } else {
                detailsVisibility = View.VISIBLE;
            }
        } else {
            detailsVisibility = View.VISIBLE;
        }
        // Runs whenever 0x400 was set above, so even a change to 0x1 alone reaches unregisterFrom(1). Bit 0x100
        // is added only when 0xe also matches.
        if ((0x400L & flags) != 0L) {
            unregisterFrom(1);
            if ((flags & 0xeL) != 0L) {
                flags |= 0x100L;
            }
        }
        long actionFlags = flags & 0xfL;
        int actionVisibility;
        // actionVisibility is GONE whenever 0xf matches, which is also the mask under which
        // actionLayout is written, so that layout is always hidden when touched.
        if (actionFlags != 0L) {
            if (actionFlags != 0L) {
                flags = flags | 0x10L | 0x1000L;
            }
            actionVisibility = View.GONE;
        } else {
            actionVisibility = View.VISIBLE;
        }
        if ((0xcL & flags) != 0L) {
            TextViewBindingAdapter.setText(nameView, null);
            TextViewBindingAdapter.setText(titleLabel, null);
            TextViewBindingAdapter.setText(leftValueView, null);
            TextViewBindingAdapter.setText(rightValueView, null);
            TextViewBindingAdapter.setText(accountNameView, null);
            TextViewBindingAdapter.setText(subtitleLabel, null);
            TextViewBindingAdapter.setText(balanceLabel, null);
        }
        if ((0xfL & flags) != 0L) {
            chartLayout.setVisibility(View.VISIBLE);
            actionLayout.setVisibility(actionVisibility);
        }
        if ((flags & 0xeL) != 0L) {
            detailsLayout.setVisibility(detailsVisibility);
        }
        // 0xd covers 0x1, 0x4 and 0x8 but not 0x2, so a change to amountVisible alone leaves the
        // toggle as it is. Otherwise a checked toggle is unchecked, and setChecked is skipped when
        // the toggle is already off.
        if ((0xdL & flags) != 0L) {
            CompoundButton button = toggleButton;
            if (button.isChecked()) {
                button.setChecked(false);
            }
        }
        // In the shown code, bit 0x8 comes only from the constructor, so the listener is attached
        // on the first pass only.
        if ((flags & 8L) != 0L) {
            toggleButton.setOnClickListener(clickHandler);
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
        // Local field 0 maps to bit 0x1 and field 1 to bit 0x2, and any other id returns false.
        // Each handler marks its bit and returns true only for fieldId 0.
        switch (localFieldId) {
            case 0:
                return onChangeShowAmount((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeAmountVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeShowAmount(ObservableBoolean showAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAmountVisible(ObservableBoolean amountVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Callback for ClickCallback.Listener; the handler created in the constructor holds this
     * binding as its listener.
     */
    @Override
    public final void onCallbackClick() {
    }

}
