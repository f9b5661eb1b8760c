/*
 * Receives a token string; each implementation decides where to keep it.
 */
package app.melvavo

import com.sc.core_utils.NoCoverageGenerated

@NoCoverageGenerated
interface TokenCallback
{
	fun onToken(token: String)
}
