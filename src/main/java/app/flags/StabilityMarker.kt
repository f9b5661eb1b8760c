/*
 * Holds one process-wide mutable flag that starts as false until something sets it.
 */
package app.flags

public object StabilityMarker {
    @JvmField
    public var initialized: Boolean = false
}
