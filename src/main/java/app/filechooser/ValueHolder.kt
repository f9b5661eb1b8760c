/*
 * Wraps a value together with a mutable consumed flag that starts false.
 */
package app.filechooser

class ValueHolder<T>(val value: T) {
    var consumed = false
}
