/*
 * The intro slides' stored switch: while enabled, leaving the slides resets it and goes to Login.
 */
package prefs

interface IntroSlidesPreferences {
    val isEnabled: Boolean
    fun resetState()
}
