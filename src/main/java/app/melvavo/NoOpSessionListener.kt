/*
 * Implements NetworkCallbacks with empty handlers, so every callback request and response is
 * ignored.
 */
package app.melvavo

import app.session3.NetworkCallbacks
import okhttp3.Request
import okhttp3.Response

class NoOpSessionListener : NetworkCallbacks
{
	override fun addCallback(request : Request.Builder)
	{
	}
	
	private val listeners = HashMap<Any, Any>()
	override fun handleRequest(response : Response) {
	}
}
