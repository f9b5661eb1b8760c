/*
 * Classifies text fields as sensitive, names them for reporting and forwards their text changes to
 * the TMX profiler under that name.
 */
package com.tortazo.threatmetrix.android.compose

import android.app.Activity
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType
import com.tortazo.threatmetrix.TMXProfiling

object TMXTextField {
    /**
     * Each hint is compared to the id exactly and case-sensitively, so "Password" is not a match.
     */
    private val sensitiveHints = arrayOf(
        "creditCardExpirationDate",
        "creditCardExpirationDay",
        "creditCardExpirationMonth",
        "creditCardExpirationYear",
        "creditCardNumber",
        "creditCardSecurityCode",
        "password",
        "newPassword",
        "oneTimeCode"
    )

    fun determineSensitivity(id: String, isSensitive: Boolean?, keyboardOptions: KeyboardOptions?): Boolean {
        // Any one check is enough, and a null keyboardOptions fails both type checks. For example,
        // id "email" with null inputs gives false, while id "password" gives true.
        return isSensitive == true ||
            keyboardOptions?.keyboardType == KeyboardType.Password ||
            keyboardOptions?.keyboardType == KeyboardType.NumberPassword ||
            id in sensitiveHints
    }

    fun getDisplayName(id: String, isPassword: Boolean): String {
        return if (isPassword) "password#$id" else "text#$id"
    }

    fun onValueChange(
        id: String,
        oldValue: String,
        newValue: String,
        isPassword: Boolean,
        activity: Activity
    ) {
        // Passing the same id and flag as tmxTextField gives the same name, so "pin" with true
        // becomes "password#pin".
        val displayName = getDisplayName(id, isPassword)
        TMXProfiling.getInstance().jetpackComposeSupport.keyboardTargetTextChanged(
            displayName,
            oldValue,
            newValue,
            activity
        )
    }
}
