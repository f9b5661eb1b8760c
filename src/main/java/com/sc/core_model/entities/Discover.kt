/*
 * Holds a single title string and has no behaviour of its own.
 */
package com.sc.core_model.entities

data class Discover(
    val title: String
)
