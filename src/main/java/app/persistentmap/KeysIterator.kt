/*
 * Returns the key slot of each key/value pair and advances index by two.
 */
package app.persistentmap

internal class KeysIterator<K, V> : PersistentIterator<K, V, K>()
{
	override fun next() : K
	{
		index += 2
		return buffer[index - 2] as K
	}
}
