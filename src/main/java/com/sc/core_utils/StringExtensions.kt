/*
 * Provides helpers for display text: wrapping text with a fallback, turning HTML into plain text,
 * giving defaults for null or empty values, capitalizing longer words, and wrapping known names
 * inside text. Most patterns and literals come from StringDecryptor on each call, so their exact
 * forms are not visible in the code.
 */
package com.sc.core_utils

import android.text.Html
import crypto.StringDecryptor
import androidx.core.text.HtmlCompat
import java.util.regex.Pattern
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

private val defaultNames = listOf(
    StringDecryptor.decrypt(32001),
    StringDecryptor.decrypt(32002),
    StringDecryptor.decrypt(32003),
    StringDecryptor.decrypt(32004),
    StringDecryptor.decrypt(32005),
    StringDecryptor.decrypt(32006),
    StringDecryptor.decrypt(32007)
)

fun formatWithFallback(text: String): String {
    val noData = StringDecryptor.decrypt(32009)
    val nomBspTags = StringDecryptor.decrypt(32010)
    // Every occurrence of the decrypted tag becomes the single character with code 160.
    val cleaned = text.replace(nomBspTags, 160.toChar().toString());
    // ifEmpty inserts noData only when cleaned is empty, and cleaned otherwise. The unmodified text
    // appears earlier in the result either way.
    return StringDecryptor.decrypt(32011) + text + StringDecryptor.decrypt(32012) + (cleaned.ifEmpty { noData }) + StringDecryptor.decrypt(32013)
}

fun sanitizeInput(input: String): String {
    fun decode(): String {
        // Any exception from the parser returns the input unchanged, so a caller always gets a
        // string back.
        return try {
            HtmlCompat.fromHtml(input, Html.FROM_HTML_MODE_COMPACT).toString()
        } catch (e: Exception) {
            input
        }
    }
    return decode()
}

/**
 * Both null and an empty string fall back to the default, while a blank string such as " " is
 * returned as it is.
 */
fun orDefault(string: String?, default: String): String = if (string.isNullOrEmpty()) default else string
fun orDefaultText(string: String?): String = orDefault(string, StringDecryptor.decrypt(32016))
/**
 * Splits on a decrypted separator and capitalizes only words longer than three characters. For
 * example, "to" stays "to" and "market" becomes "Market".
 */
fun humpWords(input: String): String = input.split(StringDecryptor.decrypt(32018)).joinToString(StringDecryptor.decrypt(32019), transform = humpWithLength(3))
fun hasContent(string: String?): Boolean = !string.isNullOrEmpty()
@OptIn(kotlin.contracts.ExperimentalContracts::class)
@JvmName("hasContentOf")
fun String?.hasContent(): Boolean {
    kotlin.contracts.contract { returns(true) implies (this@hasContent != null) }
    return hasContent(this)
}

// Capitalizes the first letter of words longer than the given length
private fun humpWithLength(length: Int): (String) -> CharSequence = { word ->
    if (word.length > length) word.replaceFirstChar { it.uppercase() } else word
}

fun normalizeNames(text: String): String {
    var result = text
    // Names are applied in turn to the running result, so a later name can also match inside text
    // inserted for an earlier one.
    for (name in defaultNames) {
        val pattern = Regex(StringDecryptor.decrypt(32021))
        val placeholder = StringDecryptor.decrypt(32022)
        var replaceName = name
        // replaceName is the name with the pattern's matches and three literals swapped for the
        // placeholder. The output holds both this form and the original name.
        replaceName = replaceName.replace(pattern, placeholder)
        replaceName = replaceName.replace(StringDecryptor.decrypt(32023), placeholder)
        replaceName = replaceName.replace(StringDecryptor.decrypt(32024), placeholder)
        replaceName = replaceName.replace(StringDecryptor.decrypt(32025), placeholder)

        result = result.replace(
            name,
            StringDecryptor.decrypt(32026) +
                replaceName +
                StringDecryptor.decrypt(32027) +
                name +
                StringDecryptor.decrypt(32028)
        )
    }
    return result
}

fun containsMatch(text: String): Boolean {
    // find reports a match anywhere in the text, not only a match of the whole text.
    val pattern = Pattern.compile(StringDecryptor.decrypt(32029))
    val matcher = pattern.matcher(text)
    return matcher.find()
}

/**
 * True when the string is not null and holds a character other than whitespace.
 */
@OptIn(ExperimentalContracts::class)
fun hasText(str: String?): Boolean {
    contract { returns(true) implies (str != null) }
    return !str.isNullOrBlank()
}

/** hasText in the extension form (the wealth strength view calls it so). */
fun String?.isNotNullOrBlank(): Boolean = hasText(this)
