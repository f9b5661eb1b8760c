/*
 * Holds one account's statement delivery settings as an immutable value whose equality and copy
 * are generated from every field.
 */
package app.domain.fields

/**
 * Only accountId and currencyCode are non-null. accountDescription and accountGroup fall back to
 * an empty string when omitted but still accept an explicit null.
 */
data class SubscriptionRequestEntity(
        val paperStatementIndicator: Boolean?,
        val electronicStatementIndicator: Boolean?,
        val accountId: String,
        val currencyCode: String,
        val accountCode: String?,
        val emailAddress: String?,
        val isESaver: Boolean?,
        val emailFlag: Boolean?,
        val paperFlag: Boolean?,
        val statementTypeDesc: String?,
        val deliveryTypeShortDesc: String?,
        val accountType: String?,
        val isManhattanCard: Boolean?,
        val deliveryTypeDesc: String?,
        val accountDescription: String? = "",
        val accessType: Boolean?,
        val statementType: String?,
        val accountGroup: String? = "",
        val jointAccountFlag: Boolean?,
)
