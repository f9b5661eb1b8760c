/*
 * Result of a debit card application, where all three nullable fields default to one looked-up
 * string.
 */
package com.sc.core_model.entities

import crypto.StringLookup

data class ApplyDebitCardResponse(
    val id: String? = StringLookup.get(24356),
    val cardNumber: String? = StringLookup.get(24356),
    val cardHolderName: String? = StringLookup.get(24356)
)
