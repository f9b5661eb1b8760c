/*
 * Stand-in for the Vasco device-binding SDK's fingerprint request (vendor SDK, served by no
 * registry): the salt and the context a fingerprint is made for. isLocal is set by the caller;
 * the stand-in keeps it but does not change the fingerprint for it.
 */
package fingerprint

import android.content.Context

class FlowBinderDetailFragment(val salt: String, val context: Context) {
    var isLocal: Boolean = false
}
