/*
 * Display form of the investment profile's rating, description and status texts. No formatting
 * rule for them is given anywhere, so the text is shown as it is (as formatTitle does).
 */
package formatting

fun String.formatForDisplay(): String = this
