/*
 * Single-method callback receiving a key with a possibly null value.
 */
package app.session3

fun interface ValueCallback2 {
    fun onKeyValue(key: String, value: String?)
}
