/*
 * Configures a Highcharts view as a pie chart with themed slice colours. Both constructors resolve
 * the same ten theme colours to hex strings through the view's context, then run initOptions,
 * which attaches hiOptions and turns off credits, tooltip and exporting. Callers fill in the
 * series, title and plot options through the setters, which all change the one shared options
 * object, then call notifyUpdateGraph so the chart redraws.
 */
package com.sc.ui.proton.charts

import android.content.Context
import android.util.AttributeSet
import com.highsoft.highcharts.core.HIChartView
import com.sc.ui.proton.R
import eqwhbtf.an_2
import chartcolors.ColorUtils
import chartoptions.SeriesBase
import chartoptions.StatesOptions
import chartoptions.TextStyle2
import chartoptions.ChartOptions
import chartoptions.TitleOptions
import chartoptions.TooltipOptions
import chartoptions.CreditsOptions
import chartoptions.DataLabels
import chartoptions.ExportingOptions
import chartoptions.StateHover
import chartoptions.InactiveOptions
import chartoptions.HighchartsOptions
import chartoptions.PieSeries
import chartoptions.PlotOptions
import app.theme.ThemeColor

class CircleDonutPieChart : HIChartView {

    /**
     * The same instance is assigned to options in initOptions and notifyUpdateGraph, so changes
     * made through options end up here.
     */
    val hiOptions: HighchartsOptions = HighchartsOptions()
    /**
     * Hex colour strings, read only when setPlotOption builds the slice colours.
     */
    private var colorList: List<String>

    constructor(mContext: Context?) : super(mContext) {
        colorList = listOf(
            ThemeColor.ResourceColor.OutgoingInvestmentRes,
            ThemeColor.ThemeAttrColor.GlobalColorBlueAttr,
            ThemeColor.ResourceColor.BrandBlueRes,
            ThemeColor.ResourceColor.OthersRes,
            ThemeColor.ThemeAttrColor.GlobalColorGreyAttr,
            ThemeColor.ResourceColor.HealthRes,
            ThemeColor.ThemeAttrColor.GlobalColorRedLightAttr,
            ThemeColor.ResourceColor.EntertainmentRes,
            ThemeColor.ResourceColor.BrandGreenRes,
            ThemeColor.ResourceColor.InsuranceRes,
        ).map {
            it.getHexColor(context)
        }
        initOptions()
    }

    constructor(mContext: Context?, attrs: AttributeSet?) : super(mContext, attrs) {
        colorList = listOf(
            ThemeColor.ResourceColor.OutgoingInvestmentRes,
            ThemeColor.ThemeAttrColor.GlobalColorBlueAttr,
            ThemeColor.ResourceColor.BrandBlueRes,
            ThemeColor.ResourceColor.OthersRes,
            ThemeColor.ThemeAttrColor.GlobalColorGreyAttr,
            ThemeColor.ResourceColor.HealthRes,
            ThemeColor.ThemeAttrColor.GlobalColorRedLightAttr,
            ThemeColor.ResourceColor.EntertainmentRes,
            ThemeColor.ResourceColor.BrandGreenRes,
            ThemeColor.ResourceColor.InsuranceRes,
        ).map {
            it.getHexColor(context)
        }
        initOptions()
    }

    private fun initOptions() {
        // Must come first, since the assignments below go through options and must land on
        // hiOptions.
        this.options = hiOptions
        addFont(R.font.sc_prosper_sans_regular)

        options.chart = ChartOptions().apply {
            type = an_2.a(5884)
            backgroundColor = ColorUtils.rgba(0, 0, 0, 0.0)
        }

        options.credits = CreditsOptions().apply {
            enabled = false
        }

        options.tooltip = TooltipOptions().apply {
            enabled = false
        }

        options.exporting = ExportingOptions().apply {
            enabled = false
        }
    }

    /* re-applies the options so that pending changes are drawn */
    fun notifyUpdateGraph() {
        // Call after the setters, which change options without reassigning it.
        options = hiOptions
    }

    /**
     * Each call replaces the whole series list with a single series, so earlier data is dropped.
     */
    fun setChartData(
        dataList: ArrayList<HashMap<String, Any>>,
        name: String = an_2.a(5882)
    ) {
        options.series = ArrayList<SeriesBase>().apply {
            add(PieSeries().apply {
                innerSize = an_2.a(5887)
                this.name = name
                data = dataList
                // Hover effects are off and inactive opacity is 1, so slices do not fade when
                // another one is pointed at.
                states = StatesOptions().apply {
                    hover = StateHover().apply {
                        enabled = false
                    }
                    inactive = InactiveOptions().apply {
                        opacity = 1
                    }
                }
            })
        }
    }

    fun setChartTitle(title: String = an_2.a(5883)) {
        options.title = TitleOptions().apply {
            text = title
            align = an_2.a(5890)
            verticalAlign = an_2.a(5891)
            style = TextStyle2().apply {
                fontFamily = an_2.a(5889)
            }
        }
    }

    /**
     * Only stores the list; it takes effect at the next setPlotOption call, so calling it after
     * setPlotOption leaves the old colours in place.
     */
    fun setColotList(colors: List<String>) {
        colorList = colors
    }

    fun setPlotOption(startAngle: Double) {
        options.plotOptions = PlotOptions().apply {
            pie = PieSeries().apply {
                allowPointSelect = false
                colors = arrayListOf<ColorUtils>().apply {
                    // Colours are given to slices in list order; with twelve points and ten
                    // colours, Highcharts starts the list again, so points eleven and twelve reuse
                    // the first two colours.
                    addAll(colorList.map {
                        ColorUtils.fromHex(it)
                    })
                }
                // A single entry with enabled set to false turns off the slice labels.
                dataLabels = arrayListOf<DataLabels>().apply {
                    addAll(listOf(DataLabels().apply { enabled = false }))
                }
                borderWidth = 3
                // Sets the angle at which the first slice begins, which turns the whole pie.
                this.startAngle = startAngle
            }
        }
    }
}
