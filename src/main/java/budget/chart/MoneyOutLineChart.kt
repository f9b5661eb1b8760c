/*
 * Builds a Highcharts line chart of monthly money-out amounts, with one x-axis category and one
 * data point per MoneyOutHistory entry, in list order. The init block first assigns the fields
 * that getSeries and getMonthAsString read, then builds the axis, title, tooltip and plot option
 * objects and assembles them into options. Two JavaScript callbacks drive the interaction. On
 * load, the last point is clicked and each x-axis label is wired to click its own point. A point
 * click selects that point and swaps in a single annotation showing the amount with
 * currencySymbol. Theme colors are resolved through context once, when the options are built.
 */
package budget.chart

import android.content.Context
import app.budget.MoneyOutHistory
import app.theme.ThemeColor
import chartcolors.ColorUtils
import chartoptions.ChartEvents
import chartoptions.ChartOptions
import chartoptions.CreditsOptions
import chartoptions.ExportingOptions
import chartoptions.HighchartsOptions
import chartoptions.InactiveOptions
import chartoptions.LabelsOptions
import chartoptions.LegendOptions
import chartoptions.LineOptions
import chartoptions.MarkerOptions2
import chartoptions.PiePoint
import chartoptions.PlotOptions
import chartoptions.SelectOptions
import chartoptions.SeriesBase
import chartoptions.StatesOptions
import chartoptions.TextStyle2
import chartoptions.TitleOptions
import chartoptions.TooltipOptions
import chartoptions.XAxisOptions
import chartoptions.YAxisOptions
import com.highsoft.highcharts.core.HIFunction
import com.sc.core_model.entities.DateEntity
import com.sc.core_utils.LocaleConfig
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Holds a fully built options object ready for a Highcharts view; every value is fixed at
 * construction, so a changed history needs a new instance.
 */
class MoneyOutLineChart(
    context: Context,
    currencySymbol: String,
    moneyOutHistories: MutableList<MoneyOutHistory>,
    lineChartTitle: String,
) {

    val context: Context
    val currencySymbol: String
    val moneyOutHistories: MutableList<MoneyOutHistory>
    val lineChartTitle: String
    val chart: ChartOptions
    val title: TitleOptions
    val xAxis: XAxisOptions
    val yAxis: YAxisOptions
    val tooltip: TooltipOptions
    var options: HighchartsOptions
    /**
     * Refers to the single list inside AnnotationKeys, so every chart instance shares it and a
     * change made through one instance is seen by all.
     */
    var annotationKeys: ArrayList<String>

    init {
        this.context = context
        this.currencySymbol = currencySymbol
        this.moneyOutHistories = moneyOutHistories
        this.lineChartTitle = lineChartTitle

        // Categories and series data both map moneyOutHistories in the same order, so tick i and
        // point i always describe the same month; the load handler's ticks[i] and data[i] pairing
        // depends on this.
        val categories = ArrayList(moneyOutHistories.map { moneyOutHistory ->
            getMonthAsString(moneyOutHistory.month)
        })

        chart = ChartOptions().apply {
            backgroundColor = ColorUtils.fromHex(ThemeColor.ResourceColor.WhiteLightRes.getHexColor(context))
            type = "line"
            marginTop = 50.0
            // The load handler runs once after the first render. Clicking the last point there
            // selects the newest month and shows its annotation without user input. Newlines are
            // stripped so the script becomes one line, which the multi-line string literals inside
            // the click handler also need.
            events = ChartEvents().apply {
                // Selects the last point on load and forwards x-axis label clicks to their points
                load = HIFunction(
                    """
                function() {
                    var axis = this.xAxis[0];
                    var ticks = axis.ticks;
                    var points = this.series[0].points;
                    var data = this.series[0].data;
                    if (data.length > 0) data[data.length - 1].firePointEvent('click');
                    points.forEach(function(point, i) {
                        if (ticks[i]) {
                            var label = ticks[i].label.element;
                            label.onclick = function() {
                            data[i].firePointEvent('click');
                            }
                        }
                    });
                }
            """.replace("\n", "")
                )
            }
        }


        // The title text comes straight from the constructor argument; only its styling is themed
        // here.
        title = TitleOptions().apply {
            text = lineChartTitle
            align = "center"
            style = TextStyle2().apply {
                fontFamily = "sc_prosper_sans_medium"
                color = ColorUtils.fromHex(ThemeColor.ThemeAttrColor.GlobalColorGreyAttr.getHexColor(context))
                fontSize = "12"
                setHeight(14)
                fontWeight = "500"
            }
        }


        xAxis = XAxisOptions().apply {
            labels = LabelsOptions().apply {
                style = TextStyle2().apply {
                    color = ColorUtils.fromHex(ThemeColor.ThemeAttrColor.GlobalColorGreyAttr.getHexColor(context))
                    fontSize = "12"
                    fontFamily = "sc_prosper_sans_regular"
                }
            }
            lineColor = "#${ThemeColor.ThemeAttrColor.GlobalColorContrastOppositeLightestAttr.getHexColor(context)}"
            lineWidth = 1.09
            this.categories = categories
        }

        yAxis = YAxisOptions().apply {
            title = TitleOptions().apply {
                // An empty title text hides the y-axis title while keeping the grid lines and
                // labels.
                text = ""
                style = TextStyle2().apply {
                    color = ColorUtils.fromHex(ThemeColor.ThemeAttrColor.GlobalColorGreyAttr.getHexColor(context))
                    fontFamily = "sc_prosper_sans_medium"
                    fontWeight = "400"
                    fontSize = "12"
                }
            }
            gridLineDashStyle = "Dash"
            gridLineColor = "#${ThemeColor.ThemeAttrColor.GlobalColorGreyLighterAttr.getHexColor(context)}"
            gridLineWidth = 0.5
        }


        tooltip = TooltipOptions().apply {
            // Hover tooltips are off, because amounts are shown only through the annotation added
            // by the point click handler.
            isEnabled = false
        }

        options = HighchartsOptions().apply {
            // The qualified receivers are needed because this class has its own chart, title,
            // xAxis, yAxis and tooltip properties with the same names as those on
            // HighchartsOptions; this@apply targets the options object.
            this@apply.chart = this@MoneyOutLineChart.chart
            title = this@MoneyOutLineChart.title
            setXAxis(
                arrayListOf(this@MoneyOutLineChart.xAxis)
            )
            setYAxis(
                arrayListOf(this@MoneyOutLineChart.yAxis)
            )
            this@apply.tooltip = this@MoneyOutLineChart.tooltip
            // getSeries reads context and moneyOutHistories, which the top of init has already
            // assigned; moving this call above those assignments would read uninitialised fields.
            series = this@MoneyOutLineChart.getSeries()
            legend = LegendOptions().apply {
                isEnabled = false
            }
            plotOptions = PlotOptions().apply {
                line = LineOptions().apply {
                    showInLegend = false
                }
                series = SeriesBase().apply {
                    states = StatesOptions().apply {
                        // With inactive opacity 1, the line does not fade when another point or
                        // series is hovered.
                        inactive = InactiveOptions().apply {
                            opacity = 1
                        }
                    }
                    // Without sticky tracking, point events fire only when the pointer or touch is
                    // on a point, not anywhere near the line.
                    stickyTracking = false
                    // Point selection must be allowed for moneyOutSerie.select(true) in the click
                    // handler to apply the select marker state below.
                    allowPointSelect = true
                    // Markers are drawn at radius 5, and the selected point grows to radius 6 and
                    // is filled blue, which marks the month the annotation belongs to.
                    setMarker(MarkerOptions2().apply {
                        radius = 5
                        states = StatesOptions().apply {
                            select = SelectOptions().apply {
                                radius = 6
                                fillColor = ColorUtils.fromHex(ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.getHexColor(context))
                                lineColor = ColorUtils.fromHex(ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.getHexColor(context))
                            }
                        }
                    })

                    // The click handler defers its work with setTimeout 0, so it runs after
                    // Highcharts finishes handling the click. It selects the point, removes any
                    // annotation with id 'annotation' and adds a new one at the same x and y, so
                    // only one label is ever shown. Amounts are rounded with toFixed(2), passed
                    // through Intl.NumberFormat, and padded to two decimals when the locale uses a
                    // dot. For example, 1234.5 becomes "1,234.5" and then "1,234.50", and 1200
                    // becomes "1,200" and then "1,200.00".
                    point = PiePoint().apply {
                        events = ChartEvents().apply {
                            // Shows an annotation with the formatted amount above the clicked point
                            click = HIFunction(
                                """
                        function () {
                            var clickedPoint = this;
                            var index = this.x;
                            setTimeout(function() {
                                var chart = clickedPoint.series.chart;
                                var moneyOutSerie = chart.series[0].data[index];
                                var moneyOut = moneyOutSerie.y;
                                var y =  moneyOut;
                                moneyOutSerie.select(true);
                                var newAnnotation = {
                                    id: 'annotation',
                                    labels: [{ point: { x: index, y: y, xAxis: 0, yAxis: 0 } }],
                                    labelOptions: {
                                    formatter: function() {
                                    function formatNextLine (moneyAmount) {
                                        return moneyAmount && moneyAmount.toString().length >= 14 ? '<br />' : '';
                                    };
                                    function formatNumberWithTwoDecimal (moneyAmount) {
                                        let currencyFormat = new Intl.NumberFormat().format(moneyAmount.toFixed(2));
                                        let splittedArray = currencyFormat.split('.');
                                        if (splittedArray.length === 1) {
                                            return currencyFormat + '.00';
                                        } else {
                                            return splittedArray[1].length === 1 ? currencyFormat + '0' : currencyFormat;
                                        }
                                    };
                                    return '<div dy="1" style="display: block;  text-align: center;">
                                    <span><span style="color:#${ThemeColor.ThemeAttrColor.GlobalTextColorAttr.getHexColor(context)};font-size:12px;font-family:sc_prosper_sans_medium;">' + '${currencySymbol}&nbsp;' + formatNumberWithTwoDecimal(moneyOut) + '</span></span></div>';
                                },
                                    backgroundColor: '#fff',
                                    borderWidth: 0,
                                    shadow: true,
                                    distance: 20,
                                    borderRadius: 10,
                                    borderColor: '#fff',
                                    style: {
                                        cursor: 'default',
                                        color: '#${ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.getHexColor(context)}',
                                        fontSize: '12px',
                                        fontFamily: 'sc_prosper_sans_medium',
                                        whiteSpace: 'nowrap',
                                }
                                },
                                    crop: false,
                                    zIndex: '100'
                                };
                                chart.removeAnnotation('annotation');
                                chart.addAnnotation(newAnnotation);
                            }, 0);
                        }
                        """.replace("\n", "")
                            )
                        }
                    }
                }
            }
            credits = CreditsOptions().apply {
                isEnabled = false
            }
            exporting = ExportingOptions().apply {
                isEnabled = false
            }
        }
        // Points at the nested object's list rather than a copy.
        annotationKeys = AnnotationKeys.annotationKeys
    }

    /**
     * Builds a single series whose points are the raw amounts, in the same order as the categories
     * built in init.
     */
    private fun getSeries(): ArrayList<SeriesBase> {
        return arrayListOf(
            SeriesBase().apply {
                color = ColorUtils.fromHex(ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.getHexColor(context))
                data = ArrayList(moneyOutHistories.map { moneyOutHistory ->
                    moneyOutHistory.amount
                })
            }
        )
    }

    /**
     * Parses a yyyy-MM string with the configured locale and returns the English three-letter
     * month name in upper case, so April becomes APR. A string that fails to parse is replaced by
     * the current time, so its label shows the current month instead of throwing.
     */
    private fun getMonthAsString(month: String): String {
        val formatter = SimpleDateFormat("yyyy-MM", LocaleConfig.current.locale)
        val monthAsLong = try {
            formatter.parse(month)!!.time
        } catch (exception: ParseException) {
            Date().time
        }
        return DateEntity(monthAsLong, "MMM").formatDate(Locale.ENGLISH).uppercase()
    }

    /**
     * A single shared list, reused by every instance through annotationKeys.
     */
    object AnnotationKeys {
        val annotationKeys = arrayListOf("annotations")
    }
}
