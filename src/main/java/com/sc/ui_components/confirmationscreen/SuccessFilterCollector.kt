/*
 * Sits in front of collector: values of any type arrive here, and anything that is not an a_2 is
 * dropped without a call.
 */
package com.sc.ui_components.confirmationscreen

import c0.a_2
import td0.e_2

/**
 * Collector that passes on only the values that are instances of [a_2]
 */
class SuccessFilterCollector<T>(
    val collector: e_2<a_2>
) : e_2<T> {

    override suspend fun emit(value: T) {
        if (value is a_2) {
            collector.emit(value)
        }
    }
}
