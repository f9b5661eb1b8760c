/*
 * Whether an amount is a credit or a debit; Default when the source gives neither.
 */
package com.sc.core_model.entities

enum class CreditDebit {
    Credit,
    Debit,
    Default
}
