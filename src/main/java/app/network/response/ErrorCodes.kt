/*
 * Holds fixed lists of status and security error codes, two-digit code groups and one file
 * extension, kept as shared constants for other code to read.
 */
package app.network.response

object ErrorCodes {
    val gqlStatusCodes = listOf(
        "GQL-ST-100",
        "GQL-ST-101",
        "GQL-ST-102",
        "GQL-ST-103",
        "GQL-ST-104",
        "GQL-ST-106",
        "GQL-ST-107",
        "GQL-ST-108"
    )
    val cslSecurityCodes = listOf(
        "CSL-SEC-501",
        "CSL-SEC-502",
        "CSL-SEC-503",
        "CSL-STOKEN-503",
        "CSL-SEC-504",
        "CSL-SEC-507",
        "CSL-SEC-508",
        "CSL-SEC-516"
    )
    /**
     * GQL-ST-108 also appears in gqlStatusCodes, so a code checked against both lists matches
     * both.
     */
    val gqlRecoverableCodes = listOf("GQL-ST-001", "GQL-ST-003", "GQL-ST-108")
    val codeGroup01 = listOf("01", "08")
    val codeGroup02 = listOf("02", "09")
    val codeGroup03 = listOf("03", "10")
    val codeGroup04 = listOf("04")
    val svgExtension = ".svg"
}
