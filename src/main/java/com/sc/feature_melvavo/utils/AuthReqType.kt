/*
 * Authorization level of an out-of-band request: a login approval or a transaction signing.
 */
package com.sc.feature_melvavo.utils

enum class AuthReqType {
    TWO_FACTOR,
    TRANSACTION_SIGNING,
}
