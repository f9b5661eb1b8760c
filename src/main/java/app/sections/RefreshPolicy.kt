/*
 * Base for refresh policies. Callers set the active flag, may set a one-shot override, ask whether
 * a refresh is due, and then report the refresh through onRefreshed.
 */
package app.sections

/**
 * Decides when a screen's data needs to be refreshed.
 */
abstract class RefreshPolicy {

    /**
     * Whether the screen is active; set through [setActive].
     */
    @JvmField
    var active: Boolean = false

    /**
     * Open so subclasses can react to the change; the base version only stores the flag in the
     * public field.
     */
    open fun setActive(active: Boolean) {
        this.active = active
    }

    /**
     * Sets a one-shot override for the next [isNeedsRefresh] call.
     */
    abstract fun setOverride(override: Boolean)

    /**
     * Returns `true` when the data should be refreshed.
     */
    abstract fun isNeedsRefresh(): Boolean

    /**
     * Hook for recording a refresh; does nothing by default.
     * Implementations may record an internal marker (for example, current timestamp).
     */
    open fun onRefreshed() { }
}
