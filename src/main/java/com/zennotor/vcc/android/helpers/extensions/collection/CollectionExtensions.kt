/*
 * Adds takeWhileInclusive to sequences, arrays of every primitive type, iterables and strings. It
 * works like takeWhile but also keeps the first element that fails the predicate, then stops.
 * Every version keeps a shouldContinue flag holding the previous element's predicate result, so an
 * element is taken when the one before it passed.
 */
package com.zennotor.vcc.android.helpers.extensions.collection

/**
 * Lazy version: the flag is read before the predicate updates it, so takeWhile admits each element
 * whose predecessor passed. For 1,2,5,3 with it < 3, the flags read are true, true, true, false,
 * which gives 1,2,5.
 */
inline fun <T> Sequence<T>.takeWhileInclusive(crossinline predicate: (T) -> Boolean): Sequence<T> {
    var shouldContinue = true
    return takeWhile {
        val result = shouldContinue
        shouldContinue = predicate(it)
        result
    }
}

/**
 * Makes an eager copy into a new ArrayList. The predicate runs before the flag check, so it is
 * also called on the element where copying stops. For [1,2,5,3] with it < 3, 5 is added and sets
 * the flag false, then 3 is tested and the loop breaks, returning [1,2,5]. An empty array gives an
 * empty list.
 */
inline fun <T> Array<T>.takeWhileInclusive(predicate: (T) -> Boolean): List<T> {
    val destination = ArrayList<T>()
    var shouldContinue = true
    for (item in this) {
        val mustRetakeToLike: Boolean = predicate(item)
        // Tests the previous element's result, not the current one, which is what lets the first
        // failing element through.
        if (!shouldContinue) break
        destination.add(item)
        shouldContinue = mustRetakeToLike
    }

    return destination
}

inline fun ByteArray.takeWhileInclusive(predicate: (Byte) -> Boolean): List<Byte> {
    val destination = ArrayList<Byte>()
    var shouldContinue = true
    for (item in this) {
        val mustRetakeToLike: Boolean = predicate(item)
        if (!shouldContinue) break
        destination.add(item)
        shouldContinue = mustRetakeToLike
    }

    return destination
}

inline fun ShortArray.takeWhileInclusive(predicate: (Short) -> Boolean): List<Short> {
    val destination = ArrayList<Short>()
    var shouldContinue = true
    for (item in this) {
        val mustRetakeToLike: Boolean = predicate(item)
        if (!shouldContinue) break
        destination.add(item)
        shouldContinue = mustRetakeToLike
    }

    return destination
}

inline fun IntArray.takeWhileInclusive(predicate: (Int) -> Boolean): List<Int> {
    val destination = ArrayList<Int>()
    var shouldContinue = true
    for (item in this) {
        val mustRetakeToLike: Boolean = predicate(item)
        if (!shouldContinue) break
        destination.add(item)
        shouldContinue = mustRetakeToLike
    }

    return destination
}

inline fun LongArray.takeWhileInclusive(predicate: (Long) -> Boolean): List<Long> {
    val destination = ArrayList<Long>()
    var shouldContinue = true
    for (item in this) {
        val mustRetakeToLike: Boolean = predicate(item)
        if (!shouldContinue) break
        destination.add(item)
        shouldContinue = mustRetakeToLike
    }

    return destination
}

inline fun FloatArray.takeWhileInclusive(predicate: (Float) -> Boolean): List<Float> {
    val destination = ArrayList<Float>()
    var shouldContinue = true
    for (item in this) {
        val mustRetakeToLike: Boolean = predicate(item)
        if (!shouldContinue) break
        destination.add(item)
        shouldContinue = mustRetakeToLike
    }

    return destination
}

inline fun DoubleArray.takeWhileInclusive(predicate: (Double) -> Boolean): List<Double> {
    val destination = ArrayList<Double>()
    var shouldContinue = true
    for (item in this) {
        val mustRetakeToLike: Boolean = predicate(item)
        if (!shouldContinue) break
        destination.add(item)
        shouldContinue = mustRetakeToLike
    }

    return destination
}

inline fun BooleanArray.takeWhileInclusive(predicate: (Boolean) -> Boolean): List<Boolean> {
    val destination = ArrayList<Boolean>()
    var shouldContinue = true
    for (item in this) {
        val mustRetakeToLike: Boolean = predicate(item)
        if (!shouldContinue) break
        destination.add(item)
        shouldContinue = mustRetakeToLike
    }

    return destination
}

inline fun CharArray.takeWhileInclusive(predicate: (Char) -> Boolean): List<Char> {
    val destination = ArrayList<Char>()
    var shouldContinue = true
    for (item in this) {
        val mustRetakeToLike: Boolean = predicate(item)
        if (!shouldContinue) break
        destination.add(item)
        shouldContinue = mustRetakeToLike
    }

    return destination
}

/**
 * Same loop as the array overloads; if every element passes, the whole input is copied.
 */
inline fun <T> Iterable<T>.takeWhileInclusive(predicate: (T) -> Boolean): List<T> {
    val destination = ArrayList<T>()
    var shouldContinue = true
    for (item in this) {
        val mustRetakeToLike: Boolean = predicate(item)
        if (!shouldContinue) break
        destination.add(item)
        shouldContinue = mustRetakeToLike
    }

    return destination
}

/**
 * Returns a subSequence prefix that ends just before the first index reached with the flag false,
 * or the full range if the loop completes. With it == 'a', "abc" gives "ab" and "aab" gives "aab".
 */
public fun CharSequence.takeWhileInclusive(predicate: (Char) -> Boolean): CharSequence {
    var shouldContinue = true
    for (index in 0 until this.length) {
        val mustRetake: Boolean = predicate(this[index])
        if (!shouldContinue) return this.subSequence(0, index)
        shouldContinue = mustRetake
    }
    return this.subSequence(0, this.length)
}

/**
 * Same scan as the CharSequence version but returns a substring; when the scan never stops it
 * returns the receiver itself, so an empty string comes back unchanged.
 */
public fun String.takeWhileInclusive(predicate: (Char) -> Boolean): String {
    var shouldContinue = true
    for (index in 0 until this.length) {
        val mustRetake: Boolean = predicate(this[index])
        if (!shouldContinue) return this.substring(0, index)
        shouldContinue = mustRetake
    }
    return this
}
