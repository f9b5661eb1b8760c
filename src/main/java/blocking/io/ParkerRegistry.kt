/*
 * Per-thread Parker override, falling back to LockSupportParker when none is set.
 */
package blocking.io

internal val parkerLocal = ThreadLocal<Parker<Thread>>()

internal fun getParkingImpl(): Parker<Thread> = parkerLocal.get() ?: LockSupportParker
