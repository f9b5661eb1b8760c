/*
 * Adapts a plain function to a LiveData Observer. onChanged passes each value straight to it, and
 * equality and hashing follow the wrapped function, which a() exposes.
 */
package com.sc.feature_portfolio.ui.wealth_lending

import androidx.lifecycle.Observer
import fd0.l_2
import qc0.e_2

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, l_2 {
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>) return false
        // Equal only to objects that are both Observer and l_2 and whose a() returns an equal
        // function.
        if (other !is l_2) return false
        val thisFunction = function
        val otherFunction = other.a()
        return thisFunction == otherFunction
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun a(): e_2<*> {
        return function
    }
}
