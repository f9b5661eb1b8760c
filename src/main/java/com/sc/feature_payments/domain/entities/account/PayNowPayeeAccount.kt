/*
 * Written from its callers (no file declared it): the PayNow payee's account, of which the callers
 * use only the proxy types a PayNow payee is addressed by, each with the translation key of its
 * label (named by no file: the entry's own name).
 */
package com.sc.feature_payments.domain.entities.account

class PayNowPayeeAccount {
    enum class ProxyType {
        MOBILE, VPA, UNKNOWN;

        val translationKey1: String get() = name
    }
}
