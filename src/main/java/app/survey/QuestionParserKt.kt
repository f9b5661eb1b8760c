/*
 * Turns a string such as "rating_star" into a question, setting its variant from the part after
 * the first underscore.
 */
package app.survey

fun parse(questionType: String): Question2? {
    val tokens = questionType.split("_")

    if (tokens.isEmpty()) return null
    return createQuestion(tokens[0]).apply {
        // Parts after the second are dropped, so "text_a_b" gives variant "a"; an unknown type
        // gives null.
        if (tokens.size > 1) this?.variant = tokens[1]
    }
}

fun createQuestion(questionType: String?): Question2? {
    return when(questionType){
        "text" -> Question2.TextQuestion()
        "checkbox" -> Question2.CheckboxQuestion()
        "rating" -> Question2.RatingQuestion()
        else -> null
    }
}
