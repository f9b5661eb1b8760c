/*
 * The string helpers of this package (StringExtensions.kt) under the class name the screens call
 * them by (StringUtils2.hasContent(...)). Each member is the top-level function of the same name;
 * isNotNullOrEmpty is hasContent, and toHumpCase is humpWords (words capitalised "hump" style).
 */
package com.sc.core_utils

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

@OptIn(ExperimentalContracts::class)
object StringUtils2 {
    fun hasContent(string: String?): Boolean {
        contract { returns(true) implies (string != null) }
        return com.sc.core_utils.hasContent(string)
    }

    fun isNotNullOrEmpty(string: String?): Boolean {
        contract { returns(true) implies (string != null) }
        return com.sc.core_utils.hasContent(string)
    }

    fun hasText(str: String?): Boolean {
        contract { returns(true) implies (str != null) }
        return com.sc.core_utils.hasText(str)
    }

    fun orDefault(string: String?, default: String): String = com.sc.core_utils.orDefault(string, default)

    fun formatWithFallback(text: String): String = com.sc.core_utils.formatWithFallback(text)

    fun toHumpCase(input: String): String = humpWords(input)
}
