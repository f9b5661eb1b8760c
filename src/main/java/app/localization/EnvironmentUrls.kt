/*
 * Pairs environment names with base URLs and picks a base URL for a given name. Names are compared
 * lowercased with Locale.ROOT, and unrecognised names fall back to otherUrl.
 */
package app.localization

import java.util.Locale

object EnvironmentUrls {

    /**
     * Each pair holds the name first and the base URL second, and some names repeat.
     */
    val sitUrl: Pair<String, String> = Pair("sit", "https://sit.bank.example")
    val uatUrl: Pair<String, String> = Pair("uat", "https://uat.bank.example")
    val oatUrl: Pair<String, String> = Pair("staging", "https://oat.bank.example")
    val ptUrl: Pair<String, String> = Pair("pilot", "https://pt.bank.example")
    val pilotRetailUrl: Pair<String, String> = Pair("pilot", "https://retail.bank.example")
    val stagingRetailUrl: Pair<String, String> = Pair("staging", "https://retail.bank.example")
    val mockUrl: Pair<String, String> = Pair("mock", "https://retail.bank.example")
    val prodUrl: Pair<String, String> = Pair("prod", "https://retail.bank.example")
    val otherUrl: Pair<String, String> = Pair("other", "https://retail.bank.example")

    /**
     * The first matching branch wins: "Pilot" gives ptUrl.second, "STAGING" gives oatUrl.second
     * and "qa" gives otherUrl.second.
     */
    fun baseUrlFor(environment: String): String =
        when (environment.lowercase(Locale.ROOT)) {
            sitUrl.first -> sitUrl.second
            mockUrl.first -> mockUrl.second
            uatUrl.first -> uatUrl.second
            oatUrl.first -> oatUrl.second
            ptUrl.first -> ptUrl.second
            pilotRetailUrl.first -> pilotRetailUrl.second
            prodUrl.first -> prodUrl.second
            else -> otherUrl.second
        }
}
