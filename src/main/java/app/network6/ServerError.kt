/*
 * Holds one server-reported error: its message, path and locations. Equality and hashing use all
 * three fields, and toString prints each location as "first:second".
 */
package app.network6

import kotlin.Pair

class ServerError internal constructor(
	val message: String?,
	val path: String?,
	val locations: List<Pair<Long, Long>>?
) {
	override fun toString() = "$message at ${locations?.map { "${it.first}:${it.second}" }}"
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ServerError) return false
		if (message != other.message) return false
		if (locations != other.locations) return false
		if (path != other.path) return false

		
		return true
	}
	
	/**
	 * Uses the usual multiply-by-31 scheme, with a null field counting as 0, so it agrees with
	 * equals, where two nulls match.
	 */
	override fun hashCode(): Int {
		var result = message?.hashCode() ?: 0
		result = 31 * result + (locations?.hashCode() ?: 0)
		result = 31 * result + (path?.hashCode() ?: 0)
		return result
	}
}
