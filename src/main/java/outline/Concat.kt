/*
 * Joins two strings, the first in front (DetailsTabScreen puts a sign in front of a currency code).
 */
package outline

fun concat(first: String, second: String): String = first + second
