/*
 * Returns the value slot of each key/value pair and advances index by two.
 */
package app.persistentmap

internal class ValueIterator<K, V> : PersistentIterator<K, V, V>()
{
	override fun next() : V
	{
		index += 2
		return buffer[index - 1] as V
	}
}
