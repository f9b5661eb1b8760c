/*
 * The toString helper of the generated fragments (ItemFragment, DashboardData): the value between
 * a leading and a trailing text, as the fragments' other toStrings concatenate them.
 */
package app.graphql.writers

object TemplateFormatter {
    fun format(prefix: String, value: Any?, suffix: String): String = prefix + value + suffix
}

// ItemFragment's Amount holders name the same helper FragmentStringFormatter.
typealias FragmentStringFormatter = TemplateFormatter
