/*
 * Builds a Highcharts column chart view whose options object is set up once at construction and
 * then filled in by callers. Both constructors run initChart. It assigns hiOptions to the view and
 * turns drawing off. It sets the chart type, a transparent background, one y axis with stack
 * labels, disabled credits, legend and exporting, the column plot options and one empty series.
 * Callers then change the series, tooltip and x axis through the setters, which only change
 * hiOptions. They must call notifyUpdateGraph afterwards to reassign the options and turn drawing
 * back on.
 */
package com.sc.feature_portfolio.ui.wealth_lending.chart

import android.content.Context
import android.util.AttributeSet
import chartoptions.ChartOptions
import chartoptions.ColumnPlotOptions
import chartoptions.CreditsOptions
import chartoptions.ExportingOptions
import chartoptions.HighchartsOptions
import chartoptions.LabelsOptions
import chartoptions.LegendOptions
import chartoptions.PlotOptions
import chartoptions.SeriesBase
import chartoptions.ShadowOptions
import chartoptions.StackLabelsOptions
import chartoptions.TextStyle2
import chartoptions.TitleOptions
import chartoptions.TooltipOptions
import chartoptions.XAxisOptions
import chartoptions.YAxisOptions
import chartcolors.ColorUtils
import com.highsoft.highcharts.core.HIChartView
import com.sc.ui.proton.R
import java.util.ArrayList
import strings.StringLookup

class ColumnChart : HIChartView {

    /**
     * The one options object that every setter changes; it is assigned to the view's options in
     * initChart and again in notifyUpdateGraph.
     */
    val hiOptions: HighchartsOptions = HighchartsOptions()

    constructor(context: Context?) : super(context) {
        initChart()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initChart()
    }

    fun initChart() {
        options = hiOptions
        addFont(R.font.sc_prosper_sans_regular)
        // Drawing stays off until notifyUpdateGraph calls setWillNotDraw(false), after callers
        // have supplied real data.
        setWillNotDraw(true)
        setChartTitle()
        hiOptions.chart = ChartOptions().apply {
            type = StringLookup.get(27213)
            // An alpha of 0.0 makes the chart background fully transparent.
            backgroundColor = ColorUtils.rgba(0, 0, 0, 0.0)
        }
        hiOptions.credits = CreditsOptions().apply { enabled = false }
        hiOptions.legend = LegendOptions().apply { enabled = false }
        hiOptions.exporting = ExportingOptions().apply { enabled = false }
        hiOptions.yAxis = ArrayList<YAxisOptions>().apply {
            add(YAxisOptions().apply {
                title = TitleOptions().apply {
                    text = StringLookup.get(27214)
                }
                stackLabels = StackLabelsOptions().apply {
                    enabled = true
                }
                gridLineDashStyle =
                    StringLookup.get(27215)
            })
        }
        setPlotOption()

        // A single empty placeholder series, so series is set before setSeries replaces the list.
        val seriesList = ArrayList<SeriesBase>().apply {
            add(SeriesBase())
        }
        hiOptions.series = seriesList
    }

    fun notifyUpdateGraph() {
        options = hiOptions
        setWillNotDraw(false)
    }

    fun setChartTitle() {
        hiOptions.title = TitleOptions().apply {
            text = StringLookup.get(27216)
        }
    }

    fun setPlotOption() {
        hiOptions.plotOptions = PlotOptions().apply {
            column = ColumnPlotOptions().apply {
                // With grouping off, columns in the same category draw over one another instead of
                // side by side.
                grouping = false
                shadow = ShadowOptions()
                borderWidth = 0
            }
        }
    }

    /**
     * Replaces the whole series list; call notifyUpdateGraph afterwards to push it to the view.
     */
    fun setSeries(list: ArrayList<SeriesBase>) {
        hiOptions.series = list
    }

    fun setTooltip(tooltip: TooltipOptions) {
        hiOptions.tooltip = tooltip
    }

    /**
     * The order of the categories sets the x positions, and the colour string is converted with
     * ColorUtils.toColor for the label text.
     */
    fun setXAxis(categories: ArrayList<String>, orangeColor: String) {
        hiOptions.xAxis = ArrayList<XAxisOptions>().apply {
            add(XAxisOptions().apply {
                this.categories = categories
                labels = LabelsOptions().apply {
                    style = TextStyle2().apply {
                        fontWeight = StringLookup.get(27221)
                        fontFamily = StringLookup.get(27222)
                        color = ColorUtils.toColor(orangeColor)
                    }
                }
            })
        }
    }
}
