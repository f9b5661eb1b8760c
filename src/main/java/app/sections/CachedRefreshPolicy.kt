/*
 * Keeps state between calls. Callers toggle active, ask isNeedsRefresh before loading and call
 * onRefreshed afterwards, since nothing else updates the timestamp.
 */
package app.sections

/**
 * Refresh policy driven by a one-shot override, the active flag and the time
 * since the last refresh.
 *
 * An override of `true` forces the next refresh. An override of `false` skips the
 * next check while the policy is active. Otherwise a refresh is needed when the
 * policy is inactive or more than [maxAgeSeconds] have passed since [onRefreshed].
 */
class CachedRefreshPolicy : RefreshPolicy() {

    /**
     * One-shot override consumed by [isNeedsRefresh]: `true` forces a refresh,
     * `false` skips one while active.
     */
    var forcedValue: Boolean? = null

    /**
     * Last time [onRefreshed] was called.
     */
    var lastRefreshMillis: Long = 0L

    /**
     * Maximum age (in seconds) before a new refresh is requested while active.
     */
    val maxAgeSeconds: Int = 30

    override fun setOverride(override: Boolean) {
        this.forcedValue = override
    }

    override fun isNeedsRefresh(): Boolean {
        // A false override is only consumed while the policy is active; when inactive it stays
        // set, and the check falls through to the time test.
        val skipRequested = forcedValue == false && active
        // Consume the override so it does not carry over to subsequent calls.
        if (skipRequested) {
            forcedValue = null
            return false
        }
        if (forcedValue == true) {
            forcedValue = null
            return true
        }

        val now = System.currentTimeMillis()
        // The limit is 30 * 1000 = 30000 ms: after a refresh at time t, active checks up to
        // t+30000 return false and t+30001 returns true. While lastRefreshMillis is still 0 the
        // age spans the whole epoch, so the first check returns true.
        if (  (now - lastRefreshMillis) <= (maxAgeSeconds * 1000) && active  ) {
            return false
        } else {
            return true
        }
    }

    override fun setActive(active: Boolean) {
        this.active = active
    }

    override fun onRefreshed() {
        lastRefreshMillis = System.currentTimeMillis()
    }
}
