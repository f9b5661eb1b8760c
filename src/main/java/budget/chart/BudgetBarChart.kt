/*
 * Builds a Highcharts horizontal bar chart of a budget category's recent monthly spend: one bar
 * per month, labelled with the upper-cased month abbreviation, with the amount printed as a data
 * label pinned to the right edge. amounts is initialised before init runs, because property
 * initialisers and init blocks execute in declaration order, so chartHeight can use its size. init
 * then assembles the chart, axes, plot options and series into options. formatOptions and
 * chartHeight are computed alongside options rather than placed inside it.
 */
package budget.chart

import android.content.Context
import android.graphics.Color
import app.insights.BudgetCategoryEntity
import app.theme.ThemeColor
import chartcolors.ColorUtils
import chartoptions.BarOptions
import chartoptions.ChartEvents
import chartoptions.ChartOptions
import chartoptions.CreditsOptions
import chartoptions.DataLabels
import chartoptions.ExportingOptions
import chartoptions.HighchartsOptions
import chartoptions.LabelsOptions
import chartoptions.LangOptions
import chartoptions.LegendOptions
import chartoptions.PlotOptions
import chartoptions.SeriesBase
import chartoptions.TextStyle2
import chartoptions.TitleOptions
import chartoptions.TooltipOptions
import chartoptions.XAxisOptions
import chartoptions.YAxisOptions
import com.highsoft.highcharts.core.HIFunction
import com.sc.core_model.entities.DateEntity
import java.math.BigDecimal

class BudgetBarChart(
    budgetCategory: BudgetCategoryEntity,
    graphTitle: String,
    context: Context,
) {
    val context: Context
    /**
     * recentSpendHistory is called here and again for the categories, so bar i matches label i
     * only when both calls return the same order.
     */
    val amounts: ArrayList<BigDecimal> = ArrayList(budgetCategory.recentSpendHistory.map {
        it.categorySpend.decimalAmount
    })
    var options: HighchartsOptions
    var annotationKeys: ArrayList<String>
    var formatOptions: LangOptions
    var chartHeight: Float

    init {
        this.context = context

        val categories = ArrayList(budgetCategory.recentSpendHistory.map { masterSpend ->
            DateEntity(masterSpend.month.timeMillis, "MMM").formatDate().uppercase()
        })
        val credits = CreditsOptions().apply {
            this.isEnabled = false
        }
        val exporting = ExportingOptions().apply {
            isEnabled = false
        }
        // Height grows by 20 per bar, minus 7, plus a fixed 86; six bars give 120 - 7 + 36 + 50 =
        // 199.
        this.chartHeight = ((amounts.size * 20) - 7).toFloat() + 36 + 50
        // Gives a comma as the thousands separator that the ",.2f" data-label format draws on; it
        // is exposed as its own field, not set on options.
        this.formatOptions = LangOptions().apply {
            thousandsSep = ","
        }
        val chart = ChartOptions().apply {
            type = "bar"
            // The load handler runs after layout, when plotWidth is known. It moves every data
            // label to 10 units before the plot's right edge with end anchoring, so the amounts
            // line up in one column whatever the bar length. It needs the data labels enabled in
            // plotOptions.
            events = ChartEvents().apply {
                // Right-aligns the data labels at the end of the plot area
                load = HIFunction(
                    """
            function() {
                var plotWidth = this.plotWidth;
                var points = this.series[0].points;
                points.forEach(function(point) {
                    point.dataLabel.attr('x', plotWidth - 10);
                    point.dataLabel.attr('text-anchor', 'end');
                });
            }
            """.replace("\n", "")
                )
            }
        }
        val title = TitleOptions().apply {
            text = graphTitle
            align = "left"
            style = TextStyle2().apply {
                fontFamily = "sc_prosper_sans_medium"
                color = ColorUtils.fromHex(ThemeColor.ThemeAttrColor.GlobalTextColorAttr.getHexColor(context))
                fontSize = "12"
                setHeight(18)
                fontWeight = "500"
            }
        }
        val xAxis = XAxisOptions().apply {
            this.categories = categories
            gridLineWidth = 0
            lineWidth = 0
            labels = LabelsOptions().apply {
                style = TextStyle2().apply {
                    color = ColorUtils.fromHex(ThemeColor.ThemeAttrColor.GlobalColorGreyAttr.getHexColor(context))
                    fontSize = "12"
                    fontFamily = "sc_prosper_sans_medium"
                }
            }
        }
        // With no line, grid or labels, the value axis is invisible, leaving only bars, month
        // labels and amounts.
        val yAxis = YAxisOptions().apply {
            this.title = TitleOptions().apply {
                text = ""
            }
            lineWidth = 0
            gridLineWidth = 0
            labels = LabelsOptions().apply {
                isEnabled = false
            }
        }
        val plotOptions = PlotOptions().apply {
            series = SeriesBase().apply {
                dataLabels = arrayListOf(
                    DataLabels().apply {
                        isEnabled = true
                        color = ColorUtils.fromHex(ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.getHexColor(context))
                        // Prints each value with a thousands separator and two decimals, for
                        // example 1234.5 as 1,234.50.
                        format = "{point.y:,.2f}"
                    }
                )
            }
            bar = BarOptions().apply {
                borderRadius = 2
                pointWidth = 13
                // The lighter blue theme color is split into its red, green and blue channels and
                // drawn at 50% opacity.
                val newColor = ThemeColor.ThemeAttrColor.GlobalColorBlueLighterAttr.resolveColorInt(context)
                color = ColorUtils.fromRgba(
                    Color.red(newColor),
                    Color.green(newColor),
                    Color.blue(newColor),
                    0.5
                )
            }
        }
        val series = arrayListOf(
            SeriesBase().apply {
                type = "bar"
                data = amounts
            }
        )
        val legend = LegendOptions().apply {
            isEnabled = false
        }
        val tooltip = TooltipOptions().apply {
            isEnabled = false
        }

        options = HighchartsOptions().apply {
            this@apply.chart = chart
            this@apply.title = title
            setLegend(
                legend
            )
            // The qualified receivers point the locally built objects at the options object's
            // properties of the same names.
            this@apply.xAxis = arrayListOf(xAxis)
            this@apply.yAxis = arrayListOf(yAxis)
            this@apply.tooltip = tooltip
            this@apply.plotOptions = plotOptions
            this@apply.series = series
            this@apply.credits = credits
            this@apply.exporting = exporting
        }
        // Shares the one list held by the nested AnnotationKeys object with every instance.
        annotationKeys = AnnotationKeys.annotationKeys
    }

    object AnnotationKeys {
        val annotationKeys = arrayListOf("annotations")
    }
}
