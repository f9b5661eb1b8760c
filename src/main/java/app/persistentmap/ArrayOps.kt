/*
 * Copy-on-write helpers for flat arrays that keep each key and its value in adjacent slots; every
 * call returns a new array and leaves the input unchanged.
 */
package app.persistentmap

internal object ArrayOps
{
	fun insertPair(array : Array<Any?>, index : Int, key : Any?, value : Any?) : Array<Any?>
	{
		val result : Array<Any?> = arrayOfNulls(array.size + 2)
		array.copyInto(result, 0, 0, index)
		// This shifts the tail right by two, e.g. size 4 and index 2 move slots 2..3 to 4..5.
		array.copyInto(result, index + 2, index, array.size)
		result[index] = key
		result[index + 1] = value
		return result
	}
	
	fun removePair(index : Int, array : Array<Any?>) : Array<Any?>
	{
		val result : Array<Any?> = arrayOfNulls(array.size - 2)
		array.copyInto(result, 0, 0, index)
		array.copyInto(result, index, index + 2, array.size)
		return result
	}
	
	fun removeAt(index : Int, array : Array<Any?>) : Array<Any?>
	{
		val result : Array<Any?> = arrayOfNulls(array.size - 1)
		array.copyInto(result, 0, 0, index)
		array.copyInto(result, index, index + 1, array.size)
		return result
	}
}
