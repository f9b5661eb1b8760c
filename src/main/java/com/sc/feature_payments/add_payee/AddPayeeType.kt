/*
 * The payee types the add-payee dialog offers, each with the payee code whose add flow it opens
 * (handleAddPayee) and the translation key of its option. No file names the keys, so each is the
 * entry's own name.
 */
package com.sc.feature_payments.add_payee

import com.sc.core_model.entities.PayeeCode

enum class AddPayeeType(val payeeCode: PayeeCode) {
    TPPAYEE(PayeeCode.TPPAYEE),
    IBPAYEE(PayeeCode.IBPAYEE),
    DALNOTO(PayeeCode.DALNOTO);

    val translationKey: String get() = name
}
