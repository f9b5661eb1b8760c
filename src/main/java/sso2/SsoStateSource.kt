/*
 * Declares one call yielding a StateStream of SSO state for the isSsoEnabledChecked flag.
 */
package sso2

import stream.StateStream

interface SsoStateSource {

    fun observeSsoState(isSsoEnabledChecked: Boolean): StateStream

}
