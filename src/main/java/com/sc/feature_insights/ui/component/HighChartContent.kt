/*
 * Embeds a Highcharts view in Compose through a view binding, giving it plugins, options, language
 * settings and two bundled fonts on the first update pass only; later passes hand the view to the
 * caller's update lambda.
 */
package com.sc.feature_insights.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.highsoft.highcharts.core.HIChartView
import com.sc.ui.proton.R
import chartoptions.HighchartsOptions
import chartoptions.LangOptions
import chartbinding.ChartViewBinding

@Composable
fun HighChartContent(
    options: HighchartsOptions?,
    modifier: Modifier = Modifier,
    langOption: LangOptions? = null,
    plugins: List<String>? = null,
    update: ((view: HIChartView) -> Unit) = {}
) {
    Box {
        AndroidViewBinding(
            ChartViewBinding::inflate,
            modifier = modifier,
            update = {
                // The chart is configured once; later updates go to the caller's callback
                if (chartView.options == null) {
                    chartView.apply {
                        this.plugins = plugins
                        // The null check above reads this field, so if options is null, setup
                        // reruns on every pass and the caller's lambda never fires.
                        this.options = options
                        this.lang = langOption
                        addFont(R.font.sc_prosper_sans_regular)
                        addFont(R.font.sc_prosper_sans_medium)
                    }
                } else {
                    // New options, lang or plugins passed here are not applied; the caller must
                    // change the view itself.
                    update(chartView)
                }

            })
    }
}
