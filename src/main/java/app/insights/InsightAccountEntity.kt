/*
 * Describes one bank account for insights; name, description and currency may be null, while every
 * other field is required.
 */
package app.insights

import com.sc.feature_insights.domain.entities.AccountStatusEntity

data class InsightAccountEntity(
    val accountKey: String,
    val bankName: String,
    val name: String?,
    val description: String?,
    val number: String,
    val type: String,
    val currency: String?,
    val status: AccountStatusEntity,
    val accountLabel: String,
)
