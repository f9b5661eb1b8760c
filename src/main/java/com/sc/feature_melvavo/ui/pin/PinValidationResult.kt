/*
 * Outcome of a mobile-key PIN validation, published on validation.PinValidationBus: NONE until a
 * validation reports something, ACCOUNT_LOCKED when the server reports the device as blocked.
 */
package com.sc.feature_melvavo.ui.pin

enum class PinValidationResult {
    NONE,
    ACCOUNT_LOCKED,
}
