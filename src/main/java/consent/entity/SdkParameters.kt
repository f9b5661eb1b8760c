/*
 * Connection and locale settings for an SDK, each defaulting to empty or zero.
 */
package consent.entity

data class SdkParameters(
    val accessToken: String = "",
    val domainName: String = "",
    val mepBaseurl: String = "",
    val apiDomain: String = "",
    val language: String = "",
    val timeOut: Long = 0L,
)
