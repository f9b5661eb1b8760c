/*
 * What BSOIAuthProvider resets about the device when a session is refreshed or ends (the only
 * caller: refreshSession calls reset before it clears the session stores). No class in the tree
 * implements it and no module binds it, so that lookup fails until one does.
 */
package device

interface DeviceRegistry {
    fun reset()
}
