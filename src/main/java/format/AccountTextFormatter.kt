/*
 * Joins a text and a value, the text first, as text.AccountTextFormatter does for the chat screens;
 * the soft-token view models and the CSL manager use it for log lines and routes.
 */
package format

object AccountTextFormatter {
    fun format(first: String?, second: Any?): String = text.AccountTextFormatter.concat(first, second.toString())
}
