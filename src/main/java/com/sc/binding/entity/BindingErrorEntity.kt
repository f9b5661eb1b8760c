/*
 * Error description with five string fields, each defaulting to the result of the same an_2.a
 * lookup.
 */
package com.sc.binding.entity

import eqwhbtf.an_2

data class BindingErrorEntity(
    val id: String = an_2.a(8318),
    val statusCode: String = an_2.a(8318),
    val code: String = an_2.a(8318),
    val title: String = an_2.a(8318),
    val detail: String = an_2.a(8318)
)
