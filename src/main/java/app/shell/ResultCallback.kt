/*
 * Callback with a single signal that some work has finished.
 */
package app.shell

interface ResultCallback {
    fun onComplete()
}
