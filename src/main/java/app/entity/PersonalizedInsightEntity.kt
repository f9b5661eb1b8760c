/*
 * Immutable record of an insight's display text and its notification id.
 */
package app.entity

data class PersonalizedInsightEntity(
        val displayTitle: String,
        val displaySubTitle: String,
        val notificationId: String
)
