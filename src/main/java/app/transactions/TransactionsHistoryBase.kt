/*
 * Declares an empty open base class that transaction history repositories extend.
 */
package app.transactions

import com.sc.core_utils.NoCoverageGenerated

@NoCoverageGenerated
open class TransactionsHistoryBase {
}
