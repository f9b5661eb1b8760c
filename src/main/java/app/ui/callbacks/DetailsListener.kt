/*
 * Single callback that delivers an input string together with an accompanying data string.
 */
package app.ui.callbacks

interface DetailsListener {
    fun onDetailsEntered(data: String, input: String)
}
