/*
 * Subclasses supply both bounds; nothing here checks their order.
 */
package app.lottie.state

/** A range of progress between a start and an end value. */
abstract class ProgressRange {
    abstract val start: Float
    abstract val end: Float
}
