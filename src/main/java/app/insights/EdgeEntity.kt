/*
 * Wraps a single transaction as the node of an edge.
 */
package app.insights

import com.sc.core_model.entities.TransactionEntity

data class EdgeEntity(
    val node: TransactionEntity
)
