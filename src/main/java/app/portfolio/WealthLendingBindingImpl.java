/*
 * Builds the wealth lending binding from a 33-slot view array. The constructor casts slots into
 * the base class fields, type-checks views that get no field, tags the root with itself and marks
 * itself dirty. With no variables or observed data, executeBindings() only clears the dirty flag, hasPendingBindings() reports it
 * and onFieldChange() declines every change. Any content must therefore be set on the fields directly.
 */
package app.portfolio;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.sc.feature_portfolio.R;
import com.sc.feature_portfolio.ui.wealth_lending.chart.ColumnChart;
import com.sc.ui_components.portfoliopicker.PortfolioPickerView;

public final class WealthLendingBindingImpl extends WealthLendingBinding {

    /**
     * Maps ids to slots 1 to 32; slot 0 is the root detailsLayout, which has no entry.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;

    public long mDirtyFlags;

    public WealthLendingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 slots because the highest index read is 32, loaderView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, null, viewIdMap));
    }

    private WealthLendingBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Fields take slots by position, and the names don't follow the ids. Slot 2 (backBtn)
        // becomes actionButton, slot 3 (toolbar_title) expiryText, slot 8 (expiry_text_box)
        // marginCallCompose and slot 26 (amount_drawdown_further) limitValue. Check viewIdMap
        // before moving an argument.
        super(
                bindingComponent,
                root,
                (TextView) bindings[26],
                (TextView) bindings[27],
                (ComposeView) bindings[15],
                (Button) bindings[2],
                (TextView) bindings[20],
                (ComposeView) bindings[8],
                (ColumnChart) bindings[14],
                (PortfolioPickerView) bindings[7],
                (ConstraintLayout) bindings[6],
                (LottieAnimationView) bindings[32],
                (ComposeView) bindings[13],
                (AppCompatTextView) bindings[10],
                (AppCompatTextView) bindings[12],
                (AppCompatTextView) bindings[11],
                (AppCompatTextView) bindings[9],
                (TabLayout) bindings[30],
                (TextView) bindings[3],
                (TextView) bindings[21],
                (TextView) bindings[23],
                (TextView) bindings[24],
                (TextView) bindings[17],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[18],
                (ViewPager2) bindings[31],
                (TextView) bindings[28]);
        // Replaced by 1 below once the views are in place.
        this.mDirtyFlags = -1L;

        // Views without a field are still type-checked.
        NestedScrollView scrollView = (NestedScrollView) bindings[5];
        // Typed as Button even though it gets no field, so if the layout uses another view type
        // here, the cast throws ClassCastException.
        Button sendIcon = (Button) bindings[4];
        View tabSplitter = (View) bindings[29];
        Toolbar toolbar = (Toolbar) bindings[1];
        LinearLayout summaryData1 = (LinearLayout) bindings[19];
        LinearLayout summaryData2 = (LinearLayout) bindings[25];
        LinearLayout summaryDataTitle1 = (LinearLayout) bindings[16];
        LinearLayout summaryDataTitle2 = (LinearLayout) bindings[22];
        // Only the root's tag is cleared, since no other view is bound.
        this.detailsLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // A single bit keeps hasPendingBindings() true until the first executeBindings().
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int index, Object localFieldObject, int requestRebind) {

            return false;

    }
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.backBtn, 2);
        viewIdMap.put(R.id.toolbar_title, 3);
        viewIdMap.put(R.id.sendIcon, 4);
        viewIdMap.put(R.id.scrollView, 5);
        viewIdMap.put(R.id.lending_summary_wrapper, 6);
        viewIdMap.put(R.id.lending_portfolio_picker, 7);
        viewIdMap.put(R.id.expiry_text_box, 8);
        viewIdMap.put(R.id.margin_call_text, 9);
        viewIdMap.put(R.id.margin_call_detail, 10);
        viewIdMap.put(R.id.margin_call_status_text, 11);
        viewIdMap.put(R.id.margin_call_status_desc_text, 12);
        viewIdMap.put(R.id.margin_call_compose_view, 13);
        // hc is the id behind slot 14, which the constructor casts to ColumnChart for chart.
        viewIdMap.put(R.id.hc, 14);
        viewIdMap.put(R.id.attention_view, 15);
        viewIdMap.put(R.id.wealth_lending_summary_data_title1, 16);
        viewIdMap.put(R.id.wealth_lending_approved_limit, 17);
        viewIdMap.put(R.id.wealth_lending_total_limit, 18);
        viewIdMap.put(R.id.wealth_lending_summary_data1, 19);
        viewIdMap.put(R.id.bank_approved_limit, 20);
        viewIdMap.put(R.id.total_limit_set_up, 21);
        viewIdMap.put(R.id.wealth_lending_summary_data_title2, 22);
        viewIdMap.put(R.id.wealth_lending_amount_can_drawdown, 23);
        viewIdMap.put(R.id.wealth_lending_amount_can_increase_limit, 24);
        viewIdMap.put(R.id.wealth_lending_summary_data2, 25);
        viewIdMap.put(R.id.amount_drawdown_further, 26);
        viewIdMap.put(R.id.amount_increase_limit_by, 27);
        viewIdMap.put(R.id.what_do_these_mean, 28);
        viewIdMap.put(R.id.tab_splitter, 29);
        viewIdMap.put(R.id.tab_layout, 30);
        viewIdMap.put(R.id.wealth_lending_view_pager, 31);
        viewIdMap.put(R.id.loaderView, 32);
    }

}
