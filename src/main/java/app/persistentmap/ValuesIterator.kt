/*
 * Gives NodeIterator a MAX_DEPTH-sized array of ValueIterator instances, so it yields values.
 */
package app.persistentmap

private const val MAX_DEPTH = 8

internal class ValuesIterator<K, V>(node : PersistentNode<K, V>) :
	NodeIterator<K, V, V>(node, Array<PersistentIterator<K, V, V>>(MAX_DEPTH)
	{
		ValueIterator()
	})
