/*
 * An immutable toggle value that stays off unless it is constructed with enabled set to true.
 */
package app.localization

data class ReleaseToggle(val enabled: Boolean = false)
