/*
 * Builds a single-series line chart on an HIChartView by filling one shared HighchartsOptions
 * object and the axis, series and plot option objects it holds. The constructors run initDefaults,
 * which applies every setter with its default arguments and then assigns hiOptions to the view's
 * options. Later setter calls only change those shared objects, so notifyUpdateGraph assigns
 * hiOptions again to hand the changes to the view. setChartStyle must run before setClickEvent,
 * because it creates the events object that setClickEvent writes into. setLabelStyle must run
 * before setXAxisCategories, because it creates the x-axis labels object whose step that method
 * sets.
 */
package com.sc.ui.proton.charts

import android.content.Context
import android.util.AttributeSet
import chartoptions.ChartEvents
import chartoptions.ChartOptions
import chartoptions.CreditsOptions
import chartoptions.ExportingOptions
import chartoptions.HighchartsOptions
import chartoptions.LabelsOptions
import chartoptions.LineOptions
import chartoptions.MarkerOptions2
import chartoptions.PlotArea
import chartoptions.PlotOptions
import chartoptions.PointOptions
import chartoptions.SeriesBase
import chartoptions.TextStyle2
import chartoptions.TitleOptions
import chartoptions.TooltipOptions
import chartoptions.XAxisOptions
import chartoptions.YAxisOptions
import chartcolors.ColorUtils
import com.highsoft.highcharts.common.HIStop
import com.highsoft.highcharts.core.HIChartView
import com.highsoft.highcharts.core.HIFunction
import com.sc.ui.proton.R
import strings.StringLookup
import app.theme.ThemeColor
import java.util.LinkedList

/**
 * Custom Line chart view using the highcharts library
 *
 * @see HIChartView
 * @see HighchartsOptions
 * @see LineOptions
 * @constructor constructs the line chart view
 */
class LineChart : HIChartView {

    /**
     * the line chart options class
     * @see HighchartsOptions
     */
    val hiOptions = HighchartsOptions()

    /**
     * the chart configuration options
     * @see ChartOptions
     */
    val chart = ChartOptions()


    /**
     * the line chart data options
     * @see SeriesBase
     * @see LineOptions
     */
    val hiLine = LineOptions()

    /**
     * the x-axis options for horizontal x-axis
     * @see XAxisOptions
     */
    val hixAxis = XAxisOptions()

    /**
     * the y-axis options for vertical y-axis
     * @see YAxisOptions
     */
    val hiyAxis = YAxisOptions()

    /**
     * the text style of the y-axis title
     * @see TextStyle2
     */
    val style = TextStyle2()

    /**
     * the plot options of the chart
     * @see PlotOptions
     */
    val plotOptions = PlotOptions()

    /**
     * Instantiates a new Line chart.
     *
     * @param context the context of the chart
     * @constructor constructs the line chart view
     */
    constructor(context: Context?) : super(context) {
        // Defaults are applied during construction, so the view holds complete options before any
        // caller setter runs.
        initDefaults()
    }

    /**
     * Instantiates a new Line chart.
     *
     * @param context   the context of the chart
     * @param attrs     the attributes of the chart
     * @constructor constructs the line chart view
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initDefaults()
    }

    /**
     * Applies the default styling and sets the options to the chart view
     */
    fun initDefaults() {
        // setLabelStyle runs before setXAxisStyle and setYAxisStyle. All three edit the same
        // hixAxis and hiyAxis instances and wrap them again in single-element lists, so the later
        // calls add their fields without dropping the labels.
        setChartStyle()
        setLabelStyle()
        setGraphLine()
        setTitle()
        setXAxisStyle()
        setEnableTooltip()
        setYAxisStyle()
        // Assigned last, so the view receives options that already hold every default.
        options = hiOptions
    }

    fun notifyUpdateGraph() {
        // This is the same object as before and nothing is rebuilt, so any field that no setter
        // touched keeps its previous value.
        options = hiOptions
    }

    /**
     * Sets a transparent background, turns off credits and exporting, resets the chart events, and
     * builds an area fill gradient from two theme colours into plotOptions.
     */
    fun setChartStyle(
        startColor: ThemeColor = ThemeColor.PaletteColor.LineColor,
        endColor: ThemeColor = ThemeColor.PaletteColor.AreaFadeColor,
    ) {
        // An alpha of 0.0 makes the background fully transparent.
        chart.backgroundColor = ColorUtils.rgba(0, 0, 0, 0.0)
        chart.showAxes = true
        chart.marginRight = 32
        chart.type = StringLookup.decrypt(11061)
        hiOptions.chart = chart
        hiOptions.credits = CreditsOptions().apply { enabled = false }
        hiOptions.exporting = ExportingOptions().apply { enabled = false }
        // A fresh ChartEvents replaces any earlier one, so calling setChartStyle again drops a
        // click handler set by setClickEvent.
        hiOptions.chart.events = ChartEvents()
        val colorMap = HashMap<String, Any>()
        val stops = LinkedList<HIStop>()
        // The gradient map holds four numeric entries (0, 0, 0 and 1) under one key and the stop
        // list under another.
        colorMap[StringLookup.decrypt(11069)] = hashMapOf(
            StringLookup.decrypt(11065) to 0.0f,
            StringLookup.decrypt(11066) to 0.0f,
            StringLookup.decrypt(11067) to 0.0f,
            StringLookup.decrypt(11068) to 1.0f,
        )
        stops.apply {
            // Each theme colour is resolved against the view's context, and a fixed suffix is
            // appended before parsing. The stop at offset 0 takes startColor and the stop at
            // offset 1 takes endColor.
            val startColorString = startColor.getHexColor(context) + StringLookup.decrypt(11063)
            add(HIStop(0f, ColorUtils.fromHex(startColorString)))
            val endColorString = endColor.getHexColor(context) + StringLookup.decrypt(11064)
            add(HIStop(1f, ColorUtils.fromHex(endColorString)))
        }
        colorMap[StringLookup.decrypt(11070)] = stops
        // ColorUtils receives a shallow copy of colorMap, so later changes to the local map do not
        // reach the fill, while the stops list inside it is the same object.
        plotOptions.area = PlotArea().apply {
            // construct the color from above stops
            fillColor = ColorUtils(HashMap(colorMap))
        }
        hiOptions.plotOptions = plotOptions
    }

    fun setClickEvent(clickEvent: () -> Unit) {
        // clickEvent takes no arguments, so nothing from the chart's click event reaches the
        // caller.
        hiOptions.chart.events.click = HIFunction { clickEvent() }
    }

    /**
     * Replaces the whole tooltip object on each call. followTouchMove is off in every case, and
     * the default false keeps the tooltip disabled.
     */
    fun setEnableTooltip(enableTooltip: Boolean = false) {
        hiOptions.tooltip = TooltipOptions().apply {
            followTouchMove = false
            enabled = enableTooltip
        }
    }

    fun setGraphData(
        values: ArrayList<Any> = arrayListOf<Any>(StringLookup.decrypt(11048)),
        radius: Int = 3,
        activeRadius: Int = 5,
    ) {
        // Each value becomes a point with its own marker, and only the last index gets
        // activeRadius. For example, values [4, 7, 2] with radius 3 and activeRadius 5 give marker
        // radii 3, 3 and 5. Every element must be a Number, or the cast throws ClassCastException.
        hiLine.data = values.mapIndexed { index, value ->
            getHIDataWithMarker((value as Number), if (index == values.lastIndex) activeRadius else radius)
        }.toCollection(ArrayList())
        // The series list is rebuilt around the same hiLine, so the name, colour and type set by
        // setGraphLine stay in place.
        hiOptions.series = arrayListOf<SeriesBase>(hiLine)
    }

    /**
     * Copies its arguments onto hiLine, resolving the colour through the view's context, and
     * installs hiLine again as the only series.
     */
    fun setGraphLine(
        name: String = StringLookup.decrypt(11049),
        showInLegend: Boolean = false,
        color: ThemeColor = ThemeColor.PaletteColor.LineColor,
        pointPlacement: String = StringLookup.decrypt(11050),
        code: String = StringLookup.decrypt(11051),
        enableMouseTracking: Boolean = false,
    ) {
        hiLine.name = name
        hiLine.showInLegend = showInLegend
        hiLine.color = ColorUtils.fromHex(color.getHexColor(context))
        hiLine.pointPlacement = pointPlacement
        hiLine.type = code
        hiLine.enableMouseTracking = enableMouseTracking
        hiOptions.series = arrayListOf<SeriesBase>(hiLine)
    }

    fun setLabelStyle(
        emphasized: Boolean = true,
        labelSize: String = StringLookup.decrypt(11052),
    ) {
        // Registers the font resource with the chart view. Both axes then get label styles built
        // by createTextStyle with the same size and emphasis.
        addFont(R.font.sc_prosper_sans_variable_medium)
        hixAxis.apply {
            labels = LabelsOptions().apply {
                style = createTextStyle(labelSize, emphasized)
            }
        }
        addFont(R.font.sc_prosper_sans_variable_medium)
        hiyAxis.apply {
            labels = LabelsOptions().apply {
                style = createTextStyle(labelSize, emphasized)
            }
            // Y-axis labels are shifted by x -5 and y -1, and step 1 shows every label.
            labels.x = -5
            labels.y = -1
            labels.step = 1
        }
        // Both axes are installed as single-element lists, and later setters change these same
        // objects.
        hiOptions.xAxis = arrayListOf(hixAxis)
        hiOptions.yAxis = arrayListOf(hiyAxis)
    }

    /**
     * Replaces the whole title object. The default text and font size come from StringLookup.
     */
    fun setTitle(
        title: String = StringLookup.decrypt(11053),
        emphasized: Boolean = true,
        fontSize: String = StringLookup.decrypt(11054),
    ) {
        hiOptions.title = TitleOptions().apply {
            text = title
            style = createTextStyle(fontSize, emphasized)
        }
    }

    fun setXAxisCategories(
        categories: ArrayList<String>,
        tickInterval: Int = 1,
    ) {
        // categories is assigned by reference, so later edits to the caller's list show up in the
        // axis.
        hixAxis.categories = categories
        // tickInterval here sets the label step, so 3 shows every third category label. The
        // setXAxisStyle call that follows runs with its defaults, which resets the axis
        // tickInterval to 1 and restores every default axis style.
        hixAxis.labels.step = tickInterval
        setXAxisStyle()
    }

    /**
     * Colours are resolved through the view's context, parsed with fromHex and written back as hex
     * strings on the shared hixAxis.
     */
    fun setXAxisStyle(
        lineColor: ThemeColor = ThemeColor.ThemeAttrColor.GlobalColorGreyLightAttr,
        lineWidth: Int = 1,
        tickInterval: Int = 1,
        tickmarkPlacement: String = StringLookup.decrypt(11055),
        tickWidth: Int = 2,
        tickLength: Int = 4,
        tickColor: ThemeColor = ThemeColor.ThemeAttrColor.TickColorAttr,
        tickPosition: String = StringLookup.decrypt(11056),
        minorTickPosition: String = StringLookup.decrypt(11057),
    ) {
        hixAxis.apply {
            this.lineColor = ColorUtils.fromHex(lineColor.getHexColor(context)).toHex()
            this.lineWidth = lineWidth
            this.tickInterval = tickInterval
            this.tickmarkPlacement = tickmarkPlacement
            this.tickWidth = tickWidth
            this.tickLength = tickLength
            this.tickColor = ColorUtils.fromHex(tickColor.getHexColor(context)).toHex()
            this.tickPosition = tickPosition
            this.minorTickPosition = minorTickPosition
        }
        hiOptions.xAxis = arrayListOf(hixAxis)
    }

    /**
     * Fixes the y-axis minimum at 0, hides grid lines and draws a grey axis line of width 1. The
     * title takes the class's style field, which nothing in this class configures.
     */
    fun setYAxisStyle(label: String = StringLookup.decrypt(11058)) {
        hiyAxis.apply {
            min = 0
            title = TitleOptions().apply { text = label }
            title.style = this@LineChart.style
            gridLineWidth = 0
            lineWidth = 1
            lineColor = ColorUtils.fromHex(
                ThemeColor.ThemeAttrColor.GlobalColorGreyLightAttr
                    .getHexColor(context),
            ).toHex()
        }
        hiOptions.yAxis = arrayListOf(hiyAxis)
    }

    /**
     * Builds one data point with its own marker object. number is stored as y unchanged.
     */
    fun getHIDataWithMarker(number: Number, radius: Int = 3): PointOptions {
        return PointOptions().apply {
            marker = MarkerOptions2()
            marker.radius = radius
            y = number
        }
    }

    companion object {

        /**
         * Create text style for the Line chart
         *
         * @param fontSize the font size
         * @param emphasized whether the emphasized color is used
         * @return the text style
         */
        fun createTextStyle(fontSize: String, emphasized: Boolean): TextStyle2 {
            // emphasized picks a ColorUtils built directly from a looked-up string; otherwise the
            // colour is parsed from hex. The font family is fixed, and fontSize is passed through
            // as given.
            return TextStyle2().apply {
                color = if (emphasized) {
                    ColorUtils(StringLookup.decrypt(11044))
                } else {
                    ColorUtils.fromHex(StringLookup.decrypt(11045))
                }
                fontFamily = StringLookup.decrypt(11046)
                this.fontSize = fontSize
            }
        }
    }
}
