package com.zennotor.util

/** Text with `{key}` placeholders; putOptional gives a key its value, format puts the values in. */
class Phrase private constructor(private val pattern: CharSequence) {
    private val keys: Set<String> = Regex("\\{([^{}]+)\\}").findAll(pattern).map { it.groupValues[1] }.toSet()
    private val values = HashMap<String, CharSequence>()

    val keysSize: Int
        get() = keys.size

    fun putOptional(key: String, value: CharSequence): Phrase {
        if (key in keys) values[key] = value
        return this
    }

    fun format(): CharSequence =
        Regex("\\{([^{}]+)\\}").replace(pattern) { values[it.groupValues[1]]?.toString() ?: it.value }

    companion object {
        @JvmStatic
        fun from(pattern: CharSequence): Phrase = Phrase(pattern)
    }
}
