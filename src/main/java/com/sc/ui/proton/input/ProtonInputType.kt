/*
 * The kinds of Proton text input: each gives the keyboard its callers open (ProtonInput passes
 * type.keyboardOptions) and how the typed text is shown (every layout gets type.visualTransformation;
 * TMX marks PASSWORD fields sensitive).
 */
package com.sc.ui.proton.input

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation

enum class ProtonInputType(val keyboardOptions: KeyboardOptions, val visualTransformation: VisualTransformation) {
    TEXT(KeyboardOptions.Default, VisualTransformation.None),
    PASSWORD(KeyboardOptions(keyboardType = KeyboardType.Password), PasswordVisualTransformation()),
    NUMBER(KeyboardOptions(keyboardType = KeyboardType.Number), VisualTransformation.None)
}
