/*
 * Holds one named group of account detail items, plus an optional quick link.
 */
package com.sc.core_model.entities

import eqwhbtf.an_2

data class AccountDetailEntity(
    val name: String,
    val fields: List<Item>,
    val quickLink: QuickLinkEntity? = null,
    val index: String? = an_2.a(41439)
)
