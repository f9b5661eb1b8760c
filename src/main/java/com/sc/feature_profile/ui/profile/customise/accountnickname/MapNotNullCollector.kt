/*
 * Turns each emitted portfolio into a list of editable nickname items and passes it to the
 * downstream collector that MapNotNullFlow supplies. Each eligible account becomes one item
 * holding its display texts plus the account number and product index that a nickname update later
 * sends.
 */
package com.sc.feature_profile.ui.profile.customise.accountnickname

import com.sc.core_model.entities.CasaAccountEntity
import com.sc.core_model.entities.CreditCardEntity
import com.sc.core_model.entities.LoanEntity
import com.sc.core_model.entities.PortfolioEntity
import crypto.StringLookup
import kotlinx.coroutines.flow.FlowCollector
import app.nickname.EditableNicknameItem

/**
 * Maps each portfolio to the list of its accounts eligible for a nickname update and emits it downstream;
 * *null* portfolios are skipped.
 */
internal class MapNotNullCollector(
    private val downstream: FlowCollector<List<EditableNicknameItem>>
) : FlowCollector<PortfolioEntity?> {
    override suspend fun emit(value: PortfolioEntity?) {
        // If the portfolio or its eligible-account list is null, the elvis returns before calling
        // downstream, so nothing is emitted for that value. An empty list is still emitted.
        return downstream.emit(value?.getAllAccountsEligibleForNicknameUpdate()?.map {
            // Loan, current-account and credit-card entities are smart-cast to read their own
            // name, nickname and product fields. Any other type gets the same looked-up string in
            // all three.
            val (nameWithAccountNumber, nickName, productName) = when (it) {
                is LoanEntity -> Triple(
                    it.productNameWithAccountNumber,
                    it.nickName,
                    it.productName
                )

                is CasaAccountEntity -> Triple(
                    it.productNameWithAccountNumber,
                    it.nickName,
                    it.productName
                )

                is CreditCardEntity -> Triple(
                    it.productNameWithAccountNumber,
                    it.nickName,
                    it.productName
                )

                else -> Triple(
                    StringLookup.getString(29989),
                    StringLookup.getString(29989),
                    StringLookup.getString(29989)
                )
            }
            EditableNicknameItem(
                nickname = nickName,
                productNameWithAccountNumber = nameWithAccountNumber,
                getTypeName = it.getTypeName.name,
                getId = it.id,
                displayName = it.displayName,
                accountFullName = productName,
                accountNumber = it.displayAccountNumber,
                productIndex = it.productIndex
            )
        } ?: return)
    }
}
