/*
 * Groups payee codes into named payee types for each market, built lazily as shared singletons.
 * Each type pairs a display name, fetched once from StringLookup by a numeric key, with the payee
 * codes it covers. The two lists collect the Jersey and Singapore types for callers that go
 * through every type of a market.
 */
package com.sc.core_model.entities

import crypto.StringLookup

class PayeeTypes {
    companion object {
        val sgPayNowPayee: PayeeType by lazy { PayeeType(name = StringLookup.lookup(6193), code = listOf(PayeeCode.PXPAYEE)) }
        /**
         * sgLocalPayee is the only type that covers two codes.
         */
        val sgLocalPayee: PayeeType by lazy { PayeeType(name = StringLookup.lookup(48206), code =
            listOf(PayeeCode.IBPAYEE, PayeeCode.TPPAYEE)
        ) }
        /**
         * TTPAYEE also belongs to jeInternationalPayee and placeHolderPayee, so a payee code alone
         * does not pick out one type.
         */
        val sgInternationalPayee: PayeeType by lazy { PayeeType(name = StringLookup.lookup(2609), code = listOf(
            PayeeCode.TTPAYEE)) }
        val sgBeltaTro: PayeeType by lazy { PayeeType(name = StringLookup.lookup(32995), code = listOf(PayeeCode.CARDPAYEE)) }
        val sgBiller: PayeeType by lazy { PayeeType(name = StringLookup.lookup(40781), code = listOf(PayeeCode.DALNOTO)) }
        val ukSterlingPayee: PayeeType by lazy { PayeeType(name = StringLookup.lookup(13640), code = listOf(PayeeCode.SLPAYEE)) }
        val jeInternationalPayee: PayeeType by lazy { PayeeType(name = StringLookup.lookup(2617), code = listOf(PayeeCode.TTPAYEE)) }
        val placeHolderPayee: PayeeType by lazy { PayeeType(name = StringLookup.lookup(36318), code = listOf(PayeeCode.TTPAYEE)) }
        /**
         * placeHolderPayee is in neither list.
         */
        val allJEPayeeTypes: List<PayeeType> by lazy { listOf(jeInternationalPayee, ukSterlingPayee) }
        val allSGPayeeTypes: List<PayeeType> by lazy { listOf(sgPayNowPayee, sgLocalPayee, sgInternationalPayee, sgBeltaTro, sgBiller) }
        val SUPPORTED_TYPES: List<String> by lazy { allSGPayeeTypes.flatMap { it.code }.map { it.name } }
    }
}
