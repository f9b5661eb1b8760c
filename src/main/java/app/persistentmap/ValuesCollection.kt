/*
 * Presents a PersistentMap's values as a read-only collection, with membership and size delegated
 * to the map.
 */
package app.persistentmap

internal class ValuesCollection<K, V>(val map: PersistentMap<K, V>) : AbstractCollection<V>()
{
	override fun contains(element : V) : Boolean = map.containsValue(element)
	override val size : Int get() = map.size
	
	override fun iterator() : Iterator<V>
	{
		val keysIterator : ValuesIterator<K, V> = ValuesIterator(map.root)
		return keysIterator
	}
}
