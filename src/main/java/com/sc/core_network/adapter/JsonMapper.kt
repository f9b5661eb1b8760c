/*
 * A string-keyed, insertion-ordered map of non-null values. Every override only forwards to
 * LinkedHashMap, so lookup, removal, size and iteration order behave exactly as in the base class.
 */
package com.sc.core_network.adapter

internal class JsonMapper : LinkedHashMap<String, Any>() {
    override val entries: MutableSet<MutableMap.MutableEntry<String, Any>>
        get() = super.entries

    override val keys: MutableSet<String>
        get() = super.keys

    override val size: Int
        get() = super.size

    override val values: MutableCollection<Any>
        get() = super.values

    override fun containsKey(key: String): Boolean {
        return super.containsKey(key)
    }

    override fun get(key: String): Any? {
        return super.get(key)
    }

    override fun getOrDefault(key: String, defaultValue: Any): Any {
        return super.getOrDefault(key, defaultValue)
    }

    override fun remove(key: String): Any? {
        return super.remove(key)
    }

    /**
     * Removes the entry only when the key is currently mapped to a value equal to the given one,
     * and reports whether it did.
     */
    override fun remove(key: String, value: Any): Boolean {
        return super.remove(key, value)
    }

}
