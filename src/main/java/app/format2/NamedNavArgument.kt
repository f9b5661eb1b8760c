package app.format2

import androidx.navigation.NavArgument

/**
 * Represents a named argument.
 *
 * @param name The name of the argument.
 * @param argument The argument.
 */
public class NamedNavArgument(
    public val name: String,
    public val argument: NavArgument
)
