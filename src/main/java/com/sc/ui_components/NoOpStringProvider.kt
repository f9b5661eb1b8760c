/*
 * A Translations implementation whose translate always throws NullPointerException.
 * equals treats any two instances as equal, and toString returns an an_2 string.
 */
package com.sc.ui_components

import eqwhbtf.an_2

import app.translation.Translations

class NoOpStringProvider : Translations {
    override fun translate(key: String, params: Map<String, Any?>?): String =
        throw NullPointerException()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoOpStringProvider) return false
        other.javaClass

        return true
    }

    override fun hashCode(): Int = javaClass.hashCode()

    override fun toString(): String = an_2.a(45895)
}
