/*
 * An FX membership result whose error text becomes the inherited message.
 */
package com.sc.core_model.entities

data class FxMembershipNotAvailable(
    val errorMessage: String
) : FxMembershipResult(errorMessage)
