/*
 * Holds one random UUID string, made on first use and reassignable.
 */
package app.network6

import java.util.UUID.randomUUID

object SessionIds {
	@JvmField
	var sessionId = randomUUID().toString()
}
