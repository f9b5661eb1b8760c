/*
 * Called once when MainApplication's companion is loaded, so that the hidden-string accessor is
 * ready before any start-up code asks it for a string. The accessor holds no table, so making
 * sure it is loaded means initialising the StringLookup object.
 */
package crypto

object ResponseBuilder {
    @JvmStatic
    fun ensureLoaded() {
        StringLookup
    }
}
