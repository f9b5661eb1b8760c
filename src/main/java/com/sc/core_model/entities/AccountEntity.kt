/*
 * Gathers everything shown for one product: page count, detail, quick-link, transaction, manage
 * and holdings sections, and optional due-date and amount figures.
 */
package com.sc.core_model.entities

import app.network.response.Outcome

data class AccountEntity(
    val productId: String,
    val totalPages: Int,
    val detailSection: List<AccountDetailEntity>?,
    val quickLinksSection: List<QuickLinkEntity>?,
    val secondaryQuickLinks: List<QuickLinkEntity>? = null,
    val transactionsSection: Outcome<List<TransactionEntity>>,
    val manageSection: List<ManageEntity>?,
    val holdingsSection: List<Product>?,
    val paymentDueDate: DateEntity? = null,
    val totalAmountDue: MoneyEntity? = null,
    val mpfFunds: List<MPFFundEntity>? = null
)
