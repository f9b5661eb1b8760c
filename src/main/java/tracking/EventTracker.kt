/*
 * Records that a login succeeded (BSOILoginHandler calls track once the session has started). The
 * country app registers NoOpTracker (CountryAppModuleKt), which adds nothing to this.
 */
package tracking

interface EventTracker {
    fun track() {}
}
