/*
 * Where a transaction validation was started from; its name is the "from" argument of the
 * notice-verify screen and the fragment-result key the starting screen listens on.
 */
package com.sc.connectivity.authentication

enum class ValidationTransactionFrom {
    VALIDATION_TRANSACTION
}
