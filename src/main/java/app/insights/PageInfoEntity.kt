/*
 * Holds cursor paging state; endCursor may be null when no cursor is given.
 */
package app.insights

data class PageInfoEntity(
    val hasNextPage: Boolean,
    val endCursor: String?,
)
