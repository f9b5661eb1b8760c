/*
 * Kinds of out-of-band transaction requests; OOBValidateActivity reads one by name from the
 * launching intent.
 */
package com.sc.feature_melvavo.ui.outOfBand.primary

enum class TransactionType {
    PAYMENT_TRANSACTION,
    CEMS_TRANSACTION,
    CCMS_TRANSACTION,
    HR_TRANSACTIONS,
}
