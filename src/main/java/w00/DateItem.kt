/*
 * A timeline row that carries a date: the raw date text and the pattern it is written in (null
 * when the row has no pattern), which the list reads to group rows by day.
 */
package w00

interface DateItem {
    val date: String
    val dateFormatString: String?
}
