/*
 * Codes of the payee kinds a PayeeType groups.
 */
package com.sc.core_model.entities

enum class PayeeCode {
    PXPAYEE,
    IBPAYEE,
    TPPAYEE,
    TTPAYEE,
    DALNOTO,
    CARDPAYEE,
    SLPAYEE
}
