/*
 * Converts a string to the enum constant with exactly that name. Null input or an unknown name
 * gives null, and the unknown-name case is logged as an error.
 */
package com.zennotor.vcc.shared.configuration

import timber.log.Timber

fun String?.asKey() : ApplicationTextResourcesKey?
{
    return try
    {
        Timber.d("asKey extension for:$this")
        this?.let {
            val key = ApplicationTextResourcesKey.valueOf(it)
            Timber.d("asKey extension for:$this = $key")
            key
        }
    }
    catch (ex : Exception)
    {
        Timber.e(ex, "asKey extension error")
        null
    }
}
