/*
 * Orders ExtendedPrioritizedInterceptor instances by ascending priority.index. Indexes 1 and 3
 * give a negative result, so 1 sorts first, and equal indexes compare as 0.
 */
package com.sc.core_network.di

import app.network.interceptors.ExtendedPrioritizedInterceptor

class ExtendedPrioritizedInterceptorComparator :
    Comparator<ExtendedPrioritizedInterceptor> {
    override fun compare(
        first: ExtendedPrioritizedInterceptor,
        second: ExtendedPrioritizedInterceptor
    ) = compareValues(first.getPriority().index, second.getPriority().index)
}
