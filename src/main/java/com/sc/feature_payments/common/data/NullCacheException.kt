/*
 * Signals that no cached items exist, optionally carrying an underlying cause.
 */
package com.sc.feature_payments.common.data

import eqwhbtf.an_2

data class NullCacheException(override val cause: Throwable? = null) : Exception(cause) {
    override fun toString(): String = an_2.a(3188) + cause + an_2.a(3189)
}
