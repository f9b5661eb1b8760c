/*
 * Registers a callback, taking any nullable value, under a string key.
 */
package app.callback

import kotlin.Unit

interface Observer2 {
    fun observe(key: String, observer: (Any?) -> Unit)
}
