/*
 * Whether a balance is shown as normal or with a warning.
 */
package com.sc.core_model.entities

enum class BalanceStatusEntity {
    Normal,
    Warning
}
