/*
 * A value put into an analytics event's parameters (the manage tab's header title and product
 * type); passed on as given, as the neighbouring formatters do.
 */
package formatting

object AnalyticsValueFormatter {
    fun format(value: String): String = value
}
