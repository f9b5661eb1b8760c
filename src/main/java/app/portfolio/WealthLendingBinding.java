/*
 * Declares the views of a wealth lending screen as typed, non-null fields, covering values and
 * labels, a column chart, a portfolio picker, Compose hosts and tabbed pages. It binds no
 * variables and observes nothing. It only gives typed access to views; the casting and ordering
 * happen in the subclass constructor.
 */
package app.portfolio;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.sc.feature_portfolio.ui.wealth_lending.chart.ColumnChart;
import com.sc.ui_components.portfoliopicker.PortfolioPickerView;

public abstract class WealthLendingBinding extends ViewDataBinding {

    @NonNull
    public final TextView limitValue;
    @NonNull
    public final TextView drawdownValue;
    @NonNull
    public final Button actionButton;
    /**
     * One of three ComposeView hosts; which view each receives is decided only by its position in
     * the constructor call.
     */
    @NonNull
    public final ComposeView attentionCompose;
    @NonNull
    public final AppCompatTextView approvedLimitText;
    @NonNull
    public final AppCompatTextView canDrawdownText;
    @NonNull
    public final AppCompatTextView canIncreaseText;
    /**
     * A ColumnChart from the wealth lending feature; this class only stores it.
     */
    @NonNull
    public final ColumnChart chart;
    @NonNull
    public final TextView expiryText;
    @NonNull
    public final TextView limitLabel;
    @NonNull
    public final TextView loanHintText;
    @NonNull
    public final LottieAnimationView loaderView;
    @NonNull
    public final TextView marginCallDetail;
    @NonNull
    public final ComposeView marginCallCompose;
    @NonNull
    public final TextView marginCallStatus;
    @NonNull
    public final TextView marginCallStatusDesc;
    @NonNull
    public final TextView marginCallTitle;
    /**
     * Filled with the view the subclass casts to PortfolioPickerView.
     */
    @NonNull
    public final PortfolioPickerView portfolioPicker;
    @NonNull
    public final TextView whatDoTheseMean;
    @NonNull
    public final ConstraintLayout summaryLayout;
    /**
     * The subclass fills this from slot 0, so it is the layout's root view.
     */
    @NonNull
    public final ConstraintLayout detailsLayout;
    @NonNull
    public final ComposeView summaryCompose;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final AppCompatTextView totalLimitText;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Arguments bind by position, and many share the type TextView or AppCompatTextView. Swapping
     * two of them in a caller still compiles but wires the wrong view to a field.
     */
    public WealthLendingBinding(Object _bindingComponent, View _root, TextView limitValue, TextView drawdownValue, ComposeView summaryCompose, Button actionButton, TextView limitLabel, ComposeView marginCallCompose, ColumnChart chart, PortfolioPickerView portfolioPicker, ConstraintLayout summaryLayout, LottieAnimationView loaderView, ComposeView attentionCompose, AppCompatTextView approvedLimitText, AppCompatTextView totalLimitText, AppCompatTextView canDrawdownText, AppCompatTextView canIncreaseText, TabLayout tabLayout, TextView expiryText, TextView marginCallTitle, TextView marginCallDetail, TextView marginCallStatus, TextView marginCallStatusDesc, ConstraintLayout detailsLayout, TextView loanHintText, ViewPager2 viewPager, TextView whatDoTheseMean) {
        // 0 observed fields, so the subclass's onFieldChange never receives a change to act on.
        super(_bindingComponent, _root, 0);
        this.limitValue = limitValue;
        this.drawdownValue = drawdownValue;
        this.summaryCompose = summaryCompose;
        this.actionButton = actionButton;
        this.limitLabel = limitLabel;
        this.marginCallCompose = marginCallCompose;
        this.chart = chart;
        this.portfolioPicker = portfolioPicker;
        this.summaryLayout = summaryLayout;
        this.loaderView = loaderView;
        this.attentionCompose = attentionCompose;
        this.approvedLimitText = approvedLimitText;
        this.totalLimitText = totalLimitText;
        this.canDrawdownText = canDrawdownText;
        this.canIncreaseText = canIncreaseText;
        this.tabLayout = tabLayout;
        this.expiryText = expiryText;
        this.marginCallTitle = marginCallTitle;
        this.marginCallDetail = marginCallDetail;
        this.marginCallStatus = marginCallStatus;
        this.marginCallStatusDesc = marginCallStatusDesc;
        this.detailsLayout = detailsLayout;
        this.loanHintText = loanHintText;
        this.viewPager = viewPager;
        this.whatDoTheseMean = whatDoTheseMean;
    }
}
