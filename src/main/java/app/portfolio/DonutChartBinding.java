/*
 * Holds a donut chart, a ComposeView and their ConstraintLayout root in fields fixed at
 * construction. getRoot() returns that root as the ViewBinding root.
 */
package app.portfolio;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sc.ui.proton.charts.CircleDonutPieChart;

import androidx.viewbinding.ViewBinding;

public final class DonutChartBinding implements ViewBinding {

    @NonNull
    public final CircleDonutPieChart donutChart;

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ComposeView composeView;
    /**
     * Takes the chart before the ComposeView, the reverse of the order in
     * DonutChartLinearBinding's constructor.
     */
    public DonutChartBinding(@NonNull ConstraintLayout rootView, @NonNull CircleDonutPieChart donutChart
            , @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.donutChart = donutChart;
        this.composeView = composeView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
