/*
 * Wraps a lambda that decides, each time it is invoked, whether a condition holds.
 */
package app.ui

class ConditionRule(
    val isConditionMatched: () -> Boolean
)
