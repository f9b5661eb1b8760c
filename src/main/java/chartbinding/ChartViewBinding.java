/*
 * View binding of the chart host that HighChartContent inflates: its root is the Highcharts chart
 * view itself, which the composable configures as chartView.
 */
package chartbinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.highsoft.highcharts.core.HIChartView;

public final class ChartViewBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final HIChartView chartView;

    private ChartViewBinding(@NonNull HIChartView chartView) {
        this.chartView = chartView;
    }

    @Override
    @NonNull
    public HIChartView getRoot() {
        return chartView;
    }

    @NonNull
    public static ChartViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        HIChartView chartView = new HIChartView(inflater.getContext());
        if (attachToParent && parent != null) {
            parent.addView(chartView);
        }
        return new ChartViewBinding(chartView);
    }
}
