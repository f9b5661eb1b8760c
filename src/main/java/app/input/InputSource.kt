/*
 * Wraps an integer source code without boxing; codes 1 and 2 print as Touch and Keyboard, any
 * other code as Error.
 */
package app.input

import kotlin.jvm.JvmInline

@JvmInline
value class InputSource(val source: Int) {
    override fun toString(): String {
        return when (source) {
            1 -> "Touch"
            2 -> "Keyboard"
            else -> "Error"
        }
    }
}
