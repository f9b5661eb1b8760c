/*
 * Exposes items as a Sequence; by default count walks the whole sequence on every read.
 */
package app.sequence

interface SequenceSource<T> {
	val items: Sequence<T>
	val count: Int
		get() = items.count()
}
