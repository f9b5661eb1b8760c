/*
 * Implements NetworkCallbacks with empty handlers, so every callback request and response is
 * ignored.
 */
package app.melvavo

import app.session3.NetworkCallbacks
import ke0.c0_2
import ke0.x_2

class NoOpSessionListener : NetworkCallbacks
{
	override fun addCallback(request : x_2.a_2)
	{
	}
	
	private val listeners = HashMap<Any, Any>()
	override fun handleRequest(response : c0_2) {
	}
}
