/*
 * Single-method contract that decides whether a given string passes a test.
 */
package app.common

interface StringPredicate {
    fun test(value: String): Boolean
}
