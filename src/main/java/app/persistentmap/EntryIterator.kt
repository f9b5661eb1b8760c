/*
 * Returns each key and value as a MapEntry tied to the parent MapIterator.
 */
package app.persistentmap

internal class EntryIterator<K, V>(val parentIterator : MapIterator<K, V>) : PersistentIterator<K, V, MapEntry<K, V>>()
{
	override fun next() : MapEntry<K, V>
	{
		index += 2
		return MapEntry(parentIterator, buffer[index - 2] as K, buffer[index - 1] as V)
	}
}
