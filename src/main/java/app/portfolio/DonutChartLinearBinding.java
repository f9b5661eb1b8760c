/*
 * Holds the same chart and ComposeView as DonutChartBinding but under a LinearLayout root, which
 * getRoot() returns. All fields are final and set only in the constructor.
 */
package app.portfolio;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import com.sc.ui.proton.charts.CircleDonutPieChart;

import androidx.viewbinding.ViewBinding;

public final class DonutChartLinearBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CircleDonutPieChart donutChart;

    @NonNull
    public final ComposeView composeView;
    /**
     * Takes composeView before donutChart. The two types differ, so swapped arguments fail to
     * compile rather than bind the wrong view.
     */
    public DonutChartLinearBinding(@NonNull LinearLayout rootView, @NonNull ComposeView composeView
            , @NonNull CircleDonutPieChart donutChart) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.donutChart = donutChart;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
