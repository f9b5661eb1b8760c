/*
 * Compares PrioritizedInterceptor instances by ascending priority.index. Equal indexes return 0,
 * so a stable sort leaves them in their input order.
 */
package com.sc.core_network.di

import app.network.interceptors.PrioritizedInterceptor

class PrioritizedInterceptorComparator :
    Comparator<PrioritizedInterceptor> {
    override fun compare(
        first: PrioritizedInterceptor,
        second: PrioritizedInterceptor
    ) = compareValues(first.getPriority().index, second.getPriority().index)
}
