/*
 * One labelled field of an account detail: its name, balance status, link, and the text shown.
 */
package com.sc.core_model.entities

interface Item {
    val name: String
    val status: BalanceStatusEntity
    val link: String
    val displayValue: String
}
