/*
 * Holds one SecureRandom instance, shared process-wide through the companion object.
 */
package app.ui

import java.security.SecureRandom

class RandomTokens {
    companion object {
        val random = SecureRandom()
    }
}
