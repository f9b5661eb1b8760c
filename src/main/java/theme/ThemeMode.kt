/*
 * The colour theme the app is shown in.
 */
package theme

enum class ThemeMode { Light, Dark }
