/*
 * Declares an Exception subtype with no message or cause, so it can be told apart only by its
 * type.
 */
package com.sc.core_network.util

class EmptyBSOIResponseException: Exception()
