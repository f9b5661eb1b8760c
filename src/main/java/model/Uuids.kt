/*
 * Holds a global mutable string, set once to a random UUID on first use.
 */
package model

import java.util.UUID

object Uuids {
	@JvmField
	var uuid:String=UUID.randomUUID().toString()
}
