/*
 * Adds nothing to LinkMovementMethod, so it behaves exactly like the platform's link handling.
 */
package app.links

import android.text.method.LinkMovementMethod

class SafeLinkMovementMethod : LinkMovementMethod()
