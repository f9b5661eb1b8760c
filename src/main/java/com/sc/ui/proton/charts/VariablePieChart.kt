/*
 * Builds a variable pie chart on an HIChartView, with options, styles and a single PieSeries set
 * up once by initOptions from both constructors. initOptions resolves one theme text colour into
 * four text styles, replaces the view's options, and configures the series and legend. It also
 * turns off tooltips and the hover, select and inactive states. The series is attached to the
 * options only when setGraphData runs, which also adds data labels to each data map and sizes
 * legend items from the screen width. setTitle writes into the options that initOptions created.
 */
package com.sc.ui.proton.charts

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import chartoptions.Animation2
import chartoptions.ChartEvents
import chartoptions.ChartOptions
import chartoptions.CreditsOptions
import chartoptions.DataLabelStyle
import chartoptions.DataLabels
import chartoptions.ExportingOptions
import chartoptions.HighchartsOptions
import chartoptions.InactiveOptions
import chartoptions.LegendOptions
import chartoptions.PiePoint
import chartoptions.PieSeries
import chartoptions.SelectOptions
import chartoptions.SeriesBase
import chartoptions.StateHover
import chartoptions.StateNormal
import chartoptions.StatesOptions
import chartoptions.TextStyle2
import chartoptions.TitleOptions
import chartoptions.TooltipOptions
import chartcolors.ColorUtils
import com.highsoft.highcharts.core.HIChartView
import com.highsoft.highcharts.core.HIFunction
import com.sc.ui.proton.R
import utils.DensityUtils
import strings.StringLookup
import app.theme.ThemeColor
import kotlin.math.floor

/**
 * Variable pie chart view using the highcharts library
 *
 * @constructor Create empty Variable pie chart
 */
class VariablePieChart : HIChartView {

    /**
     * the number of legend items per row
     */
    private val columns = 2

    /**
     * the chart text style
     * @see TextStyle2
     */
    private val chartStyle = TextStyle2()

    /**
     * the data label style
     * @see DataLabelStyle
     */
    private val labelStyle = DataLabelStyle()

    /**
     * the legend item style
     * @see TextStyle2
     */
    private val legendStyle = TextStyle2()

    /**
     * the title style
     * @see TextStyle2
     */
    private val titleStyle = TextStyle2()

    /**
     * the pie series data
     * @see PieSeries
     */
    private var series = PieSeries()

    /**
     * Instantiates a new Variable pie chart.
     *
     * @param context the context
     */
    constructor(context: Context?) : super(context) { initOptions() }

    /**
     * Instantiates a new Variable pie chart.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) { initOptions() }

    /**
     * the width to be set to each item of the legend
     *
     * @return the item width in dp
     */
    private val itemWidth: Float
        get() {
            // Uses the whole display's metrics, not this view's size: the width in dp is
            // multiplied by 0.91 and split across columns. For example, 1080 px at density 2.625
            // gives 411.4 dp, 374.4 after the 0.91, and 187.2 per column, which is floored to 187.
            val width = Resources.getSystem().displayMetrics.let {
                ((it.widthPixels / it.density) * 0.91f).div(columns)
            }
            return floor(width)
        }

    /**
     * Init options for the chart
     *
     */
    fun initOptions() {
        // Registers both font resources with the chart view before the text styles are built.
        addFont(R.font.sc_prosper_sans_medium)
        addFont(R.font.sc_prosper_sans_regular)
        // One theme colour, resolved against the view's context, feeds all four text styles.
        val textColor = ThemeColor.ThemeAttrColor.GlobalTextColorInvertedAttr.getHexColor(context)

        with(chartStyle) {
            color = ColorUtils.fromHex(textColor)
            fontFamily = StringLookup.decrypt(26523)
            fontSize = StringLookup.decrypt(26524)
            fontWeight = StringLookup.decrypt(26525)
            textOutline = StringLookup.decrypt(26526)
        }

        with(legendStyle) {
            color = ColorUtils.fromHex(textColor)
            fontFamily = StringLookup.decrypt(26527)
            fontSize = StringLookup.decrypt(26524)
            fontWeight = StringLookup.decrypt(26525)
            textOutline = StringLookup.decrypt(26526)
        }

        with(labelStyle) {
            // Unlike the other styles, the data label colour is a plain string: a looked-up prefix
            // joined to the hex text colour.
            color = StringLookup.decrypt(26528) + textColor
            fontSize = StringLookup.decrypt(26529)
            textOutline = StringLookup.decrypt(26526)
            fontWeight = StringLookup.decrypt(26525)
        }

        with(titleStyle) {
            color = ColorUtils.fromHex(textColor)
            fontFamily = StringLookup.decrypt(26523)
            fontSize = StringLookup.decrypt(26529)
            textOutline = StringLookup.decrypt(26526)
        }

        // A fresh HighchartsOptions replaces whatever the view held, so calling initOptions again
        // drops any series, title or legend width set earlier.
        options = HighchartsOptions()
        options.chart = ChartOptions().apply {
            type = StringLookup.decrypt(26530)
            spacingTop = 0
            spacingLeft = 0
            spacingRight = 0
            backgroundColor = ColorUtils.rgba(0, 0, 0, 0.0)
            style = chartStyle
        }
        options.credits = CreditsOptions().apply { enabled = false }
        options.exporting = ExportingOptions().apply { enabled = false }

        // The series is configured here but is not placed in options.series until setGraphData
        // runs.
        with(series) {
            zMin = 0
            sizeBy = StringLookup.decrypt(26531)
            // These sizing numbers go to the series as given and are not converted by density,
            // unlike the legend symbols below.
            minSize = 180
            minPointSize = 30
            maxPointSize = 105
            showInLegend = true
            borderWidth = 0
            innerSize = 70
            startAngle = 195
            point = PiePoint().apply {
                events = ChartEvents().apply {
                    // Each point's legend click runs a script string from StringLookup rather than
                    // Kotlin code.
                    legendItemClick = HIFunction(StringLookup.decrypt(26532))
                }
            }
            // The normal state's animation has zero duration, and the inactive, select and hover
            // states are all disabled.
            states = StatesOptions().apply {
                normal = StateNormal().apply {
                    animation = Animation2().apply {
                        duration = 0
                    }
                }
                inactive = InactiveOptions().apply { enabled = false }
                select = SelectOptions().apply { enabled = false }
                hover = StateHover().apply { enabled = false }
            }
        }

        // Replaces the view's plugin list with a single looked-up entry.
        plugins = arrayListOf(StringLookup.decrypt(26533))

        options.tooltip = TooltipOptions().apply {
            enabled = false
        }

        options.legend = LegendOptions().apply {
            enabled = true
            itemStyle = legendStyle
            padding = 0
            margin = 0
            align = StringLookup.decrypt(26534)
            itemDistance = 0
            // Legend symbol sizes and the item top margin go through DensityUtils.toPx, so 4 and 2
            // are dp values converted for the device.
            symbolHeight = DensityUtils.toPx(context, 4)
            symbolWidth = DensityUtils.toPx(context, 4)
            itemMarginTop = DensityUtils.toPx(context, 2)
        }
    }

    /**
     * this method is used to set the graph data
     *
     * @param list the data points of the series
     */
    fun setGraphData(list: List<HashMap<String, Any>>) {
        // Changes each caller map in place by adding a DataLabels entry under a fixed key. A map
        // that already has that key loses its old value.
        list.forEach {
            it[StringLookup.decrypt(26538)] = DataLabels().apply {
                enabled = true
                distance = 5
                format = StringLookup.decrypt(26537)
                style = labelStyle
            }
        }
        // The new list holds the same map objects, and each call replaces series.data rather than
        // appending to it.
        series.data = arrayListOf<Any>().apply { addAll(list) }
        options.series = arrayListOf<SeriesBase>(series)
        // The legend item width is recomputed on every call from the current display metrics.
        options.legend.itemWidth = itemWidth
    }

    /**
     * sets the chart title
     *
     * @param text the text
     * @param y the title margin from top
     */
    fun setTitle(text: String, y: Int = 20) {
        // Replaces the title object. y defaults to 20, and the style is the shared titleStyle
        // built in initOptions.
        options.title = TitleOptions().apply {
            this.text = text
            style = titleStyle
            this.y = y
        }
    }
}
