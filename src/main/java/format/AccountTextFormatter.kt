/*
 * Fills a template's format specifiers with the given values (String.format), as the soft-token
 * view models and the CSL manager use it for log lines and routes.
 */
package format

object AccountTextFormatter {
    fun format(template: String, vararg args: Any?): String = String.format(template, *args)
}
