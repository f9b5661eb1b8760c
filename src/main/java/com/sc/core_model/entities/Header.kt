/*
 * Holds two required flags, success and authenticated, compared by value as a data class.
 */
package com.sc.core_model.entities

data class Header(val success: Boolean,
                  val authenticated: Boolean) {

}
