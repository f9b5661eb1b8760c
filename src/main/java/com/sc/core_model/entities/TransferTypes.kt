/*
 * Defines a fixed catalogue of TransferType descriptors and groups them into per-region lists.
 * Each descriptor is a lazily built singleton. It combines looked-up label and chip strings with a
 * TransferCode, the allowed transfer modes, source and sometimes target eligibility roles, flags
 * and screen content tags. The three list properties only reference these singletons, so reading a
 * list forces each member it names to be built on first access. Entries that are in no list, such
 * as the hk ones, are reached only by reading their own property.
 */
package com.sc.core_model.entities

import app.i18n.Translations
import crypto.StringLookup

/**
 * The class holds no instance state; everything lives in its companion object, so callers read
 * TransferTypes.someName without constructing anything.
 */
class TransferTypes {

    /**
     * Every property here uses Kotlin's lazy delegate in its default synchronized mode. Each value
     * is therefore built at most once, even under concurrent first access, and the same instance
     * is returned on every later read. Because the lookups run inside the initializers, the label
     * and chip strings are captured at that first read and are not refreshed afterwards.
     */
    companion object {

        /**
         * Default grouping of two entries. listOf keeps the written order, so anything iterating
         * this list sees the own account transfer before the credit card payment. Each element is
         * the same instance returned by its own property, not a copy.
         */
        val allDefaultTransferTypes: List<TransferType> by lazy {
            listOf(
                // own account transfer
                ownAccountTransfer,
                // credit card payment
                creditCardPayment
            )
        }

        /**
         * Grouping with a JE prefix and three entries. Like the other lists, it is itself lazy and
         * is built once from whatever the member properties return on first read.
         */
        val allJETransferTypes: List<TransferType> by lazy {
            listOf(
                // own account transfer
                jeOwnAccountTransfer,
                // uk sterling
                ukSterling,
                // international transfer
                jeInternationalTransfer
            )
        }

        /**
         * Largest grouping, with seven entries in the written order. sgPayNowTransfer is the only
         * member that takes frequenciesForOthers rather than frequencies. sgCreditCardPayment is
         * the only member that offers two transfer modes.
         */
        val allSGTransferTypes: List<TransferType> by lazy {
            listOf(
                sgOwnAccountTransfer,
                sgPayNowTransfer,
                // sg local transfer
                sgLocalTransfer,
                // qr transfer
                sgQRTransfer,
                // credit card payment
                sgCreditCardPayment,
                // international transfer
                sgInternationalTransfer,
                // bill payment
                sgBillPayment
            )
        }

        /**
         * Card payment made by transferring into a CreditCard product. Its source uses
         * ProductEligibleRoles.DEFAULT rather than one of the ELIGIBLE_FOR roles used elsewhere.
         * It passes no frequencies, so that field takes the TransferType constructor default.
         */
        val creditCardPayment: TransferType by lazy {
            TransferType(
                label = StringLookup.lookup(48003),
                code = TransferCode.SCCRDPYMT,
                chipValue = StringLookup.lookup(48004),
                transferModes = listOf(
                    // credit card payment
                    TransferMode.Transfer(listOf(ProductTypeName.CreditCard))
                ),
                sourceProductEligibilityRoles = ProductEligibleRoles.DEFAULT,
                isIntraGroupTransfer = false,
                isCardPayment = true,
                isInternationalTransfer = false,
                screenContentTags = arrayListOf(StaticLinks.READ_NOTE),
            )
        }

        /**
         * Unlike most entries, its label is passed through Translations.translate with the fixed
         * arguments 6, null and null instead of being used straight from StringLookup. Apart from
         * the label and chip strings, every field matches creditCardPayment, including the
         * SCCRDPYMT code and the CreditCard transfer mode.
         */
        val hkQRCash: TransferType by lazy {
            TransferType(
                label = Translations.translate(6, StringLookup.lookup(25682), null, null),
                code = TransferCode.SCCRDPYMT,
                chipValue = StringLookup.lookup(25683),
                transferModes = listOf(
                    TransferMode.Transfer(listOf(ProductTypeName.CreditCard))
                ),
                sourceProductEligibilityRoles = ProductEligibleRoles.DEFAULT,
                isIntraGroupTransfer = false,
                isCardPayment = true,
                isInternationalTransfer = false,
                screenContentTags = arrayListOf(StaticLinks.READ_NOTE),
            )
        }

        /**
         * Built the same way as hkQRCash, with a translated label and its own chip string; every
         * other field is identical. It is not part of any list above.
         */
        val hkScPay: TransferType by lazy {
            TransferType(
                label = Translations.translate(6, StringLookup.lookup(19157), null, null),
                code = TransferCode.SCCRDPYMT,
                chipValue = StringLookup.lookup(19158),
                transferModes = listOf(
                    TransferMode.Transfer(listOf(ProductTypeName.CreditCard))
                ),
                sourceProductEligibilityRoles = ProductEligibleRoles.DEFAULT,
                isIntraGroupTransfer = false,
                isCardPayment = true,
                isInternationalTransfer = false,
                screenContentTags = arrayListOf(StaticLinks.READ_NOTE),
            )
        }

        /**
         * Same shape as hkQRCash and hkScPay, with only the two looked-up strings differing. A
         * change to the shared fields must therefore be repeated in all three entries.
         */
        val hkTopUpMobileWallet: TransferType by lazy {
            TransferType(
                label = Translations.translate(6, StringLookup.lookup(816), null, null),
                code = TransferCode.SCCRDPYMT,
                chipValue = StringLookup.lookup(817),
                transferModes = listOf(
                    TransferMode.Transfer(listOf(ProductTypeName.CreditCard))
                ),
                sourceProductEligibilityRoles = ProductEligibleRoles.DEFAULT,
                isIntraGroupTransfer = false,
                isCardPayment = true,
                isInternationalTransfer = false,
                screenContentTags = arrayListOf(StaticLinks.READ_NOTE),
            )
        }

        /**
         * Payment-mode entry whose payee comes from PayeeTypes.jeInternationalPayee, with source
         * accounts filtered by ELIGIBLE_FOR_TT_DR. It is one of two entries that set
         * isInternationalTransfer to true. Its tags are FX_RATE, READ_NOTE and TNC_CHECKBOX, in
         * that order.
         */
        val jeInternationalTransfer: TransferType by lazy {
            TransferType(
                label = StringLookup.lookup(37279),
                code = TransferCode.TTFT,
                chipValue = StringLookup.lookup(37280),
                transferModes = listOf(
                    // international transfer
                    TransferMode.Payment(PayeeTypes.jeInternationalPayee)
                ),
                sourceProductEligibilityRoles = ProductEligibleRoles.ELIGIBLE_FOR_TT_DR,
                screenContentTags = arrayListOf(StaticLinks.FX_RATE, StaticLinks.READ_NOTE, StaticLinks.TNC_CHECKBOX),
                isCardPayment = true,
                isInternationalTransfer = true,
                frequencies = frequencies
            )
        }

        /**
         * Differs from ownAccountTransfer in three ways. It allows both Casa and GlobalAccount as
         * targets. It tags FX_RATE and TNC_CHECKBOX instead of READ_NOTE. It also passes
         * frequencies.
         */
        val jeOwnAccountTransfer: TransferType by lazy {
            TransferType(
                label = StringLookup.lookup(46839),
                code = TransferCode.OAFT,
                chipValue = StringLookup.lookup(46840),
                transferModes = listOf(
                    // account transfer
                    TransferMode.Transfer(listOf(ProductTypeName.Casa, ProductTypeName.GlobalAccount))
                ),
                sourceProductEligibilityRoles = ProductEligibleRoles.ELIGIBLE_FOR_OWN_DR,
                screenContentTags = arrayListOf(StaticLinks.FX_RATE, StaticLinks.TNC_CHECKBOX),
                isCardPayment = true,
                isInternationalTransfer = false,
                frequencies = frequencies
            )
        }

        /**
         * Transfer limited to Casa products, with ELIGIBLE_FOR_OWN_DR sources. No target roles or
         * frequencies are passed, so both take the constructor defaults.
         */
        val ownAccountTransfer: TransferType by lazy {
            TransferType(
                label = StringLookup.lookup(43887),
                code = TransferCode.OAFT,
                chipValue = StringLookup.lookup(43888),
                transferModes = listOf(
                    // account transfer
                    TransferMode.Transfer(listOf(ProductTypeName.Casa))
                ),
                sourceProductEligibilityRoles = ProductEligibleRoles.ELIGIBLE_FOR_OWN_DR,
                isCardPayment = true,
                isInternationalTransfer = false,
                screenContentTags = arrayListOf(StaticLinks.READ_NOTE),
            )
        }

        /**
         * Payment to PayeeTypes.sgBiller under the BPAY code. Besides sgInternationalTransfer, it
         * is the only SG entry that carries the FX_RATE tag.
         */
        val sgBillPayment: TransferType by lazy {
            TransferType(
                label = StringLookup.lookup(6704),
                code = TransferCode.BPAY,
                chipValue = StringLookup.lookup(6705),
                transferModes = listOf(
                    // bill payment
                    TransferMode.Payment(PayeeTypes.sgBiller)
                ),
                sourceProductEligibilityRoles = ProductEligibleRoles.ELIGIBLE_FOR_OWN_DR,
                isIntraGroupTransfer = false,
                isCardPayment = true,
                isInternationalTransfer = false,
                screenContentTags = arrayListOf(StaticLinks.FX_RATE, StaticLinks.READ_NOTE, StaticLinks.TNC_CHECKBOX),
            )
        }

        /**
         * Offers two modes, in this order: a direct Transfer to a CreditCard product and a Payment
         * to PayeeTypes.sgBeltaTro. Both source and target roles are set, with the target set to
         * ELIGIBLE_FOR_OWN_CR.
         */
        val sgCreditCardPayment: TransferType by lazy {
            TransferType(
                label = StringLookup.lookup(38291),
                code = TransferCode.SCCRDPYMT,
                chipValue = StringLookup.lookup(38292),
                transferModes = listOf(
                    TransferMode.Transfer(listOf(ProductTypeName.CreditCard)),
                    TransferMode.Payment(PayeeTypes.sgBeltaTro)
                ),
                sourceProductEligibilityRoles = ProductEligibleRoles.ELIGIBLE_FOR_OWN_DR,
                targetProductEligibilityRoles = ProductEligibleRoles.ELIGIBLE_FOR_OWN_CR,
                isIntraGroupTransfer = false,
                isCardPayment = true,
                isInternationalTransfer = false,
                screenContentTags = arrayListOf(StaticLinks.READ_NOTE),
                frequencies = frequencies
            )
        }

        /**
         * Payment whose payee is PayeeTypes.placeHolderPayee, under the INFT code with
         * ELIGIBLE_FOR_TT_DR sources. Like jeInternationalTransfer, it sets
         * isInternationalTransfer to true and leaves isIntraGroupTransfer to its default.
         */
        val sgInternationalTransfer: TransferType by lazy {
            TransferType(
                label = StringLookup.lookup(43883),
                code = TransferCode.INFT,
                chipValue = StringLookup.lookup(43884),
                transferModes = listOf(
                    // international transfer
                    TransferMode.Payment(PayeeTypes.placeHolderPayee)
                ),
                sourceProductEligibilityRoles = ProductEligibleRoles.ELIGIBLE_FOR_TT_DR,
                screenContentTags = arrayListOf(StaticLinks.FX_RATE, StaticLinks.READ_NOTE, StaticLinks.TNC_CHECKBOX),
                isCardPayment = true,
                isInternationalTransfer = true,
                frequencies = frequencies
            )
        }

        /**
         * Payment to PayeeTypes.sgLocalPayee under the IBFT code. It sets isCardPayment to false
         * and leaves isIntraGroupTransfer to its default.
         */
        val sgLocalTransfer: TransferType by lazy {
            TransferType(
                label = StringLookup.lookup(6410),
                code = TransferCode.IBFT,
                chipValue = StringLookup.lookup(6411),
                transferModes = listOf(
                    // sg local transfer
                    TransferMode.Payment(PayeeTypes.sgLocalPayee)
                ),
                sourceProductEligibilityRoles = ProductEligibleRoles.ELIGIBLE_FOR_OWN_DR,
                screenContentTags = arrayListOf(StaticLinks.READ_NOTE),
                isCardPayment = false,
                isInternationalTransfer = false,
                frequencies = frequencies
            )
        }

        /**
         * Casa-only transfer like ownAccountTransfer. It also sets the target roles to
         * ELIGIBLE_FOR_OWN_CR, sets isCardPayment to false and passes frequencies.
         */
        val sgOwnAccountTransfer: TransferType by lazy {
            TransferType(
                label = StringLookup.lookup(12306),
                code = TransferCode.OAFT,
                chipValue = StringLookup.lookup(12307),
                transferModes = listOf(
                    // own account transfer
                    TransferMode.Transfer(listOf(ProductTypeName.Casa))
                ),
                sourceProductEligibilityRoles = ProductEligibleRoles.ELIGIBLE_FOR_OWN_DR,
                targetProductEligibilityRoles = ProductEligibleRoles.ELIGIBLE_FOR_OWN_CR,
                screenContentTags = arrayListOf(StaticLinks.READ_NOTE),
                isCardPayment = false,
                isInternationalTransfer = false,
                frequencies = frequencies
            )
        }

        /**
         * Payment to PayeeTypes.sgPayNowPayee under the PAYNOW code. It is the only entry that
         * passes frequenciesForOthers, so edits to frequencies do not reach it.
         */
        val sgPayNowTransfer: TransferType by lazy {
            TransferType(
                label = StringLookup.lookup(23628),
                code = TransferCode.PAYNOW,
                chipValue = StringLookup.lookup(23629),
                transferModes = listOf(
                    // paynow transfer
                    TransferMode.Payment(PayeeTypes.sgPayNowPayee)
                ),
                sourceProductEligibilityRoles = ProductEligibleRoles.ELIGIBLE_FOR_OWN_DR,
                screenContentTags = arrayListOf(StaticLinks.READ_NOTE),
                isCardPayment = false,
                isInternationalTransfer = false,
                frequencies = frequenciesForOthers
            )
        }

        /**
         * Uses the SCQR code, yet its only mode is a Transfer to Casa products with own-account
         * source and target roles. It passes no frequencies.
         */
        val sgQRTransfer: TransferType by lazy {
            TransferType(
                label = StringLookup.lookup(14269),
                code = TransferCode.SCQR,
                chipValue = StringLookup.lookup(14270),
                transferModes = listOf(
                    TransferMode.Transfer(listOf(ProductTypeName.Casa))
                ),
                sourceProductEligibilityRoles = ProductEligibleRoles.ELIGIBLE_FOR_OWN_DR,
                targetProductEligibilityRoles = ProductEligibleRoles.ELIGIBLE_FOR_OWN_CR,
                isIntraGroupTransfer = false,
                isCardPayment = true,
                isInternationalTransfer = false,
                screenContentTags = arrayListOf(StaticLinks.READ_NOTE),
            )
        }

        /**
         * Payment to PayeeTypes.ukSterlingPayee under the SLFT code. It is the only entry that
         * filters sources by ELIGIBLE_FOR_SP_DR. It sits in allJETransferTypes between the own
         * account and international entries.
         */
        val ukSterling: TransferType by lazy {
            TransferType(
                label = StringLookup.lookup(25812),
                code = TransferCode.SLFT,
                chipValue = StringLookup.lookup(25813),
                transferModes = listOf(
                    TransferMode.Payment(PayeeTypes.ukSterlingPayee)
                ),
                sourceProductEligibilityRoles = ProductEligibleRoles.ELIGIBLE_FOR_SP_DR,
                screenContentTags = arrayListOf(StaticLinks.FX_RATE, StaticLinks.TNC_CHECKBOX),
                isCardPayment = true,
                isInternationalTransfer = false,
                frequencies = frequencies
            )
        }

    }

}
