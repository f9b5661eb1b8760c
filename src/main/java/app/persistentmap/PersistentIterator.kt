/*
 * Cursor over a flat buffer; it has more while index is below limit.
 */
package app.persistentmap

abstract class PersistentIterator<K, V, T> : Iterator<T>
{
	var limit = 0
	var index = 0
	var buffer : Array<Any?> = PersistentNode.EMPTY.buffer
	final override fun hasNext() : Boolean = index < limit
}
