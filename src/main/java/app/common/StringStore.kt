/*
 * Single process-wide mutable string shared by every reader and writer of StringStore.value.
 */
package app.common

object StringStore {
    var value: String = String()
}
