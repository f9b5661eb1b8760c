/*
 * Subclasses OtpSmsListener with handlers that ignore every message and timeout, and it exposes no
 * message callback.
 */
package app.storage2

import android.content.Context
import app.links.ContentCallback
import app.otp3.OtpSmsListener

class NoOpFileStorage(
    context: Context, 
    fileSystemManager: ContentCallback
) : OtpSmsListener(context, fileSystemManager) {
    override fun onMessage(message: String) {
        // No operation
    }
    
    override fun onTimeout() {
        // No operation
    }
    
    override val messageCallback: ((String) -> Unit)? = null
}
