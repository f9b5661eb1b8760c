/*
 * Maps a membership name to the key string paired with it, matching case-insensitively against
 * five fixed tier names.
 */
package app.carousel

object MembershipTiers {
    val blueTier = "blue" to "invest.fxMembership.blue"
    val greenTier = "green" to "invest.fxMembership.green"
    val silverTier = "silver" to "invest.fxMembership.silver"
    val goldTier = "gold" to "invest.fxMembership.gold"
    val platinumTier = "platinum" to "invest.fxMembership.platinum"

    /**
     * The name is lowercased first, so "Gold" returns the gold key. An unknown or empty name
     * returns an empty string.
     */
    fun getTierKey(membershipName: String): String =
        when (membershipName.lowercase()) {
            blueTier.first -> blueTier.second
            greenTier.first -> greenTier.second
            silverTier.first -> silverTier.second
            goldTier.first -> goldTier.second
            platinumTier.first -> platinumTier.second
            else -> ""
        }
}
