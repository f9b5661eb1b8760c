/*
 * Turns one chart point into tooltip HTML. The formatter implements j_2's a, calls the given a_2's
 * a with the keys "point.name", "point.currency" and "y", and concatenates labels, colour-styled
 * spans and the stored amount and percentage.
 */
package portfolio.wealthlending

import com.highsoft.highcharts.core.HIChartContext
import com.highsoft.highcharts.core.HIFunctionInterface
import com.sc.core_model.entities.MoneyEntity

// Builds the HTML tooltip text shown for a point of the wealth lending chart.
class WealthLendingTooltipFormatter(
    val xAxisThirdColumnHaveUtilisedLabel: String,
    val xAxisThirdColumnYouCanUtiliseLabel: String,
    val showZeroAmount: Boolean,
    val textColorHex: String,
    val amount: MoneyEntity,
    val showUtilisedPercentage: Boolean,
    val loanUtilisedPercentage: String
) : HIFunctionInterface<HIChartContext, String> {
    override fun apply(context: HIChartContext): String {
        // Either third-column label selects the stored-amount text, and both labels give identical
        // output. Any other point gets its own name, currency and y value, and the name result is
        // cast to String, which throws if it is not one.
        return if (context.getProperty("point.name") == xAxisThirdColumnHaveUtilisedLabel ||
            context.getProperty("point.name") == xAxisThirdColumnYouCanUtiliseLabel
        ) {
            // showZeroAmount takes precedence over showUtilisedPercentage and prints the currency
            // code with a literal 0 instead of the amount.
            if (showZeroAmount) {
                xAxisThirdColumnHaveUtilisedLabel + " <br/> <span style=\"color:" +
                        textColorHex + ";weight:500 \">" + amount.currencyCode + " 0 </span>"
            } else {
                if (showUtilisedPercentage) {
                    // Here the percentage is shown in red after the amount, e.g. amount and
                    // "(45%)" for loanUtilisedPercentage "45".
                    xAxisThirdColumnHaveUtilisedLabel + " <br/> <span style=\"color:" +
                            textColorHex + ";weight:500 \">" + amount.currencyAmount +
                            " </span>" + "<span style=\"color:#D0021B;weight:500 \">(" + loanUtilisedPercentage + "%)</span>"
                } else {
                    // Without the percentage flag, both labels are stacked with the same
                    // currencyAmount and a light grey divider between them. The lower line still
                    // appends the percentage, uncoloured.
                    xAxisThirdColumnYouCanUtiliseLabel + "<br/>" +
                            " <span style=\"color:" + textColorHex + ";weight:500 \">" + amount.currencyAmount + "</span>" +
                            "<div style=\"margin:3px;border-bottom:1px solid #EEEEEE \"></div>" +
                            xAxisThirdColumnHaveUtilisedLabel + "<br/>" +
                            " <span style=\"color:" + textColorHex + ";weight:500 \">" + amount.currencyAmount +
                            " (" + loanUtilisedPercentage + "%)</span>"
                }
            }
        } else {
            (context.getProperty("point.name") as String) +
                    "<br/><span style=\"color:" + textColorHex + ";weight:500 \">" + context.getProperty("point.currency") + " " + context.getProperty("y") + "</span><br/>"
        }
    }
}
