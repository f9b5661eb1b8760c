/*
 * Holds one verification outcome; retCode defaults to null.
 */
package app.drabelio

data class DrabelioResult(
    val success: Boolean,
    val retCode: String? = null
)
