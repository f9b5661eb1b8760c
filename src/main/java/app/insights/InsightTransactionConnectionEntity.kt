/*
 * Pairs a page of transaction edges with cursor state for paging.
 */
package app.insights

data class InsightTransactionConnectionEntity(
    val edges: List<EdgeEntity>,
    val pageInfo: PageInfoEntity
)
