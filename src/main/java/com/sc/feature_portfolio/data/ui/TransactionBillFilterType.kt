/*
 * The bill filter of a card's transaction list: every transaction, billed ones (with a statement
 * date) or unbilled ones.
 */
package com.sc.feature_portfolio.data.ui

enum class TransactionBillFilterType {
    ALL,
    Billed,
    UnBilled,
}
