/*
 * Declares an exception with no message or cause, so callers can identify it only by its type.
 */
package com.sc.feature_portfolio.exeception

class DecryptException : Exception()
