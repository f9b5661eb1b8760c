/*
 * Holds two read-only lists of status code strings. GQL-ST-108 appears in both lists, so a lookup
 * in either one matches it.
 */
package app.gql

object GqlStatusCodes {
    val gqlStatusCodesPrimary = listOf(
        "GQL-ST-001",
        "GQL-ST-003",
        "GQL-ST-108",
    )

    val gqlStatusCodesExtended = listOf(
        "GQL-ST-100",
        "GQL-ST-101",
        "GQL-ST-102",
        "GQL-ST-103",
        "GQL-ST-104",
        "GQL-ST-106",
        "GQL-ST-107",
        "GQL-ST-108"
    )
}
