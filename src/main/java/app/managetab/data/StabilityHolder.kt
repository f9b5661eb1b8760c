/*
 * Declares an empty class with no members or behaviour, and suppresses the unused warning.
 */
package app.managetab.data

@Suppress("unused")
class StabilityHolder
