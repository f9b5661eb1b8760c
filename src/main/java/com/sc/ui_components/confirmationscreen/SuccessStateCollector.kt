/*
 * Sets state to true for each a_2.b_2 value it receives and to false for any other a_2.
 */
package com.sc.ui_components.confirmationscreen

import c0.a_2
import app.util.m0_2
import td0.e_2

class SuccessStateCollector(
    val state: m0_2<Boolean>
) : e_2<a_2> {
    override suspend fun emit(value: a_2) {
        state.value = (value is a_2.b_2)
    }
}
