/*
 * What the customer did on an insight card of the transactions list: tapped the card or dismissed it.
 */
package com.sc.feature_portfolio.timeline_transaction

enum class InsightTransactionClickedType {
    CLICKED,
    DISMISS
}
