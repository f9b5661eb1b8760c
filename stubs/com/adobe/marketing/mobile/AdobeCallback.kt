/*
 * Stand-in callback types of the Adobe Mobile SDK (not served by any registry).
 */
package com.adobe.marketing.mobile

fun interface AdobeCallback<T> {
    fun call(value: T?)
}

interface AdobeCallbackWithError<T> : AdobeCallback<T> {
    fun fail(error: AdobeError?)
}

class AdobeError(val errorCode: Int, val errorName: String)

class InvalidInitException : Exception()
