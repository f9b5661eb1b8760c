/*
 * Implements LinkClickListener by ignoring every clicked link URL.
 */
package deeplink.stubs

import app.richtext.LinkClickListener

class NoOpDeepLinkUrlNavigator : LinkClickListener {
    override fun onLinkClick(deepLinkUrl: String) {
        // Do nothing
    }
}
