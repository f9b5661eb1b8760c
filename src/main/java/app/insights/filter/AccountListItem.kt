/*
 * Models rows of an account filter list, which are either category headers or accounts. Each row
 * has display text, a selection flag and a notice message. Because the interface is sealed, a when
 * over rows can cover both cases without an else branch.
 */
package app.insights.filter

sealed interface AccountListItem {
    val showText: String
    val lostOrStolenNoticeMessage: String
    val isSelected: Boolean

    data class Category(
        override val showText: String,
        val type: String,
        override val isSelected: Boolean,
        override val lostOrStolenNoticeMessage: String
    ): AccountListItem

    data class Account(
        val accountKey: String,
        override val showText: String,
        val type: String,
        override val isSelected: Boolean,
        override val lostOrStolenNoticeMessage: String
    ): AccountListItem
}
