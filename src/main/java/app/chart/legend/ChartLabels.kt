/*
 * Fixed legend entries that pair display text, possibly holding HTML bold tags, with hex colours.
 */
package app.chart.legend

object ChartLabels {

    @JvmField
    val INVESTMENTS = Pair("Investments", "#4F75FF")
    @JvmField
    val DEPOSITS = Pair("Deposits", "#1ABF67")
    @JvmField
    val INVESTMENTS_BY_ASSET_CLASS = Pair("Investments <b>by Asset Class</b>", "#D247F4")
}
