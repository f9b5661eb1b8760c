/*
 * Records that a login succeeded (BSOILoginHandler calls track once the session has started).
 */
package tracking

interface EventTracker {
    fun track()
}
