/*
 * Pairs an account number with its nickname.
 */
package com.sc.core_model.entities

data class AccountNickNameEntity(
    val accountNumber: String,
    val nickName: String
)
