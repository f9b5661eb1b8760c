/*
 * What BSOIAuthProvider resets about the device when a session is refreshed or ends (the only
 * caller: refreshSession calls reset before it clears the session stores). The device-profiling
 * session handler (app.tmx2.TmxSessionHandler, the one TmxSessionHolder holds) is one: its reset
 * clears the profiling SDK's registrations.
 */
package device

interface DeviceRegistry {
    fun reset()
}
