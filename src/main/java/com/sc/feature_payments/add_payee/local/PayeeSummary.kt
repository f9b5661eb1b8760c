/*
 * Models the states of a payee summary and turns loaded payee details into the rows shown for it.
 * PayeeSummaryInput carries a LocalPayee and a title. PayeeSummaryBuilder reads that input and
 * uses Translations to produce labelled rows for name, bank, account number and, when present,
 * payee type. Each label is looked up by number through StringLookup and then translated.
 */
package com.sc.feature_payments.add_payee.local

import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.summary.UISummaryItemEntity
import crypto.StringLookup
import text.AccountTextFormatter
import payees.LocalPayee
import app.translation.Translations

sealed interface PayeeSummary {
    object PayeeSummaryNone : PayeeSummary
    object PayeeSummaryLoading : PayeeSummary
    data class PayeeSummaryInput(val details: LocalPayee, val title: String) : PayeeSummary
    object PayeeSummaryBuilder : PayeeSummary {
        // The last row is left out when the payee has no value for it.
        fun buildSummaryItems(
            input: PayeeSummaryInput,
            translations: Translations
        ): ArrayList<UISummaryItemEntity> {
            // listOfNotNull filters out the null from the payeeType let-block, and ArrayList(...)
            // copies the result into the mutable list type the signature returns.
            return ArrayList(
                listOfNotNull(
                    UISummaryItemEntity(
                        protonIcon = ProtonIcons.User,
                        label = translations.translate(StringLookup.get(11173), null),
                        value = input.details.name,
                        secondValue = null
                    ),
                    UISummaryItemEntity(
                        protonIcon = ProtonIcons.Bank,
                        label = translations.translate(StringLookup.get(11174), null),
                        value = AccountTextFormatter.concat(
                            input.details.account.bank?.code?.let {
                                // A present bank code is joined with a fixed string. When code or
                                // bank is null, the same fallback string used for a missing bank
                                // name stands in, so the bank row is always built.
                                AccountTextFormatter.concat(it, StringLookup.get(11176))
                            } ?: StringLookup.get(11175),
                            input.details.account.bank?.name ?: StringLookup.get(11175)
                        ),
                        secondValue = null
                    ),
                    UISummaryItemEntity(
                        protonIcon = ProtonIcons.UserCircleGear,
                        label = translations.translate(StringLookup.get(11177), null),
                        value = input.details.account.number,
                        secondValue = null
                    ), input.details.nickName?.let {
                    // The row's value is the payee type text itself, unformatted.
                    UISummaryItemEntity(
                        protonIcon = ProtonIcons.UserGear,
                        label = translations.translate(StringLookup.get(11178), null),
                        value = it,
                        secondValue = null
                    )
                }
                )
            )
        }
    }
}
