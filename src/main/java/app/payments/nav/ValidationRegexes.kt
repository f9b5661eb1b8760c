package app.payments.nav

import kotlin.text.Regex

/**
 * Field-level validation patterns.
 */
internal object ValidationRegexes {
    /** Allowed characters in names — alphanumeric plus common punctuation. */
    val allowedNameRegex = Regex("^[a-zA-Z0-9&()/@'*\", .-]+$")

    /** Matches one or more digits. */
    val digitsRegex = Regex("\\d+")
}
