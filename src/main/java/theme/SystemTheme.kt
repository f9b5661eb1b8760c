/*
 * The colour theme the system (night mode) is set to.
 */
package theme

enum class SystemTheme { Light, Dark }
