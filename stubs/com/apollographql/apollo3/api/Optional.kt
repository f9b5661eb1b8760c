/*
 * Stand-in for Apollo Kotlin 3's Optional (com.apollographql.apollo3, served by no registry; the
 * build's Apollo is 2.5, whose Input carries the same "given or absent" meaning): a value that is
 * Present or Absent. presentIfNotNull gives Absent for null; getOrNull reads the value back.
 */
package com.apollographql.apollo3.api

sealed class Optional<out V> {
    fun getOrNull(): V? = (this as? Present)?.value

    data class Present<V>(val value: V) : Optional<V>()

    object Absent : Optional<Nothing>()

    companion object {
        fun <V> presentIfNotNull(value: V?): Optional<V> = if (value == null) Absent else Present(value)
    }
}
