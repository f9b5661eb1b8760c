/*
 * A TargetDelegate singleton that adds no behavior of its own.
 */
package memory.cache

object NoOpBitmapPool : TargetDelegate()
