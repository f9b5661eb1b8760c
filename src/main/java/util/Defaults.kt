/*
 * Holds one shared ReleaseToggle instance, constructed with false.
 */
package util

import app.localization.ReleaseToggle

object Defaults {
    val instance = ReleaseToggle(false)
}
