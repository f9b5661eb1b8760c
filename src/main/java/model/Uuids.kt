/*
 * Holds a global mutable string, set once from ResourceTextHelper.resolve on first use.
 */
package model

import db.sqlite.ResourceTextHelper

object Uuids {
	@JvmField
	var uuid:String=ResourceTextHelper.resolve("randomUUID().toString()")
}
