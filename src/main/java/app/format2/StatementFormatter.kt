package app.format2

/** Joins the given pieces in order into one string (the generated toString()s of GraphQL types). */
object StatementFormatter {
    fun concat(vararg parts: Any?): String = parts.joinToString("")
}
