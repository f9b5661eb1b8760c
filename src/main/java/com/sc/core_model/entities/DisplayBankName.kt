/*
 * Whether a product is held with this bank (SC) or another bank.
 */
package com.sc.core_model.entities

enum class DisplayBankName {
    SC,
    OtherBank
}
