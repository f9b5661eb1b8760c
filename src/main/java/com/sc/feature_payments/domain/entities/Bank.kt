/*
 * Parcelable bank with a name and an optional code. toString wraps both in fixed strings.
 */
package com.sc.feature_payments.domain.entities

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import eqwhbtf.an_2
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@StabilityInferred(parameters = 0)
@Parcelize
data class Bank(
    val name: String,
    val code: String? = null
) : Parcelable {
    override fun toString(): String {
        return "${an_2.a(10259)}$name${an_2.a(10260)}$code${an_2.a(10261)}"
    }
    /**
     * Declared in the body, so it is left out of equals and hashCode and is skipped by Parcelize.
     * branches returns a copy, so callers cannot change this list.
     */
    @IgnoredOnParcel
    private val _branches: MutableList<Any> = ArrayList()
    val branches: List<Any>
        get() = _branches.toList()
}
