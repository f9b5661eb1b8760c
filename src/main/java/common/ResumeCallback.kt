/*
 * Run once when the next activity is resumed.
 */
package common

fun interface ResumeCallback {
    fun onResumed()
}
