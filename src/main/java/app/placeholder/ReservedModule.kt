/*
 * Declares an empty class with no members or constructor parameters.
 */
package app.placeholder

class ReservedModule
