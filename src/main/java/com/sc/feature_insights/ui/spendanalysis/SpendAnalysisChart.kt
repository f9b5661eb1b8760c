/*
 * Builds the option tree for a Highcharts column chart with one category per item: money in and
 * money out as visible bars, and budget as a drawn-but-invisible series. Theme colours, titles and
 * budget values are turned into strings and spliced into JavaScript bodies for the chart's load,
 * render and click handlers. Point selection instead calls back into Kotlin through
 * SpendAnalysisChartListener, which is given this instance. All properties are built once, in
 * declaration order, at construction, and each later one reads the earlier ones. Changing a
 * constructor value afterwards does not change scripts that were already built.
 */
package com.sc.feature_insights.ui.spendanalysis

import android.content.Context
import app.format.toRgbaString
import app.format.toRgbaStringOpaque
import chartcolors.ColorUtils
import chartoptions.Animation2
import com.highsoft.highcharts.core.HIFunction
import com.sc.core_model.entities.DateEntity
import com.sc.core_utils.LocaleConfig
import eqwhbtf.an_2
import app.insights.state.MoneyHistoryState
import java.math.BigDecimal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import chartoptions.SeriesBase
import chartoptions.StatesOptions
import chartoptions.TextStyle2
import chartoptions.ChartOptions
import chartoptions.TitleOptions
import chartoptions.ColumnPlotOptions
import chartoptions.TooltipOptions
import chartoptions.CreditsOptions
import chartoptions.XAxisOptions
import chartoptions.YAxisOptions
import chartoptions.ChartEvents
import chartoptions.ExportingOptions
import chartoptions.InactiveOptions
import chartoptions.LabelsOptions
import chartoptions.HighchartsOptions
import chartoptions.PlotOptions
import chartoptions.PiePoint
import chartoptions.SelectOptions
import app.theme.ThemeColor

/**
 * Item i of moneyMovementItems becomes category i and point i of every series.
 * currentSelectedChartItemIndex is copied into the event scripts when they are built.
 */
class SpendAnalysisChart(
    val context: Context,
    val moneyMovementItems: List<MoneyHistoryState>,
    val chartTitles: Map<String, String>,
    var currentSelectedChartItemIndex: Int,
    val onItemSelect: (index: Int) -> Unit
) {

    object Constants {
        /**
         * This is one ArrayList object for every chart, and methods at the bottom points at this
         * same object rather than a copy, so a change made through any chart shows up in all of
         * them.
         */
        val methodList: ArrayList<String> = arrayListOf(an_2.a(41698))
    }

    /**
     * Colours become rgba strings because they are spliced into JavaScript text rather than passed
     * as colour objects. The disabled accent is the blue at 50% alpha.
     */
    val headerColor = ThemeColor.ResourceColor.WhiteLightRes.toRgbaStringOpaque(context)
    val accentColor = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.toRgbaStringOpaque(context)
    val disabledAccentColor = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.toRgbaString(context, 0.5f)

    /**
     * This is null when chartTitles lacks the key, and Kotlin string templates then insert the
     * text "null" into the click script.
     */
    val tooltipUnitLabel: String? = chartTitles[an_2.a(1889)]

    // Budget amounts of all items joined into one list literal; non-positive amounts use the placeholder
    val budgetDataString: String = run {
        // Example: budgets 120.50, 0 and 80 give "120.50", the placeholder and "80". A budget of
        // zero or less never shows up as a number.
        val budgetValues = moneyMovementItems.map { item ->
            if (item.budget.decimalAmount > BigDecimal.ZERO) {
                item.budget.decimalAmount.toString()
            } else {
                an_2.a(1890)
            }
        }
        // Separators go only before the second and later values. So three values come out as
        // first, separator, second, separator, third, and the result is then wrapped in the
        // opening and closing strings.
        var joined = an_2.a(1890)
        budgetValues.forEachIndexed { index, value ->
            if (index != 0) {
                joined += an_2.a(1891)
            }
            joined += value
        }
        an_2.a(1892) + joined + an_2.a(1893)
    }

    val budgetLabel = ThemeColor.ResourceColor.BrandGreenRes.toRgbaStringOpaque(context)
    val moneyInLabel = ThemeColor.ResourceColor.BrandBlueRes.toRgbaStringOpaque(context)
    val labelTextColor = ThemeColor.ThemeAttrColor.GlobalColorContrastOppositeAttr.toRgbaStringOpaque(context)
    val tooltipTextColor = ThemeColor.ThemeAttrColor.GlobalColorGreyAttr.toRgbaStringOpaque(context)

    /**
     * The symbol comes from the newest (last) item, on the assumption that all items share one
     * currency. An empty list falls back to the fixed string.
     */
    val currencySymbol: String = if (moneyMovementItems.isNotEmpty()) {
        moneyMovementItems.last().moneyIn.getCurrencySymbol()
    } else {
        an_2.a(1894)
    }

    /**
     * createChartEvents runs during this initializer and reads budgetDataString and
     * disabledAccentColor. Those must stay declared above this line, or they would still be null
     * when it reads them.
     */
    val chartOptions = ChartOptions().apply {
        setBackgroundColor(ColorUtils.fromHex(ThemeColor.ResourceColor.WhiteLightRes.getHexColor(context)))
        setType(an_2.a(1900))
        setMarginTop(110.0)
        setEvents(createChartEvents())
    }

    val titleOptions = TitleOptions().apply {
        setText(an_2.a(1890))
    }

    val xAxisOptions = XAxisOptions().apply {
        setLabels(LabelsOptions().apply {
            setStyle(TextStyle2().apply {
                setColor(ColorUtils.fromHex(ThemeColor.ThemeAttrColor.GlobalColorGreyAttr.getHexColor(context)))
                setFontSize(an_2.a(1901))
                setFontFamily(an_2.a(1902))
            })
        })
        setLineColor(an_2.a(1903) + ThemeColor.ThemeAttrColor.GlobalColorContrastOppositeLighterAttr.getHexColor(context))
        setLineWidth(1.09)
        setCategories(ArrayList(moneyMovementItems.map { item ->
            val date: Long = try {
                // A new formatter is made for each item, so no shared SimpleDateFormat state is
                // reused.
                SimpleDateFormat(an_2.a(1896), LocaleConfig.current.locale).parse(item.month).time
            } catch (e: ParseException) {
                // A month that fails to parse is labelled with the current date instead of
                // stopping the chart. Only ParseException is caught.
                Date().time
            }
            // Labels are formatted in English and upper-cased whatever the app locale, even though
            // parsing above used the configured locale.
            DateEntity(date, an_2.a(1897)).formatDate(Locale.ENGLISH).uppercase()
        }))
    }

    /**
     * Y-axis labels are hidden, so values are read only through the handlers' own output and the
     * dashed grid lines.
     */
    val yAxisOptions = YAxisOptions().apply {
        setTitle(TitleOptions().apply {
            setText(an_2.a(1890))
            setStyle(TextStyle2().apply {
                setFontFamily(an_2.a(1902))
            })
        })
        setLabels(LabelsOptions().apply {
            setEnabled(false)
        })
        setGridLineDashStyle(an_2.a(1904))
        setGridLineWidth(0.5)
        setGridLineColor(an_2.a(1903) + ThemeColor.ThemeAttrColor.GlobalColorGreyLighterAttr.getHexColor(context))
    }

    val tooltipOptions = TooltipOptions().apply {
        setEnabled(false)
    }

    var options: HighchartsOptions = run {
        val moneyInSeries = SeriesBase().apply {
            setName(chartTitles[an_2.a(1905)])
            setColor(ColorUtils.fromHex(ThemeColor.ThemeAttrColor.GlobalColorContrastOppositeLightestAttr.getHexColor(context)))
            setShowInLegend(false)
            setStates(StatesOptions().apply {
                setSelect(SelectOptions().apply {
                    setColor(ColorUtils.fromHex(ThemeColor.ResourceColor.BrandGreenRes.getHexColor(context)))
                })
            })
            // Zero and negative amounts become null points, so no bar is drawn for them, not even
            // the minimum-length stub set in plotOptions.
            setData(ArrayList(moneyMovementItems.map { item ->
                item.moneyIn.decimalAmount.takeIf { it > BigDecimal.ZERO }
            }))
        }
        val moneyOutSeries = SeriesBase().apply {
            setName(chartTitles[an_2.a(1906)])
            setColor(ColorUtils.fromHex(ThemeColor.ThemeAttrColor.GlobalColorContrastOppositeLighterAttr.getHexColor(context)))
            setShowInLegend(false)
            setStates(StatesOptions().apply {
                setSelect(SelectOptions().apply {
                    setColor(ColorUtils.fromHex(ThemeColor.ResourceColor.BrandBlueRes.getHexColor(context)))
                })
            })
            setData(ArrayList(moneyMovementItems.map { item ->
                item.moneyOut.decimalAmount.takeIf { it > BigDecimal.ZERO }
            }))
        }
        // With opacity 0 and mouse tracking off, the budget series draws nothing visible and gets
        // no hover or select. Its values still go to the chart with the other series.
        val budgetSeries = SeriesBase().apply {
            setVisible(true)
            setType(an_2.a(1907))
            setName(chartTitles[an_2.a(1889)])
            setColor(ColorUtils(an_2.a(1908)))
            setOpacity(0)
            setShowInLegend(false)
            setEnableMouseTracking(false)
            // Unlike budgetDataString and the other series, raw amounts are passed here, zero and
            // negatives included.
            setData(ArrayList(moneyMovementItems.map { item -> item.budget.decimalAmount }))
            setStates(StatesOptions().apply {
                setSelect(SelectOptions().apply {
                    setColor(ColorUtils(an_2.a(1908)))
                    setEnabled(false)
                })
            })
        }
        // The series order is money in, money out, budget, and the select colours for money in and
        // money out are set above.
        val dataSeries = arrayListOf(moneyInSeries, moneyOutSeries, budgetSeries)

        val creditsOptions = CreditsOptions().apply {
            setEnabled(false)
        }
        val exportingOptions = ExportingOptions().apply {
            setEnabled(false)
        }

        // JavaScript run by the chart when a bar is clicked
        val clickScript = (
            "${an_2.a(1910)}$accentColor${an_2.a(1911)}$headerColor${an_2.a(1912)}" +
                "$disabledAccentColor${an_2.a(1913)}$budgetDataString${an_2.a(1914)}" +
                "$tooltipUnitLabel${an_2.a(1915)}$budgetLabel${an_2.a(1916)}" +
                "${chartTitles[an_2.a(1905)]}${an_2.a(1917)}$labelTextColor${an_2.a(1918)}" +
                "$currencySymbol${an_2.a(1919)}$moneyInLabel${an_2.a(1916)}" +
                "${chartTitles[an_2.a(1906)]}${an_2.a(1920)}$labelTextColor${an_2.a(1918)}" +
                "$currencySymbol${an_2.a(1921)}$tooltipTextColor${an_2.a(1922)}"
            ).replace(an_2.a(1923), an_2.a(1890), false)

        // setMinPointLength(6) keeps very small positive amounts visible as short bars next to
        // large ones.
        val plotOptions = PlotOptions().apply {
            setColumn(ColumnPlotOptions().apply {
                setShowInLegend(false)
                setBorderWidth(0)
                setBorderRadius(4)
                setPointWidth(13)
                setGroupPadding(0.25)
                setPointPadding(0.25)
                setMinPointLength(6)
            })
            setSeries(SeriesBase().apply {
                setStates(StatesOptions().apply {
                    // An inactive opacity of 1 stops other series from fading while one is
                    // hovered.
                    setInactive(InactiveOptions().apply {
                        setOpacity(1)
                    })
                })
                setStickyTracking(false)
                // Point selection must be allowed, or the select event wired below never fires.
                setAllowPointSelect(true)
                setPoint(PiePoint().apply {
                    setEvents(ChartEvents().apply {
                        // HIFunction calls the Kotlin listener on select and passes in the point
                        // property named by the string array.
                        setSelect(
                            HIFunction(
                                SpendAnalysisChartListener(this@SpendAnalysisChart),
                                arrayOf(an_2.a(1909))
                            )
                        )
                        // The click body is fixed at construction, so later changes to titles or
                        // colours do not reach it.
                        setClick(HIFunction(clickScript))
                    })
                })
                // A column animation lasts 750 ms.
                setAnimation(Animation2().apply {
                    setDuration(750)
                })
            })
        }

        HighchartsOptions().apply {
            setChart(chartOptions)
            setTitle(titleOptions)
            setXAxis(arrayListOf(xAxisOptions))
            setYAxis(arrayListOf(yAxisOptions))
            setTooltip(tooltipOptions)
            setSeries(dataSeries)
            setPlotOptions(plotOptions)
            setCredits(creditsOptions)
            setExporting(exportingOptions)
        }
    }

    /**
     * This field points at the shared Constants list object, so changing its contents changes
     * every chart.
     */
    var methods: ArrayList<String> = Constants.methodList

    /**
     * Builds the load and render handlers as JavaScript text. Both scripts run a replace of one
     * fixed token with another before being wrapped in HIFunction.
     */
    fun createChartEvents(): ChartEvents {
        // The load script uses this one local copy of the selected index in all three places.
        val selectedIndex = currentSelectedChartItemIndex
        // This is the character length of the joined budget string, not the number of items.
        val budgetDataLength = budgetDataString.length

        return ChartEvents().apply {
            setLoad(
                HIFunction(
                    ("${an_2.a(1924)}$selectedIndex${an_2.a(1925)}$selectedIndex${an_2.a(1926)}" +
                        "$selectedIndex${an_2.a(1927)}$budgetDataLength${an_2.a(1928)}" +
                        "$budgetDataString${an_2.a(1929)}$disabledAccentColor${an_2.a(1930)}")
                        .replace(an_2.a(1931), an_2.a(1932), false)
                )
            )

            // The render script reads the field directly, but both scripts are built in the same
            // call and get the same value.
            setRender(
                HIFunction(
                    "${an_2.a(1933)}$currentSelectedChartItemIndex${an_2.a(1934)}"
                        .replace(an_2.a(1931), an_2.a(1932), false)
                )
            )
        }
    }
}
