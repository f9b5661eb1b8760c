/*
 * Question kinds that may carry a variant.
 */
package app.survey

sealed class Question2(val type: String) {
    var variant: String? = null

    /**
     * For example, type "rating" with variant "5" gives "rating_5".
     */
    val key: String get() = if (variant.isNullOrEmpty()) type else "${type}_$variant"

    class TextQuestion : Question2("text")
    class CheckboxQuestion : Question2("checkbox")
    class RatingQuestion : Question2("rating")
}
